/*
 * Wraps a message list two levels deep, so a caller reaches the rows through getLists().getRows()
 * and has to check each level for null when the answer omits it. Each row's seven string fields
 * match one to one the text columns that MessageDao stores for a local message: id, title, type,
 * content, send_time, msginfo and createtime.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * Messages newer than the last_id asked for: {"lists":{"rows":[...]}}.
 */
public class MessageBean implements Serializable {

    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    public static class ListsBean implements Serializable {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * type 1 system, 2 business; times are unix seconds as strings.
         */
        public static class RowsBean implements Serializable {

            /**
             * Server id of the message, kept as text. It is distinct from the local autoincrement
             * key that MessageDao adds when the message is stored.
             */
            private String id;
            private String title;
            private String type;
            private String content;
            private String send_time;
            private String msginfo;
            private String createtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getMsginfo() {
                return msginfo;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}

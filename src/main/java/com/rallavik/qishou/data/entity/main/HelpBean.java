/*
 * Holds one category's help entries for display. Title and content come from the answer and have
 * no setters. The show flag is the only mutable field and lives in the client, so expanding an
 * entry changes nothing remotely.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * The help entries of one category.
 */
public class HelpBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String content;
        /**
         * Local only: whether the entry is expanded.
         */
        private boolean show;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * Sets only this entry's flag, so any one-open-at-a-time rule has to come from the caller.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }
}

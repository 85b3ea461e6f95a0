/*
 * Holds a ranking page and the caller's own entry in one answer. RowsBean extends MyRankDataBean
 * without adding anything, so listed riders and the caller share the same seven string fields and
 * can be shown by the same binding code. All numbers stay text, so sorting by rank needs parsing
 * first: as strings, "10" sorts before "9".
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the rider ranking plus the caller's own place; rank is 1-based, as a string.
 */
public class RankListBean implements Serializable {

    private MyRankDataBean my_rank_data;
    private List<RowsBean> rows;

    public MyRankDataBean getMy_rank_data() {
        return my_rank_data;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * ontime_rate in percent, deli_time in minutes, deli_mileage in km.
     */
    public static class MyRankDataBean implements Serializable {

        private String rank;
        private String nickname;
        private String portrait;
        private String order_num;
        private String ontime_rate;
        private String deli_time;
        private String deli_mileage;

        public String getRank() {
            return rank;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOntime_rate() {
            return ontime_rate;
        }

        public String getDeli_time() {
            return deli_time;
        }

        public String getDeli_mileage() {
            return deli_mileage;
        }
    }

    /**
     * Empty subclass: the list entries and the caller's own entry are distinct types with
     * identical fields.
     */
    public static class RowsBean extends MyRankDataBean {
    }
}

/*
 * Serializable wrapper around one DataBean of statistics, each value kept as a string: order_num,
 * praise_rate, ontime_rate, deli_mileage, deli_time, late_num and ahead_num. Most DataBean getters
 * replace a null field with "0" and store that value. As a result, the first read of a missing
 * value writes the default back into the bean.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

public class StatisticsBean implements Serializable {

    /**
     * data : {"praise_rate":"0","ontime_rate":"98.99","deli_mileage":"4.50","deli_time":"0.00"}
     */


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Values stay strings such as "98.99", so callers must parse them if they need numbers.
     */
    public static class DataBean implements Serializable {
        /**
         * praise_rate : 0
         * ontime_rate : 98.99
         * deli_mileage : 4.50
         * deli_time : 0.00
         */

        private String order_num;
        private String praise_rate;
        private String ontime_rate;
        private String deli_mileage;
        private String deli_time;
        private String late_num;
        private String ahead_num;

        /**
         * Lazy default: if the response had no order_num, the first read stores and returns "0",
         * and later reads return that same string. A later setOrder_num(null) is undone by the
         * next read.
         */
        public String getOrder_num() {
            if (order_num == null) {
                order_num = "0";
            }
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }


        public String getPraise_rate() {
            if (praise_rate == null) {
                praise_rate = "0";
            }
            return praise_rate;
        }

        public void setPraise_rate(String praise_rate) {
            this.praise_rate = praise_rate;
        }

        /**
         * Unlike the other DataBean getters, this one has no "0" fallback and returns null when
         * ontime_rate was never set.
         */
        public String getOntime_rate() {
            return ontime_rate;
        }

        public void setOntime_rate(String ontime_rate) {
            this.ontime_rate = ontime_rate;
        }

        public String getDeli_mileage() {
            if (deli_mileage == null) {
                deli_mileage = "0";
            }
            return deli_mileage;
        }

        public void setDeli_mileage(String deli_mileage) {
            this.deli_mileage = deli_mileage;
        }

        /**
         * Same lazy "0" default as getOrder_num; the getters for late_num and ahead_num below
         * follow the same pattern.
         */
        public String getDeli_time() {
            if (deli_time == null) {
                deli_time = "0";
            }
            return deli_time;
        }

        public void setDeli_time(String deli_time) {
            this.deli_time = deli_time;
        }

        public String getLate_num() {
            if (late_num == null) {
                late_num = "0";
            }
            return late_num;
        }

        public void setLate_num(String late_num) {
            this.late_num = late_num;
        }

        public String getAhead_num() {
            if (ahead_num == null) {
                ahead_num = "0";
            }
            return ahead_num;
        }

        public void setAhead_num(String ahead_num) {
            this.ahead_num = ahead_num;
        }
    }
}

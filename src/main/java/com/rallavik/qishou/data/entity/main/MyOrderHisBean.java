/*
 * Holds one history page: the total count as text and the rows, each with ids, shop, address and a
 * status name ready to show. The count has to be parsed before it is compared with the number of
 * rows loaded so far.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the history (type 1 delivered, 2 cancelled) of one day; count is the total.
 */
public class MyOrderHisBean implements Serializable {

    private String count;
    private List<RowsBean> rows;

    public String getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String id;
        /**
         * 0 late, 1 on time, 2 early.
         */
        private int ontime;
        private String delivery_num;
        private String shop_name;
        private String address;
        private String status_name;

        public String getId() {
            return id;
        }

        /**
         * Primitive int, so a row whose answer lacks ontime reads as 0, the late value.
         */
        public int getOntime() {
            return ontime;
        }

        public String getDelivery_num() {
            return delivery_num;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}

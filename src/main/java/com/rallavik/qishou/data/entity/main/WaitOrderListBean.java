package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders assigned to the rider and waiting for acceptance.
 */
public class WaitOrderListBean implements Serializable {

    private String count;
    private List<RowsBean> rows;

    public String getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * id is the wait id (accept sends it); order_id is the order (transfer sends it).
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String order_id;
        private String expect_time;
        private String delivery_num;
        private String distance;
        private OrderListBean.ShopInfoBean shop_info;
        private OrderListBean.AddressInfoBean address_info;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public String getDelivery_num() {
            return delivery_num;
        }

        public String getDistance() {
            return distance;
        }

        public OrderListBean.ShopInfoBean getShop_info() {
            return shop_info;
        }

        public OrderListBean.AddressInfoBean getAddress_info() {
            return address_info;
        }
    }

}

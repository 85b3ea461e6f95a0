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
        private ShopInfoBean shop_info;
        private AddressInfoBean address_info;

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

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }
    }

    public static class ShopInfoBean implements Serializable {

        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class AddressInfoBean implements Serializable {

        private String address;
        private String house_number;

        public String getAddress() {
            return address;
        }

        public String getHouse_number() {
            return house_number;
        }
    }
}

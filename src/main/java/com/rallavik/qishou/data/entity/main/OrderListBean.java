/*
 * Holds one page of task rows and the total count, and defines the shop and customer-address types
 * that the detail and waiting-order beans reuse. Each row carries ids, status and timing strings,
 * phone numbers, a shop and an address. It also has one flag, set only in the client, that drives
 * the slide bar. Nothing here converts the strings, so callers parse times, distances and
 * countdowns themselves.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One page of my_task (type 1 grab pool, 2 to shop, 3 delivering); count is the total, not the
 * page size.
 */
public class OrderListBean implements Serializable {

    /**
     * count : 2
     * rows : [{"id":"1","status":"3","expect_time":"1700000000","ontime":1,"shop_info":{},"address_info":{}}]
     */

    private String count;
    /**
     * Rows of this page only. The sample above shows a row with empty shop_info and address_info
     * objects, so their inner fields can be null.
     */
    private List<RowsBean> rows;

    public String getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Times are unix seconds as strings; remain_rob_time is seconds, remain_deliver_time minutes.
     */
    public static class RowsBean implements Serializable {

        private String id;
        /**
         * Status is text, for example "3" in the sample above, so it is compared as a string.
         */
        private String status;
        private String expect_time;
        private String out_meal_time;
        private String delivery_num;
        private String distance;
        /**
         * This field and the next use different units. A remain_rob_time of 90 is a minute and a
         * half, while a remain_deliver_time of 90 is an hour and a half.
         */
        private String remain_rob_time;
        private String remain_deliver_time;
        /**
         * 0 late, 1 in time, 2 early.
         */
        private int ontime;
        private String desc;
        private String user_tel;
        private String plat_service_tel;
        private ShopInfoBean shop_info;
        private AddressInfoBean address_info;
        /**
         * Local only: whether the row shows its slide-to-confirm bar.
         */
        private boolean slideStatus;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public String getOut_meal_time() {
            return out_meal_time;
        }

        public String getDelivery_num() {
            return delivery_num;
        }

        public String getDistance() {
            return distance;
        }

        public String getRemain_rob_time() {
            return remain_rob_time;
        }

        public String getRemain_deliver_time() {
            return remain_deliver_time;
        }

        /**
         * Primitive int, so a row without ontime reads as 0, the late value. The sample above
         * shows 1, in time.
         */
        public int getOntime() {
            return ontime;
        }

        public String getDesc() {
            return desc;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getPlat_service_tel() {
            return plat_service_tel;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public boolean isSlideStatus() {
            return slideStatus;
        }

        /**
         * Only the client sets this flag; it is not in the answer, so every row of a freshly
         * parsed page starts at false.
         */
        public void setSlideStatus(boolean slideStatus) {
            this.slideStatus = slideStatus;
        }
    }

    /**
     * Coordinates are strings; callers apply Double.valueOf to them.
     */
    public static class ShopInfoBean implements Serializable {

        private String name;
        private String address;
        private String phone;
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Double.valueOf throws NumberFormatException on a blank or non-numeric string and
         * NullPointerException on null, so check the value before converting.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * Holds only the street address and house number. OrderDetailBean's customer type extends this
     * class to add name, sex, mobile and coordinates.
     */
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

/*
 * Holds the full view of one order: timing fields, prices, order number and service phone as
 * strings, plus the shop and the goods lines. The shop reuses OrderListBean.ShopInfoBean. The
 * customer is this file's AddressInfoBean, a subclass of the list row's address type, so it can be
 * passed wherever a list-row address is expected. It still gives the address and house number
 * through the inherited getters.
 */
package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;
import java.util.List;

/**
 * One order with its shop, customer and goods; times are unix seconds as strings.
 */
public class OrderDetailBean implements Serializable {

    private String remain_rob_time;
    private String remain_deliver_time;
    /**
     * 0 late, 1 in time, 2 early.
     */
    private int ontime;
    private String expect_time;
    private String out_meal_time;
    private String delivery_num;
    private String desc;
    /**
     * Prices stay as text, and nothing here sums the delivery, pack and real price. Any arithmetic
     * or formatting is left to the caller.
     */
    private String delivery_price;
    private String pack_price;
    private String real_price;
    private String order_sn;
    private String createtime;
    private String plat_service_tel;
    private OrderListBean.ShopInfoBean shop_info;
    /**
     * Declared as the subclass, so a detail answer fills name, sex, mobile and coordinates as well
     * as the inherited address and house number.
     */
    private AddressInfoBean address_info;
    private List<GoodsListBean> goods_list;

    public String getRemain_rob_time() {
        return remain_rob_time;
    }

    public String getRemain_deliver_time() {
        return remain_deliver_time;
    }

    /**
     * Primitive int, so an answer without ontime gives 0, which reads as late.
     */
    public int getOntime() {
        return ontime;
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

    public String getDesc() {
        return desc;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public String getPack_price() {
        return pack_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPlat_service_tel() {
        return plat_service_tel;
    }

    public OrderListBean.ShopInfoBean getShop_info() {
        return shop_info;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }



    /**
     * The customer: sex "1" is male, anything else female; mobile is masked by the caller, so it
     * needs at least 7 characters.
     */
    public static class AddressInfoBean extends OrderListBean.AddressInfoBean {

        private String name;
        private String sex;
        private String mobile;
        private String city_name;
        /**
         * Coordinates are strings here too, so a map caller has to parse them and deal with null
         * or blank values first.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    public static class GoodsListBean implements Serializable {

        private String name;
        /**
         * Quantity and price are both strings, so a line total needs both parsed before
         * multiplying.
         */
        private String nums;
        private String price;

        public String getName() {
            return name;
        }

        public String getNums() {
            return nums;
        }

        public String getPrice() {
            return price;
        }
    }
}

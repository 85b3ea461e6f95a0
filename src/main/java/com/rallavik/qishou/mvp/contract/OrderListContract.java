/*
 * Declares the order-list requests: four order status calls, a paged task list, and a position
 * upload for an order, each returning an Observable of BaseHttpResult. Each status call and the
 * position upload send the token, the order id, and the rider's lng, lat and address as strings.
 * Each request has its own View callback, and updateOrder is added for a grab that fails.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderListBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface OrderListContract {

    interface Model extends IModel {
        /**
         * These four status calls have the same signatures as in OrderDetailContract.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String token, String order_id, String lng, String lat, String address);

        /**
         * Paged task list filtered by type.
         */
        Observable<BaseHttpResult<OrderListBean>> myTaskList(String token, String page, String pagesize, String type);


        /**
         * Uploads the rider's current position for an order (rider/order/addRiderLng).
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> addRiderLng(String token, String order_id, String lng, String lat,String address);
    }

    interface View extends IView {
        void overOrder();
        void taskOrder();
        void reachOrder();
        void grabOrder();
        /**
         * Gets the server's message when a grab fails with status 202 (the order has changed).
         */
        void updateOrder(String msg);

        /**
         * Gets the whole OrderListBean with an isRefresh flag, not just its rows.
         */
        void myTaskList(OrderListBean data, boolean isRefresh);
        /**
         * Callback paired with addRiderLng; its name does not follow the model method's name as
         * the other callbacks do.
         */
        void addRiderSuccess();
    }
}

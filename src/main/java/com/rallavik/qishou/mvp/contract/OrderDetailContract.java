package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface OrderDetailContract {

    /**
     * Each location-stamped call sends the order id (wait_id for waitOrderAccept) with the
     * rider's current lng, lat and address.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String token, String order_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String token, String wait_id, String lng, String lat, String address);
        /**
         * Refusing sends no location, unlike accepting.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String token, String wait_id);

        /**
         * Reads the current state of the order.
         */
        Observable<BaseHttpResult<OrderDetailBean>> orderDetail(String token, String order_id);
    }

    /**
     * One callback for each status-changing call, plus updateOrder for a grab that fails with
     * status 202.
     */
    interface View extends IView {
        void overOrder();
        void taskOrder();
        void reachOrder();
        void grabOrder();
        void waitOrderAccept();
        void waitOrderRefuse();
        /**
         * Gets the server's message when a grab fails with status 202 (the order has changed).
         */
        void updateOrder(String msg);

        void orderDetail(OrderDetailBean bean);
    }
}

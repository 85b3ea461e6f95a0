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
     * Each status-changing call sends the rider's current lat and lng with the order id.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String userId, String type, String lat, String lng, String orderId);
        /**
         * Refusing sends no location, unlike accepting.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String userId, String orderId);

        /**
         * Reads the current state of the order.
         */
        Observable<BaseHttpResult<OrderDetailBean>> orderDetail(String userId, String orderId);
    }

    /**
     * One callback for each status-changing call, plus updateOrder to report the resulting status
     * as a string.
     */
    interface View extends IView {
        void overOrder();
        void taskOrder();
        void reachOrder();
        void grabOrder();
        void waitOrderAccept();
        void waitOrderRefuse();
        /**
         * status is a raw string that the view interprets.
         */
        void updateOrder(String status);

        void orderDetail(OrderDetailBean bean);
    }
}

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

    /**
     * Shares the order status calls with OrderDetailContract, but has no accept or refuse call.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String userId, String type, String lat, String lng, String orderId);
        Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String userId, String type, String lat, String lng, String orderId);

        /**
         * Paged task list filtered by status.
         */
        Observable<BaseHttpResult<OrderListBean>> myTaskList(String userId, String status, String page_id, String pageSize);


        /**
         * Rider registration, carrying its own countryCode.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> addRider(String user_name, String user_pwd, String source, String app_os,String countryCode);
    }

    interface View extends IView {
        void overOrder();
        void taskOrder();
        void reachOrder();
        void grabOrder();
        /**
         * Called with the new status string after an action succeeds.
         */
        void updateOrder(String status);

        /**
         * isRefresh separates a first load from paging.
         */
        void myTaskList(OrderListBean data, boolean isRefresh);
        void addRiderSuccess();
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.OrderListContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order, whatever the contract calls them.
public class OrderListModel implements OrderListContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().overOrder(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().takeOrder(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().reachOrder(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().grabOrder(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<OrderListBean>> myTaskList(String userId, String status, String page_id, String pageSize) {
        return RetrofitUtils.getHttpService().myTask(userId, status, page_id, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addRider(String user_name, String user_pwd, String source, String app_os, String countryCode) {
        return RetrofitUtils.getHttpService().addRiderLng(user_name, user_pwd, source, app_os, countryCode);
    }
}

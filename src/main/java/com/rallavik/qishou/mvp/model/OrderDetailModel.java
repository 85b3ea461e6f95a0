package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.OrderDetailContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, order_id/wait_id, lng, lat, address), whatever the contract calls them.
public class OrderDetailModel implements OrderDetailContract.Model {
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
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().waitOrderAccept(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String userId, String orderId) {
        return RetrofitUtils.getHttpService().waitOrderAefuse(userId, orderId);
    }

    @Override
    public Observable<BaseHttpResult<OrderDetailBean>> orderDetail(String userId, String orderId) {
        return RetrofitUtils.getHttpService().orderDetail(userId, orderId);
    }
}

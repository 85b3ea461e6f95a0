/*
 * Backs the order detail screen: it loads one order, sends the grab, take, reach and over calls,
 * and accepts or refuses an assigned wait. Each call except the refusal sends the rider's lng, lat
 * and address with the id; every method forwards to one service call and returns its Observable
 * unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.OrderDetailContract;

import io.reactivex.Observable;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().overOrder(token, order_id, lng, lat, address);
    }

    /**
     * Named taskOrder here but forwards to the service's takeOrder.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> taskOrder(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().takeOrder(token, order_id, lng, lat, address);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().reachOrder(token, order_id, lng, lat, address);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().grabOrder(token, order_id, lng, lat, address);
    }

    /**
     * Sends a wait id, the RowsBean id from the wait list, not an order id.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String token, String wait_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().waitOrderAccept(token, wait_id, lng, lat, address);
    }

    /**
     * Unlike accept, refusing sends no position, only the token and the wait id.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String token, String wait_id) {
        return RetrofitUtils.getHttpService().waitOrderRefuse(token, wait_id);
    }

    /**
     * The one read call here; it returns the full OrderDetailBean for an order id.
     */
    @Override
    public Observable<BaseHttpResult<OrderDetailBean>> orderDetail(String token, String order_id) {
        return RetrofitUtils.getHttpService().orderDetail(token, order_id);
    }
}

/*
 * Backs the task list: myTaskList pages the rider's orders by type, and the same grab, take, reach
 * and over calls as OrderDetailModel act on a row.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.OrderListContract;

import io.reactivex.Observable;

public class OrderListModel implements OrderListContract.Model {
    /**
     * Each of the four step calls replies with no data, so only isSuccess and msg tell the
     * outcome.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().overOrder(token, order_id, lng, lat, address);
    }

    /**
     * Named taskOrder but forwards to takeOrder, as in OrderDetailModel.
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
     * page and pagesize travel as strings; type is passed through unchanged as the list filter.
     */
    @Override
    public Observable<BaseHttpResult<OrderListBean>> myTaskList(String token, String page, String pagesize, String type) {
        return RetrofitUtils.getHttpService().myTask(token, page, pagesize, type);
    }

    /**
     * Sends the rider's position for an order to the service's addRiderLng, with the same five
     * arguments the step calls take.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addRiderLng(String token, String order_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().addRiderLng(token, order_id, lng, lat, address);
    }
}

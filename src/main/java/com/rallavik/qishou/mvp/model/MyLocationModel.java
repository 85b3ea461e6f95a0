/*
 * Queries one page of results around lng and lat plus an address text for the token; every
 * argument, page numbers included, travels as a string.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MyLocationContract;

import io.reactivex.Observable;

public class MyLocationModel implements MyLocationContract.Model {
    @Override
    public Observable<BaseHttpResult<MyLocationBean>> getMyLocationList(String token, String page, String pagesize, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().myLocation(token, page, pagesize, lng, lat, address);
    }
}

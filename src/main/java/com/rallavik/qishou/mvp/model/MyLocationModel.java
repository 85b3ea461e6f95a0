package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MyLocationContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, page, pagesize, lng, lat, address), whatever the contract calls them.
public class MyLocationModel implements MyLocationContract.Model {
    @Override
    public Observable<BaseHttpResult<MyLocationBean>> getMyLocationList(String userId, String page, String page_size, String year, String month, String day) {
        return RetrofitUtils.getHttpService().myLocation(userId, page, page_size, year, month, day);
    }
}

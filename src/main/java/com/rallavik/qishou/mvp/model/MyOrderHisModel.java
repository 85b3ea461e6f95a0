/*
 * Backs the order history screen: getDays gives the days (GetDaysBean) the history can be filtered
 * by, and getMyOrderHisList fetches one page for a type and a date.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MyOrderHisContract;

import io.reactivex.Observable;

public class MyOrderHisModel implements MyOrderHisContract.Model {
    @Override
    public Observable<BaseHttpResult<MyOrderHisBean>> getMyOrderHisList(String token, String page, String pagesize, String type, String date) {
        // page and pagesize go as strings, unparsed, straight to the service's myOrdersHis.
        return RetrofitUtils.getHttpService().myOrdersHis(token, page, pagesize, type, date);
    }

    @Override
    public Observable<BaseHttpResult<GetDaysBean>> getDays(String token) {
        return RetrofitUtils.getHttpService().getDays(token);
    }
}

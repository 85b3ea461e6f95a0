package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MyOrderHisContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, page, pagesize, type, date), whatever the contract calls them.
public class MyOrderHisModel implements MyOrderHisContract.Model {
    @Override
    public Observable<BaseHttpResult<MyOrderHisBean>> getMyOrderHisList(String userId, String days_desc, String page, String page_size, String timeline) {
        return RetrofitUtils.getHttpService().myOrdersHis(userId, days_desc, page, page_size, timeline);
    }

    @Override
    public Observable<BaseHttpResult<GetDaysBean>> getDays(String userId) {
        return RetrofitUtils.getHttpService().getDays(userId);
    }
}

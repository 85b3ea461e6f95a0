package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.WaitOrderContract;

import io.reactivex.Observable;

public class WaitOrderModel implements WaitOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<AbnormalTimeBean>> abnormalTime(String token) {
        return RetrofitUtils.getHttpService().abnormalTime(token);
    }

    @Override
    public Observable<BaseHttpResult<WaitOrderListBean>> waitOrder(String token, String page, String pagesize) {
        return RetrofitUtils.getHttpService().waitOrder(token, page, pagesize);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String token, String wait_id, String lng, String lat, String address) {
        return RetrofitUtils.getHttpService().waitOrderAccept(token, wait_id, lng, lat, address);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String token, String wait_id) {
        return RetrofitUtils.getHttpService().waitOrderRefuse(token, wait_id);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, order_id, desc), whatever the contract calls them.
public class AbnormalOrderModel implements AbnormalOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> abnormalOrder(String userId, String lat, String lng) {
        return RetrofitUtils.getHttpService().abnormalOrder(userId, lat, lng);
    }
}

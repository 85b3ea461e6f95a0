/*
 * Reports an order as abnormal by handing the token, order id and description unchanged to the
 * shared HTTP service and returning its Observable, with no checks or mapping of its own.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;

import io.reactivex.Observable;

public class AbnormalOrderModel implements AbnormalOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> abnormalOrder(String token, String order_id, String desc) {
        return RetrofitUtils.getHttpService().abnormalOrder(token, order_id, desc);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.WaitOrderContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, wait_id, lng, lat, address), whatever the contract calls them.
public class WaitOrderModel implements WaitOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<AbnormalTimeBean>> abnormalTime(String userId) {
        return RetrofitUtils.getHttpService().abnormalTime(userId);
    }

    @Override
    public Observable<BaseHttpResult<WaitOrderListBean>> waitOrder(String userId, String page_id, String pageSize) {
        return RetrofitUtils.getHttpService().waitOrder(userId, page_id, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String userId, String type, String lat, String lng, String orderId) {
        return RetrofitUtils.getHttpService().waitOrderAccept(userId, type, lat, lng, orderId);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String userId, String orderId) {
        return RetrofitUtils.getHttpService().waitOrderAefuse(userId, orderId);
    }
}

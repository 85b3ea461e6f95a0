package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.RiderSettingContract;

import io.reactivex.Observable;

public class RiderSettingModel implements RiderSettingContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> riderSetting(String token, String type, String status) {
        return RetrofitUtils.getHttpService().riderSetting(token, type, status);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.ForgetPwdContract;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String phone, String password, String code, String countryCode, String type) {
        return RetrofitUtils.getHttpService().forgetPsw(phone, password, code, countryCode, type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_id) {
        return RetrofitUtils.getHttpService().getPhoneCode(phone, countryCode, rider_id);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.LoginContract;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_area) {
        return RetrofitUtils.getHttpService().getPhoneCode(phone, countryCode, rider_area);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> userLogin(String userName, String password, String type, String area) {
        return RetrofitUtils.getHttpService().userLogin(userName, password, type, area);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> userFastLogin(String userName, String code, String user_area, String user_type) {
        return RetrofitUtils.getHttpService().userFastLogin(userName, code, user_area, user_type);
    }
}

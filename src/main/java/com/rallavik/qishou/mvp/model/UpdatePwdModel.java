package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.UpdatePasswordContract;

import io.reactivex.Observable;

public class UpdatePwdModel implements UpdatePasswordContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String token, String type, String pwd, String code) {
        return RetrofitUtils.getHttpService().updateLoginPwd(token, type, pwd, code);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type) {
        return RetrofitUtils.getHttpService().getPhoneCode(mobile, type, user_type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String token, String client_type) {
        return RetrofitUtils.getHttpService().loginOut(token, client_type);
    }
}

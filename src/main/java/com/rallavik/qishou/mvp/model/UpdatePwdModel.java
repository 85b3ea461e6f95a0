package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.UpdatePasswordContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (updatePwd: token, type, pwd, code), whatever the contract calls them.
public class UpdatePwdModel implements UpdatePasswordContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String oldPwd, String newPwd, String userId, String type) {
        return RetrofitUtils.getHttpService().updateLoginPwd(oldPwd, newPwd, userId, type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_id) {
        return RetrofitUtils.getHttpService().getPhoneCode(phone, countryCode, rider_id);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String userId, String source) {
        return RetrofitUtils.getHttpService().loginOut(userId, source);
    }
}

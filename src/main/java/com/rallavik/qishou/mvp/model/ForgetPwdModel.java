/*
 * Serves the password reset screen: one call requests a phone code, the other sends the new
 * password together with that code.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.ForgetPwdContract;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String mobile, String pwd, String code, String type, String user_type) {
        return RetrofitUtils.getHttpService().forgetPsw(mobile, pwd, code, type, user_type);
    }

    /**
     * Same endpoint and arguments as LoginModel.getPhoneCode; the reply carries no data, so only
     * the status and msg matter.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type) {
        return RetrofitUtils.getHttpService().getPhoneCode(mobile, type, user_type);
    }
}

/*
 * Backs the login screen with three forwarding calls: a phone code request, password login and
 * code login. Each returns the service's Observable unchanged, so threading and lifecycle binding
 * are left to the caller.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.LoginContract;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type) {
        return RetrofitUtils.getHttpService().getPhoneCode(mobile, type, user_type);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> userLogin(String mobile, String pwd, String client_type, String user_type) {
        return RetrofitUtils.getHttpService().userLogin(mobile, pwd, client_type, user_type);
    }

    /**
     * Like userLogin, but the second argument is the code sent by getPhoneCode instead of a
     * password; both logins answer with a UserInfo.
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> userFastLogin(String mobile, String code, String client_type, String user_type) {
        return RetrofitUtils.getHttpService().userFastLogin(mobile, code, client_type, user_type);
    }
}

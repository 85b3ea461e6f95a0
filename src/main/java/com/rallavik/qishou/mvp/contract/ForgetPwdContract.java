/*
 * Pairs two Model requests with two View callbacks: getPhoneCode asks for a code for a mobile
 * number, and forgetPsw sends the mobile, the new pwd and that code. Both return an Observable of
 * BaseHttpResult wrapping BaseEmptyEntity and need no token.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface ForgetPwdContract {

    interface Model extends IModel {
        /**
         * Password reset is checked against the code from getPhoneCode.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String mobile, String pwd, String code, String type, String user_type);
        /**
         * type and user_type are plain strings passed through unchanged.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type);
    }

    interface View extends IView {
        void forgetPswSuccess();
        /**
         * Callback paired with getPhoneCode, as forgetPswSuccess is with forgetPsw.
         */
        void startCountDown();
    }
}

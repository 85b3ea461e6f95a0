/*
 * Pairs three Model requests with three View callbacks: getPhoneCode, updatePwd, which sends the
 * token, type, new pwd and code, and loginOut. Every request returns an Observable of
 * BaseHttpResult wrapping BaseEmptyEntity, so every callback takes no arguments.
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
public interface UpdatePasswordContract {

    interface Model extends IModel {
        /**
         * pwd is the new password; code is the one from getPhoneCode.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String token, String type, String pwd, String code);
        /**
         * Same signature as in ForgetPwdContract and LoginContract; it needs a mobile, not a
         * token.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type);
        /**
         * Same signature as loginOut in MySettingContract.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String token, String client_type);

    }

    interface View extends IView {
        void startCountDown();
        void updateSuccess();
        void loginOutSuccess();
    }
}

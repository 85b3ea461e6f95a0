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
         * Password reset is checked against the code from getPhoneCode; countryCode must match the
         * one used when requesting it.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String phone, String password, String code, String countryCode, String type);
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_id);
    }

    interface View extends IView {
        void forgetPswSuccess();
        /**
         * Called once the code request succeeds, so the resend timer starts only after the server
         * accepts it.
         */
        void startCountDown();
    }
}

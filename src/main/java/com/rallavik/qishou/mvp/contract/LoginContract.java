package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.login.UserInfo;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface LoginContract {

    interface Model extends IModel {
        /**
         * Same request as ForgetPwdContract.getPhoneCode; the third argument is user_type.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type);
        /**
         * Password login; client_type and user_type are passed through to the server as strings.
         */
        Observable<BaseHttpResult<UserInfo>> userLogin(String mobile, String pwd, String client_type, String user_type);
        /**
         * Code login, using the code from getPhoneCode; same parameter order as userLogin.
         */
        Observable<BaseHttpResult<UserInfo>> userFastLogin(String mobile, String code, String client_type, String user_type);
    }

    interface View extends IView {
        void startCountDown();
        /**
         * Gets the logged-in UserInfo, which the caller is expected to store before moving on.
         */
        void launchMainActivity(UserInfo user);
    }
}

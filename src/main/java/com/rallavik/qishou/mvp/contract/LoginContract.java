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
         * The third argument is an area, not a rider id as in ForgetPwdContract.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_area);
        /**
         * Password login; type and area are passed through to the server as strings.
         */
        Observable<BaseHttpResult<UserInfo>> userLogin(String userName, String password, String type, String area);
        /**
         * Code login, using the code from getPhoneCode; parameter order differs from userLogin,
         * with area before type.
         */
        Observable<BaseHttpResult<UserInfo>> userFastLogin(String userName, String code, String user_area, String user_type);
    }

    interface View extends IView {
        void startCountDown();
        /**
         * Gets the logged-in UserInfo, which the caller is expected to store before moving on.
         */
        void launchMainActivity(UserInfo user);
    }
}

/*
 * Handles sign-in in two ways. Password login hashes the password with MD5 before sending it. Code
 * login uses a phone code that was first requested through getPhoneCode. Both routes hand the
 * returned UserInfo to launchMainActivity only when the server includes it, and every failure is
 * shown to the view as the error message.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.SecureUtils;
import com.rallavik.qishou.BuildConfig;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.mvp.contract.LoginContract;
import com.rallavik.qishou.mvp.model.LoginModel;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }


    /**
     * Here type and user_type come from the caller, whereas userFastLogin reads both from
     * BuildConfig, so the two routes can send different values.
     */
    public void userLogin(String phone, String psw, String type, String user_type) {

        // md5Encode runs before the request is built, so the model only ever receives the hashed
        // password.
        getModel().userLogin(phone, SecureUtils.md5Encode(psw), type, user_type).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {

                        // A success with no UserInfo ends with no view callback at all, neither
                        // launch nor error.
                        if (result.getData() != null) {
                            getView().launchMainActivity(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

    public void userFastLogin(String phone, String code) {
        // client_type and user_type are fixed build settings taken from BuildConfig rather than
        // passed in as arguments.
        getModel().userFastLogin(phone, code, BuildConfig.client_type, BuildConfig.user_type).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {

                        if (result.getData() != null) {

                            if (result.getData() != null) {
                                getView().launchMainActivity(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

    /**
     * Sends the same request as ForgetPwdPresenter.getPhoneCode; success starts the view's
     * countdown without reading the response.
     */
    public void getPhoneCode(String phone, String type, String user_type) {
        getModel().getPhoneCode(phone, type, user_type).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                        getView().startCountDown();
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }
}

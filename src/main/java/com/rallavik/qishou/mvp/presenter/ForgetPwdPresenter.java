/*
 * Drives password reset in two steps, and neither step sends a login token. First, getPhoneCode
 * asks the server to send a verification code and, on success, starts the view's countdown. Then
 * forgetPsw submits the phone, code and new password and reports success to the view. Both steps
 * use the one-argument BaseObserver constructor, unlike the presenters here that pass false.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.mvp.contract.ForgetPwdContract;
import com.rallavik.qishou.mvp.model.ForgetPwdModel;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.Model, ForgetPwdContract.View> {

    @Override
    protected ForgetPwdContract.Model createModel() {
        return new ForgetPwdModel();
    }


    /**
     * Success calls startCountDown without reading the response body; a failure only shows the
     * message, so the countdown does not start.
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

    public void forgetPsw(String phone, String code, String psw, String type, String user_type) {
        // The model takes psw before code, the reverse of this method's parameter order, so the
        // two are passed in swapped positions; keep that mapping if either signature changes.
        // Unlike LoginPresenter.userLogin, the password is passed without md5Encode.
        getModel().forgetPsw(phone, psw, code, type, user_type).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Only a null result object blocks the callback; a result whose data is
                        // null still counts as success.
                        if (result != null){
                            getView().forgetPswSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }
}

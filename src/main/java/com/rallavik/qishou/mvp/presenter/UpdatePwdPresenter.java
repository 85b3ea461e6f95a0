/*
 * Handles three account requests: logging out with the token and the build's client type, changing
 * a password with a type, new password and code, and requesting a phone code. Each runs the
 * model's call on schedulers tied to the presenter's lifecycle. Each reports the outcome through
 * its own view callback, or the error message on failure. Logging out and changing the password
 * send the stored token; the code request sends only the phone number and the two type values.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.BuildConfig;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.UpdatePasswordContract;
import com.rallavik.qishou.mvp.model.UpdatePwdModel;

public class UpdatePwdPresenter extends BasePresenter<UpdatePasswordContract.Model, UpdatePasswordContract.View> {

    @Override
    protected UpdatePasswordContract.Model createModel() {
        return new UpdatePwdModel();
    }

    public void loginOut() {
        getModel().loginOut(UserPrefManager.getToken(), BuildConfig.client_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Success here is judged by a non-null result wrapper rather than non-null
                        // data, so loginOutSuccess fires even when the reply has no data.
                        if (result != null) {
                            getView().loginOutSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    public void updatePwd(String type, String pwd, String code) {
        getModel().updatePwd(UserPrefManager.getToken(), type, pwd, code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Same rule as logging out: a non-null wrapper is enough for
                        // updateSuccess, whatever the data holds.
                        if (result != null) {
                            getView().updateSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    public void getPhoneCode(String phone, String type, String user_type) {
        getModel().getPhoneCode(phone, type, user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Called on every success with no check on the result, so the view's
                        // countdown starts once the server accepts the request.
                        getView().startCountDown();
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

}

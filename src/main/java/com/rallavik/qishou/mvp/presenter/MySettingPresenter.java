/*
 * Runs two server calls: a version check and a logout. checkVersion sends the build's client type
 * and the installed app's version code, read through the application context, then passes the
 * returned bean to the view. loginOut sends the stored token with the same client type and tells
 * the view when it succeeds. Both calls run on lifecycle-bound schedulers and route failures to
 * showError.
 */
package com.rallavik.qishou.mvp.presenter;

import android.app.Activity;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.AppUtils;
import com.rallavik.qishou.BuildConfig;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MySettingContract;
import com.rallavik.qishou.mvp.model.MySettingModel;

public class MySettingPresenter extends BasePresenter<MySettingContract.Model, MySettingContract.View> {



    @Override
    protected MySettingContract.Model createModel() {
        return new MySettingModel();
    }


    /**
     检查版本号
     */
    public void checkVersion(Activity activity) {
        // Every argument is sent as a string, including the numeric version code from AppUtils.
        // The third argument is always empty here.
        getModel().checkVersion(String.valueOf(2), BuildConfig.client_type, "",
                String.valueOf(AppUtils.getVersionCode(App.getContext())))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CheckVersionBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CheckVersionBean> objectBaseHttpResult) {
                        // The wrapper is checked, not getData(), so checkSuccess receives whatever
                        // data the response holds, null included.
                        if (objectBaseHttpResult != null) {
                            getView().checkSuccess(objectBaseHttpResult.getData());

                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }


    /**
     退出登录
     */
    public void loginOut() {
        getModel().loginOut(UserPrefManager.getToken(), BuildConfig.client_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult != null) {
                            // Logout success needs no payload: the view is told as soon as a
                            // non-null wrapper arrives.
                            getView().loginOutSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}

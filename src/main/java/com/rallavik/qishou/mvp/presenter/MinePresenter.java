/*
 * Refreshes the profile data for the view using the stored token, then passes the UserInfoBean to
 * updateUserIndex or shows the server's error.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MineContract;
import com.rallavik.qishou.mvp.model.MineModel;

public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {

    @Override
    protected MineContract.Model createModel() {
        return new MineModel();
    }


    /**
     * Sends the same request as MainPresenter.updateUser and handles it the same way: a non-null
     * result goes to the view even when its data is null, so the view must cope with null.
     */
    public void updateUser() {
        getModel().updateUserIndex(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfoBean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfoBean> result) {

                        if (result != null) {

                            getView().updateUserIndex(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }


}

/*
 * Sends a rider setting change, given as a type and status pair, with the stored token. When the
 * response carries data, it hands the same type and status back to the view so the screen can show
 * the applied setting. On failure it shows the error message.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.RiderSettingContract;
import com.rallavik.qishou.mvp.model.RiderSettingModel;

public class RiderSettingPresenter extends BasePresenter<RiderSettingContract.Model, RiderSettingContract.View> {

    @Override
    protected RiderSettingContract.Model createModel() {
        return new RiderSettingModel();
    }

    public void riderSetting(String type, String status){
        getModel().riderSetting(UserPrefManager.getToken(), type, status)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // A successful reply with null data triggers no view callback at all,
                        // neither the setting update nor an error.
                        if  (result.getData() != null){
                            getView().riderSetting(type, status);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                            getView().showError(errMsg);
                    }
                });
    }

}

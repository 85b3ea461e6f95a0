/*
 * Fetches the index of help categories for the logged-in user and passes the HelpIndexBean to the
 * view; failures surface as an error message.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.HelpTypeContract;
import com.rallavik.qishou.mvp.model.HelpTypeModel;

public class HelpTypePresenter extends BasePresenter<HelpTypeContract.Model, HelpTypeContract.View> {

    @Override
    protected HelpTypeContract.Model createModel() {
        return new HelpTypeModel();
    }


    /**
     * Takes no arguments, so the token from UserPrefManager is the only request input and the
     * result depends on the stored login.
     */
    public void getHelpType() {
        getModel().getHelpType(UserPrefManager.getToken()).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<HelpIndexBean>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HelpIndexBean> result) {
                        // Null data is dropped without any view callback, neither onLoadData nor
                        // showError.
                        if (result.getData()!=null){
                            getView().onLoadData(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }
}

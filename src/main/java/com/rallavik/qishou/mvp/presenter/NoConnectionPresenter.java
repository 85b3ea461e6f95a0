/*
 * Sends the no-connection request for one order and passes the returned bean to the view. The
 * caller sets the public order_id first. The request carries it with the stored token and runs on
 * lifecycle-bound schedulers. Responses without data are ignored, and failures show their message.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.NoConnectionContract;
import com.rallavik.qishou.mvp.model.NoConnectionModel;

public class NoConnectionPresenter extends BasePresenter<NoConnectionContract.Model, NoConnectionContract.View> {
    @Override
    protected NoConnectionContract.Model createModel() {
        return new NoConnectionModel();
    }


    /**
     * Empty until the caller assigns it. The request carries whatever value it holds when
     * noConnection is called.
     */
    public String order_id = "";

    public void noConnection(){
        getModel().noConnection(UserPrefManager.getToken(),order_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<NoConnectionBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<NoConnectionBean> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().noConnection(objectBaseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}

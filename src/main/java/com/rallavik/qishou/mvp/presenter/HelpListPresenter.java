/*
 * Fetches the help entries for one question type using the stored token and hands the HelpBean to
 * the view; errors are shown as the server's message text.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.HelpBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.HelpListContract;
import com.rallavik.qishou.mvp.model.HelpListModel;

public class HelpListPresenter extends BasePresenter<HelpListContract.Model, HelpListContract.View> {

    @Override
    protected HelpListContract.Model createModel() {
        return new HelpListModel();
    }


    /**
     * questionType is forwarded unchanged, and each call issues a fresh request with nothing
     * cached here.
     */
    public void getHelpList(String questionType) {
        getModel().getHelpList(UserPrefManager.getToken(),questionType).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<HelpBean>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HelpBean> result) {
                        // A response without data produces no view callback, so the view keeps
                        // whatever it showed before.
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

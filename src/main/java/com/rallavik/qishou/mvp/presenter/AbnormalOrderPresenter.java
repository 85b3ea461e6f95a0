/*
 * Reports a problem with an order to the server. A caller first sets order_id and desc, then calls
 * abnormalOrder, which sends both with the stored login token. On success the view is told, and on
 * failure it is shown the server's error message.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;
import com.rallavik.qishou.mvp.model.AbnormalOrderModel;

public class AbnormalOrderPresenter extends BasePresenter<AbnormalOrderContract.Model, AbnormalOrderContract.View> {

    @Override
    protected AbnormalOrderContract.Model createModel() {
        return new AbnormalOrderModel();
    }


    /**
     * Both fields start empty and are read only when abnormalOrder runs, so they must be assigned
     * before that call; empty strings are sent as they are.
     */
    public String order_id = "";
    public String desc = "";

    public void abnormalOrder() {
        getModel().abnormalOrder(UserPrefManager.getToken(), order_id, desc).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // The view hears of success only when the response carries a data object;
                        // a response with null data ends with no view callback at all.
                        if (result.getData() != null) {
                            getView().abnormalOrder();
                        }

                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

}

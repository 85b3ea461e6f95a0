/*
 * Submits user feedback. addFeedback sends the type, phone number and description with the stored
 * token, then either tells the view it succeeded or shows it the error text.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.FeedbackContract;
import com.rallavik.qishou.mvp.model.FeedbackModel;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {

    @Override
    protected FeedbackContract.Model createModel() {
        return new FeedbackModel();
    }


    /**
     * All three arguments pass through unchanged and none is checked here, so any validation has
     * to happen before this call.
     */
    public void addFeedback(String type, String user_phone, String desc) {
        getModel().addFeedback(UserPrefManager.getToken(), type, user_phone, desc).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                        // Success is reported without checking the response data, so any
                        // successful response triggers onaddFeedback.
                        getView().onaddFeedback();

                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

}

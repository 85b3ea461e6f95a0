/*
 * Fetches one batch of messages for the current user and shows its rows. The caller supplies
 * last_id and type on each call, so this presenter keeps no paging position of its own. The
 * response is unwrapped from the result to MessageBean, then to its lists holder, before the rows
 * reach onShowNetList. Failures go to showError.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.NotiMessageContract;
import com.rallavik.qishou.mvp.model.NotiMessageModel;

public class NotiMessagePresenter extends BasePresenter<NotiMessageContract.Model, NotiMessageContract.View> {
    @Override
    protected NotiMessageContract.Model createModel() {
        return new NotiMessageModel();
    }
    /**
     获取消息列表
     */
    public void getMessageList(String last_id,String type) {
        getModel().getMessageList(UserPrefManager.getToken(),last_id,type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MessageBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageBean> objectBaseHttpResult) {
                        // Both the wrapper and its MessageBean must be non-null before the nested
                        // lists object is read.
                        if (objectBaseHttpResult != null) {
                            MessageBean messageBean = objectBaseHttpResult.getData();
                            if (messageBean !=null){
                                MessageBean.ListsBean mlistbean = messageBean.getLists();
                                getView().onShowNetList(mlistbean.getRows());
                            }
                        }


                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

}

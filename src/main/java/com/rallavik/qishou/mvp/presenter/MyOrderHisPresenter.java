/*
 * Loads a paged order history and the list of selectable dates for the current user, and hands
 * each result to the view. Callers set the public type and date filters before calling
 * getMyHisList, which sends them with the stored token, the current page and a fixed page size.
 * pageNumber persists between calls, so a load-more continues from the last page that loaded. Both
 * requests run on schedulers bound to the presenter's lifecycle. They skip the view when the
 * response has no data and send failure messages to showError.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MyOrderHisContract;
import com.rallavik.qishou.mvp.model.MyOrderHisModel;

public class MyOrderHisPresenter extends BasePresenter<MyOrderHisContract.Model, MyOrderHisContract.View> {


    @Override
    protected MyOrderHisContract.Model createModel() {
        return new MyOrderHisModel();
    }

    /**
     * 分页
     */
    private int pageNumber=1;
    /**
     * pageNumber starts at 1 and moves by one for each load-more. pageSize is sent as 10 with
     * every request.
     */
    private int pageSize=10;


    /**
     * 查询条件
     */
    public String type="";
    /**
     * Both filters default to empty strings and are read when the request is built, so a change
     * applies from the next getMyHisList call.
     */
    public String date="";


    /**
     * 历史记录
     * @param isRefresh
     */
    public void getMyHisList(boolean isRefresh) {
        // A refresh restarts at page 1. A load-more advances first: after pages 1 and 2 have
        // loaded, pageNumber becomes 3 before the request goes out.
        if (isRefresh) {
            pageNumber = 1;
        } else {
            // A failed request steps the page back, so a retry asks for the failed page again.
            pageNumber++;
        }
        getModel().getMyOrderHisList(UserPrefManager.getToken(),String.valueOf(pageNumber),
                String.valueOf(pageSize),type, date).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MyOrderHisBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MyOrderHisBean> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            // isRefresh is handed to the view unchanged, together with the data.
                            getView().onLoadData(objectBaseHttpResult.getData(),isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // Only a load-more is undone here, because a refresh has already pinned
                        // the page to 1.
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        getView().showError(errMsg);

                    }
                });
    }

    /**
     * 获取可查询的时间
     */
    public void getDays() {
        getModel().getDays(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<GetDaysBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GetDaysBean> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData() != null) {
                            getView().getDays(objectBaseHttpResult.getData());
                        }

                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }
}

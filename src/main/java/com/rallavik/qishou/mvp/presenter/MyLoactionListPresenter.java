/*
 * Loads the user's saved locations one page at a time. The public lng, lat and address fields are
 * sent with every request and must be set before each call. getMyLoactionList either restarts at
 * page 1 or moves to the next page. Rows go to the view together with the refresh flag, so it can
 * tell a first page from a later one.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MyLocationContract;
import com.rallavik.qishou.mvp.model.MyLocationModel;

public class MyLoactionListPresenter extends BasePresenter<MyLocationContract.Model, MyLocationContract.View> {


    @Override
    protected MyLocationContract.Model createModel() {
        return new MyLocationModel();
    }

    /**
     * The page counter is shared across calls and starts at 1, with each page holding pageSize
     * rows (10).
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    public String lng = "";
    public String lat = "";
    public String address="";

    public void getMyLoactionList(final boolean isRefresh) {

        // A refresh requests page 1; two later load-more calls then request pages 2 and 3.
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        getModel().getMyLocationList(UserPrefManager.getToken(),String.valueOf(pageNumber), String.valueOf(pageSize) ,lng,lat,address)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MyLocationBean>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MyLocationBean> result) {

                        if (result.getData() != null) {
                           // Only getRows() is passed on, along with the same isRefresh flag the
                           // call was made with.
                           getView().onLoadData(result.getData().getRows(), isRefresh);
                        }

                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {

                        // A failed load-more steps the counter back, so the next attempt asks for
                        // the same page again; a failed refresh leaves the counter at 1.
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        getView().showError(errMsg);

                    }
                });
    }
}

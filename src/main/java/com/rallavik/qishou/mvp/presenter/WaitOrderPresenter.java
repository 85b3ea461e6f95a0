/*
 * Drives a waiting-order screen: a paged order list, accepting an order at the rider's current
 * position, refusing an order, and fetching abnormal-time data. The view sets the public wait_id
 * or order_id before calling accept or refuse. Accepting goes through location(): it starts a
 * single location fix, stores the position that arrives and then calls waitOrderAccept, which
 * reads coordinates and address from that stored position. Paging uses a counter that a refresh
 * resets, a load-more advances, and a failed load-more rolls back.
 */
package com.rallavik.qishou.mvp.presenter;

import android.content.Context;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;
import com.rallavik.qishou.lbs.LocationTask;
import com.rallavik.qishou.lbs.PositionEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.WaitOrderContract;
import com.rallavik.qishou.mvp.model.WaitOrderModel;

public class WaitOrderPresenter extends BasePresenter<WaitOrderContract.Model, WaitOrderContract.View> {

    /**
     * Page counter that starts at 1 and is shared by refresh and load-more requests.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public String wait_id = "";
    public String order_id = "";

    /**
     * Created on the first location() call and reused by later calls.
     */
    private LocationTask locationTask;
    /**
     * Set only by the location listener; waitOrderAccept reads its fields directly, so it must
     * hold a position before that method runs.
     */
    private PositionEntity positionEntity;

    @Override
    protected WaitOrderContract.Model createModel() {
        return new WaitOrderModel();
    }

    public void location(Context context) {
        if (locationTask == null) {
            locationTask = LocationTask.getInstance(context);
        }
        locationTask.startSingleLocate();
        // Registered after startSingleLocate on the same task object; each location() call
        // registers a new listener.
        locationTask.setOnLocationGetListener(entity -> {
            positionEntity = entity;
            // A null entity clears positionEntity and sends no accept request.
            if (positionEntity != null) {
                waitOrderAccept();
            }
        });
    }

    /**
     * Example: a refresh loads page 1 and two load-mores bring the counter to 3; if page 3 fails
     * it returns to 2, so the next load-more asks for page 3 again. A failed refresh leaves the
     * counter at 1.
     */
    public void getWaitOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }
        getModel().waitOrder(UserPrefManager.getToken(), String.valueOf(pageNumber), String.valueOf(pageSize))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<WaitOrderListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<WaitOrderListBean> result) {
                        if (result.getData() != null) {
                            getView().waitOrderList(result.getData(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * Needs wait_id set and positionEntity non-null. It sends the position's longitude and latitue
     * fields as strings, together with its address.
     */
    public void waitOrderAccept() {
        getModel().waitOrderAccept(UserPrefManager.getToken(), wait_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue),
                positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        if (result.getData() != null) {
                            getView().waitOrderAccept();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // status 201 goes to the view's abnormal-time handling instead of an error message
                        if (status == 201) {
                            getView().abnormalTime();
                        } else {
                            getView().showError(errMsg);
                        }
                    }
                });
    }

    /**
     * Sends order_id, not wait_id, so the view must set this field before refusing.
     */
    public void waitOrderRefuse() {
        getModel().waitOrderRefuse(UserPrefManager.getToken(), order_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        if (result.getData() != null) {
                            getView().waitOrderRefuse();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    public void abnormalTime() {
        // Uses the view's abnormalTime overload that takes data, unlike the no-argument one called
        // on status 201 during accept.
        getModel().abnormalTime(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<AbnormalTimeBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<AbnormalTimeBean> result) {
                        if (result.getData() != null) {
                            getView().abnormalTime(result.getData());
                        }
                    }

                    // Failures are dropped silently: no error reaches the view, and the view is
                    // called only when data is non-null.
                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {

                    }
                });
    }

}

/*
 * Handles one order: it loads the order's detail and sends the order actions that carry the
 * rider's position (reachOrder, taskOrder, overOrder, waitOrderAccept, grabOrder), plus a refusal.
 * Callers set order_id, or wait_id for waitOrderAccept, and then call location with a type code.
 * location takes one fix, stores it in positionEntity and calls the matching action, which sends
 * longitude, latitude and address with the token. OrderDetail and waitOrderRefuse need no fix.
 * Each request calls its view method only when the response has data and reports failures through
 * showError. The exception is a grab failing with status 202, which goes to updateOrder.
 */
package com.rallavik.qishou.mvp.presenter;

import android.content.Context;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;
import com.rallavik.qishou.lbs.LocationTask;
import com.rallavik.qishou.lbs.OnLocationGetListener;
import com.rallavik.qishou.lbs.PositionEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.OrderDetailContract;
import com.rallavik.qishou.mvp.model.OrderDetailModel;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.Model, OrderDetailContract.View> {
    @Override
    protected OrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }


    /**
     * Read by every request here except waitOrderAccept, which sends wait_id instead. No method
     * assigns it, so the caller must set it first.
     */
    public String order_id="";

    /**
     * 订单详情
     */
    public void OrderDetail(){
        // Sends no position, so it can be called directly rather than through location.
        getModel().orderDetail(UserPrefManager.getToken(),order_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<OrderDetailBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderDetailBean> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().orderDetail(objectBaseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });

    }

    /**
     送达订单
     */
    public void overOrder(){
        // Reads positionEntity, which only the location callback assigns, so a fix must already be
        // stored. location type 5 calls this from that callback. Coordinates are sent as strings.
        getModel().overOrder(UserPrefManager.getToken(),order_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        // Success reaches the view only when the response carries data, even
                        // though the payload type is the empty entity.
                        if (objectBaseHttpResult.getData()!=null){
                            getView().overOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     接单订单
     */
    public void taskOrder(){
        // Same request shape as overOrder; location type 4 calls it.
        getModel().taskOrder(UserPrefManager.getToken(),order_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().taskOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     抵达订单
     */
    public void reachOrder(){
        // Same request shape as overOrder; location type 3 calls it.
        getModel().reachOrder(UserPrefManager.getToken(),order_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().reachOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * 带等待信息
     */
    public String wait_id="";

    /**
     等待的接单
     */
    public void waitOrderAccept(){
        // Unlike the other position-stamped requests, this sends wait_id rather than order_id.
        // location type 6 calls it.
        getModel().waitOrderAccept(UserPrefManager.getToken(),wait_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().waitOrderAccept();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     等待的拒绝
     */
    public void waitOrderRefuse(){
        // Sends no position, only the token and order_id, not wait_id.
        getModel().waitOrderRefuse(UserPrefManager.getToken(),order_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().waitOrderRefuse();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * Obtained through LocationTask.getInstance on the first location call and reused after that.
     */
    private LocationTask locationTask;
    /**
     * Last fix handed to the location callback. It is null until one arrives and is replaced on
     * every callback.
     */
    private PositionEntity positionEntity;

    /**
     * 单次定位，定位成功后按类型执行对应操作
     */
    public void location(Context context,int type){
        if (locationTask==null){
            locationTask =LocationTask.getInstance(context);
        }
        // A new listener is installed on every call, and it captures this call's type.
        locationTask.startSingleLocate();
        locationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                // The fix is stored before dispatch because each action reads this field, not the
                // callback argument. A null fix is stored too, but it starts no request.
                OrderDetailPresenter.this.positionEntity =positionEntity;
                if (OrderDetailPresenter.this.positionEntity !=null){
                    // The codes map to methods as follows: 3 reachOrder, 4 taskOrder, 5 overOrder,
                    // 6 waitOrderAccept, 7 grabOrder. Any other code, such as 1 or 2, only updates
                    // the stored position.
                    if (type==3){
                        reachOrder();
                    }else if (type==4){
                        taskOrder();
                    }else if (type==5){
                        overOrder();
                    }else if (type==6){
                        waitOrderAccept();
                    }else if (type==7){
                        grabOrder();

                    }
                }
            }
        });
    }

    /**
     * 抢单
     */
    public void grabOrder(){
        // Called for location type 7. It sends order_id with the stored fix.
        getModel().grabOrder(UserPrefManager.getToken(),order_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().grabOrder();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // A failure with status 202 sends its message to updateOrder; every other
                        // status shows the error.
                        if (status==202){
                            getView().updateOrder(errMsg);
                        }else {
                            getView().showError(errMsg);
                        }
                    }
                });

    }

}

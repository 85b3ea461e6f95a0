/*
 * Backs an order list. It pages through the rider's task list, filtered by the public type, and
 * sends position-stamped actions for the order in order_id. It also keeps a continuously tracked
 * position for reporting. The one-argument location starts tracking, which only records the latest
 * fix into positionEntitys; addRiderLng later sends that fix. The two-argument location takes a
 * single fix into positionEntity and dispatches by code to grab, reach, task or over. The two
 * fixes live in separate fields, so a tracking update never replaces the fix an action reads.
 * Requests run on lifecycle-bound schedulers and call the view only when the response has data.
 */
package com.rallavik.qishou.mvp.presenter;

import android.content.Context;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.lbs.LocationTask;
import com.rallavik.qishou.lbs.OnLocationGetListener;
import com.rallavik.qishou.lbs.PositionEntity;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.OrderListContract;
import com.rallavik.qishou.mvp.model.OrderListModel;

public class OrderListPresenter extends BasePresenter<OrderListContract.Model, OrderListContract.View> {

    @Override
    protected OrderListContract.Model createModel() {
        return new OrderListModel();
    }

    /**
     * pageNumber starts at 1 and persists between calls, so a load-more continues from the last
     * page. pageSize is sent as 10 each time.
     */
    private int pageNumber=1;
    private int pageSize=10;


    /**
     * 抢单id
     */
    public String order_id="";

    /**
     * 类型
     */
    public int type=1;


    /**
     * 添加骑手位置
     * @param orderId
     */
    public void addRiderLng(String orderId){
        // Reads positionEntitys, which only the location(Context) tracking listener assigns, so
        // tracking must have produced a fix first. The order id comes from the argument, not from
        // the order_id field.
        getModel().addRiderLng(UserPrefManager.getToken(),orderId,
                String.valueOf(positionEntitys.longitude),
                String.valueOf(positionEntitys.latitue), positionEntitys.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            getView().addRiderSuccess();
                        }
                    }

                    // Failures reach the view in no way, so an unsent position report is never
                    // shown.
                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {

                    }
                });
    }


    /**
     * A refresh resets to page 1; otherwise the page is incremented before the request and stepped
     * back if it fails.
     */
    public void getOrderList(boolean isRefresh){
        // For example, after pages 1 to 3 have loaded, a load-more asks for page 4. If that fails,
        // pageNumber returns to 3 and the next load-more asks for 4 again.
        if (isRefresh){
            pageNumber=1;
        }else {
            pageNumber++;
        }
        // The type field is read at call time and sent as its decimal string, so 1 becomes "1".
        getModel().myTaskList(UserPrefManager.getToken(),String.valueOf(pageNumber)
                ,String.valueOf(pageSize),type+"")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<OrderListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<OrderListBean> objectBaseHttpResult) {
                        if (objectBaseHttpResult.getData()!=null){
                            // isRefresh is passed to the view unchanged, together with the data.
                            getView().myTaskList(objectBaseHttpResult.getData(),isRefresh);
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
     * 接单
     */
    public void grabOrder() {
        // Like reachOrder, taskOrder and overOrder below, this reads positionEntity from the
        // single-fix location call and uses the order_id field. It is called for code 1.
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
                        // A failure with status 202 sends its message to updateOrder instead of
                        // showError.
                        if (status==202){
                            getView().updateOrder(errMsg);
                        }else {
                            getView().showError(errMsg);
                        }
                    }
                });

    }

    /**
     * 抵达
     */
    public void reachOrder(){
        // Called for location code 3.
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
     * 已到店
     */
    public void taskOrder(){
        // Called for location code 4.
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
     * 送到
     */
    public void overOrder(){
        // Called for location code 5.
        getModel().overOrder(UserPrefManager.getToken(),order_id,
                String.valueOf(positionEntity.longitude),
                String.valueOf(positionEntity.latitue), positionEntity.getAddress())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> objectBaseHttpResult) {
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
     * Single-fix task, obtained through getInstance on the first location(Context, int) call and
     * reused after that.
     */
    private LocationTask locationTask;

    /**
     * Tracking task, created with new on the first location(Context) call. Unlike locationTask, it
     * is public.
     */
    public LocationTask locationTasks;
    /**
     * Fix read by the order actions. Only the single-fix listener writes it.
     */
    private PositionEntity positionEntity;

    /**
     * Latest tracked position, read by addRiderLng. Only the tracking listener writes it, and it
     * is null until that listener's first callback.
     */
    private PositionEntity positionEntitys;
    /**
     * 单次定位，定位成功后按类型执行对应操作
     */
    public void location(Context context,int type){
        if (locationTask==null){
            locationTask =LocationTask.getInstance(context);
        }
        locationTask.startSingleLocate();
        locationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                OrderListPresenter.this.positionEntity =positionEntity;
                if (OrderListPresenter.this.positionEntity !=null){
                    // The type parameter shadows the public type field, so the list filter plays
                    // no part here. The codes are 1 grabOrder, 3 reachOrder, 4 taskOrder and 5
                    // overOrder. Code 2, or any other value, only stores the fix.
                    if (type==1){
                        grabOrder();
                    }else if (type==3){
                        reachOrder();
                    }else if (type==4){
                        taskOrder();
                    }else if (type==5){
                        overOrder();
                    }
                }
            }
        });
    }

    /**
     * 持续定位，记录骑手当前位置
     */
    public void location(Context context){
        if (locationTasks==null){
            locationTasks=new LocationTask(context);
        }
        // Every callback overwrites positionEntitys, even with null. No request is sent from here;
        // addRiderLng decides when the position is reported.
        locationTasks.startLocate();
        locationTasks.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity pos) {
                OrderListPresenter.this.positionEntitys =pos;
            }
        });
    }
}

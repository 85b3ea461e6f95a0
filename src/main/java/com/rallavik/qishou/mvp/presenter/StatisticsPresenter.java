/*
 * Requests statistics for the logged-in user, filtered by the time type the caller sets. It passes
 * non-null data to the view, or the error message on failure.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.StatisticsBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.StatisticsContract;
import com.rallavik.qishou.mvp.model.StatisticsModel;

public class StatisticsPresenter extends BasePresenter<StatisticsContract.Model, StatisticsContract.View> {

    /**
     * Public and read only when statistics() runs, so the view sets it before each call; the empty
     * default is sent unchanged.
     */
    public String time_type = "";

    @Override
    protected StatisticsContract.Model createModel() {
        return new StatisticsModel();
    }

    public void statistics(){
        getModel().statistics(UserPrefManager.getToken(), time_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StatisticsBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StatisticsBean> result) {
                        // A successful reply with null data leaves the view untouched.
                        if (result.getData() != null){
                            getView().statistics(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

}

/*
 * Fetches a paged rank list for the logged-in user and passes each non-null result to the view,
 * along with whether it was a refresh. Each request carries the stored token, the page number, the
 * page size and the caller-set sort value. A refresh goes back to page 1, a load-more advances the
 * counter first, and a failed load-more steps the counter back.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.rallavik.qishou.data.entity.main.RankListBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.RankListContract;
import com.rallavik.qishou.mvp.model.RankListModel;

public class RankListPresenter extends BasePresenter<RankListContract.Model, RankListContract.View> {

    private int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Read when each request is built, so set it before calling getRankList for the new order to
     * apply.
     */
    public String sort = "";

    @Override
    protected RankListContract.Model createModel() {
        return new RankListModel();
    }

    public void getRankList(boolean isRefresh){
        if (isRefresh){
            pageNumber = 1;
        }else {
            pageNumber += 1;
        }
        getModel().getRankList(UserPrefManager.getToken(), String.valueOf(pageNumber), String.valueOf(pageSize), sort)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<RankListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RankListBean> result) {
                        if (result.getData() != null){
                            getView().onLoadData(result.getData(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // Example: after pages 1 and 2, a load-more asks for page 3; if it fails
                        // the counter returns to 2, so the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        getView().showError(errMsg);
                    }
                });
    }

}

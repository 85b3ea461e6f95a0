/*
 * Fetches a paged RankListBean for a token, page, pagesize and sort, and the View's onLoadData
 * gets the whole bean with an isRefresh flag.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.RankListBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface RankListContract {

    interface Model extends IModel {
        /**
         * sort picks which ranking; paging values are strings.
         */
        Observable<BaseHttpResult<RankListBean>> getRankList(String token, String page, String pagesize, String sort);
    }

    interface View extends IView {
    void onLoadData(RankListBean data, boolean isRefresh);

}
}

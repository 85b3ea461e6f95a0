/*
 * Pairs two Model requests with two View callbacks: a paged order history filtered by type and
 * date, and getDays, which takes only the token. Both return an Observable of BaseHttpResult
 * wrapping their bean.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface MyOrderHisContract {

    interface Model extends IModel {
        /**
         * type and date narrow the history; paging values are strings.
         */
        Observable<BaseHttpResult<MyOrderHisBean>> getMyOrderHisList(String token, String page, String pagesize, String type, String date);

        Observable<BaseHttpResult<GetDaysBean>> getDays(String token);
    }

    interface View extends IView {
        /**
         * Gets the whole MyOrderHisBean together with an isRefresh flag, rather than a row list as
         * in MyLocationContract.
         */
        void onLoadData(MyOrderHisBean data, boolean isRefresh);

        void getDays(GetDaysBean bean);
    }
}

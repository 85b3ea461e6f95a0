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
         * days_desc and timeline narrow the history; paging values are strings.
         */
        Observable<BaseHttpResult<MyOrderHisBean>> getMyOrderHisList(String userId, String days_desc, String page, String page_size, String timeline);

        /**
         * Supplies the day options used to build the history request.
         */
        Observable<BaseHttpResult<GetDaysBean>> getDays(String userId);
    }

    interface View extends IView {
        /**
         * isRefresh separates a reload from loading more.
         */
        void onLoadData(MyOrderHisBean data, boolean isRefresh);

        void getDays(GetDaysBean bean);
    }
}

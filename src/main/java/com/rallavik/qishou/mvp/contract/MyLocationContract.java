package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MyLocationBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 接口契约
 */
public interface MyLocationContract {

    interface Model extends IModel {
        /**
         * Paged, and sends the rider's lng, lat and address; every value, including numbers, is
         * passed as a string.
         */
        Observable<BaseHttpResult<MyLocationBean>> getMyLocationList(String token, String page, String pagesize, String lng, String lat, String address);
    }

    interface View extends IView {
        /**
         * isRefresh tells the view whether to replace the list or append a later page.
         */
        void onLoadData(List<MyLocationBean.RowsBean> data, boolean isRefresh);
    }
}

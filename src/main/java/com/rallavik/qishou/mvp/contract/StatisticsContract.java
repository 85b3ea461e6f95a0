/*
 * Requests a StatisticsBean with the token and time_type, and hands the bean whole to the View's
 * statistics callback.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.StatisticsBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface StatisticsContract {

    interface Model extends IModel {
        /**
         * time_type picks the statistics period.
         */
        Observable<BaseHttpResult<StatisticsBean>> statistics(String token, String time_type);
    }

    interface View extends IView {
        void statistics(StatisticsBean data);
    }
}

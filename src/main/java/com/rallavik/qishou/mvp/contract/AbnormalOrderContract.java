/*
 * Pairs a Model request that reports an order, taking the token, order_id and a desc string, with
 * a View callback. The request yields an Observable of BaseHttpResult wrapping BaseEmptyEntity,
 * and the View's abnormalOrder takes no arguments.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface AbnormalOrderContract {

    /**
     * Reports order_id as abnormal, with desc describing the problem.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> abnormalOrder(String token,
                                                                  String order_id,
                                                                  String desc);
    }

    interface View extends IView {
        void abnormalOrder();
    }
}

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
     * Location is passed as strings so the model can forward it unchanged.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> abnormalOrder(String userId,
                                                                  String lat,
                                                                  String lng);
    }

    interface View extends IView {
        /**
         * Called with no data, since the response body is empty.
         */
        void abnormalOrder();
    }
}

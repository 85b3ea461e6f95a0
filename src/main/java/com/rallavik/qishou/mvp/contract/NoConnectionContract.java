/*
 * Sends the token and an order_id, and the View receives the NoConnectionBean returned by the
 * request.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface NoConnectionContract {

    interface Model extends IModel {
        /**
         * Reports that the customer of order_id could not be reached.
         */
        Observable<BaseHttpResult<NoConnectionBean>> noConnection(String token, String order_id);
    }

    interface View extends IView {
        /**
         * Unlike the other order reports, which return BaseEmptyEntity, this one carries a
         * NoConnectionBean payload through to the view.
         */
        void noConnection(NoConnectionBean bean);
    }
}

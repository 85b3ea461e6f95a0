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
         * type picks which no-connection data to fetch.
         */
        Observable<BaseHttpResult<NoConnectionBean>> noConnection(String userId, String type);
    }

    interface View extends IView {
        /**
         * Gets the whole bean.
         */
        void noConnection(NoConnectionBean bean);
    }
}

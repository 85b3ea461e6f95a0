/*
 * Fetches a MessageBean for a token, last_id and type, while the View is given only the nested
 * rows list.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MessageBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 接口契约
 */
public interface NotiMessageContract {

    interface Model extends IModel {
        /**
         * Continues the list from last_id; type picks which messages.
         */
        Observable<BaseHttpResult<MessageBean>> getMessageList(String token, String last_id, String type);
    }

    interface View extends IView {
        /**
         * Takes only the List of MessageBean.ListsBean.RowsBean, so no other part of MessageBean
         * is passed through this method.
         */
        void onShowNetList(List<MessageBean.ListsBean.RowsBean> data);

    }
}

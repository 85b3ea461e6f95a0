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
         * Paged by page_id.
         */
        Observable<BaseHttpResult<MessageBean>> getMessageList(String userId, String type, String page_id);
    }

    interface View extends IView {
        /**
         * Gets only the row list taken from the nested bean, with no refresh flag, so the view
         * cannot tell a reload from an append.
         */
        void onShowNetList(List<MessageBean.ListsBean.RowsBean> data);

    }
}

package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface FeedbackContract {

    /**
     * path is sent as a string together with the feedback text.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String userId,
                                                  String typeId,
                                                  String content,
                                                  String path);
    }

    interface View extends IView {
        /**
         * Callback with no arguments, because the server returns an empty entity.
         */
        void onaddFeedback();
    }
}

/*
 * Pairs one Model request with one View callback. addFeedback sends four strings, the token first,
 * and returns an Observable of BaseHttpResult wrapping BaseEmptyEntity.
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
public interface FeedbackContract {

    /**
     * Sends the feedback text (desc) with its type and the user's phone.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String token,
                                                  String type,
                                                  String user_phone,
                                                  String desc);
    }

    interface View extends IView {
        /**
         * Takes no arguments, so the empty payload of the request is not handed to the view.
         */
        void onaddFeedback();
    }
}

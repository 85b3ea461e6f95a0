/*
 * Sends user feedback through the service from RetrofitUtils.getHttpService() and returns its
 * Observable unchanged; the reply carries no data, so only BaseHttpResult.isSuccess and getMsg
 * tell the outcome.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.FeedbackContract;

import io.reactivex.Observable;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String token, String type, String user_phone, String desc) {
        return RetrofitUtils.getHttpService().addFeedback(token, type, user_phone, desc);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.FeedbackContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, type, user_phone, desc), whatever the contract calls them.
public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String userId, String typeId, String content, String path) {
        return RetrofitUtils.getHttpService().addFeedback(userId, typeId, content, path);
    }
}

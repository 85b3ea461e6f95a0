package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.NotiMessageContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, last_id, type), whatever the contract calls them.
public class NotiMessageModel implements NotiMessageContract.Model {
    @Override
    public Observable<BaseHttpResult<MessageBean>> getMessageList(String userId, String type, String page_id) {
        return RetrofitUtils.getHttpService().getMessageList(userId, type, page_id);
    }
}

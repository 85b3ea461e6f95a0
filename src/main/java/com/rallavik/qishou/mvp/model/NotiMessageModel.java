/*
 * Fetches the rider's messages of one type, with last_id as the paging key, forwarding to the
 * service's getMessageList and returning its Observable unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.NotiMessageContract;

import io.reactivex.Observable;

public class NotiMessageModel implements NotiMessageContract.Model {
    @Override
    public Observable<BaseHttpResult<MessageBean>> getMessageList(String token, String last_id, String type) {
        return RetrofitUtils.getHttpService().getMessageList(token, last_id, type);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.NoConnectionContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, order_id), whatever the contract calls them.
public class NoConnectionModel implements NoConnectionContract.Model {
    @Override
    public Observable<BaseHttpResult<NoConnectionBean>> noConnection(String userId, String type) {
        return RetrofitUtils.getHttpService().noConnection(userId, type);
    }
}

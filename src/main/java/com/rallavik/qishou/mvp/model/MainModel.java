/*
 * Serves the main screen: refreshing the rider's profile, checking the version, switching work
 * status and fetching an upload token. Each method forwards to one service call and returns its
 * Observable unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MainContract;

import io.reactivex.Observable;

public class MainModel implements MainContract.Model {
    /**
     * Forwards to the service's userIndex; MineModel.updateUserIndex makes the same call with the
     * same token.
     */
    @Override
    public Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String token) {
        return RetrofitUtils.getHttpService().userIndex(token);
    }

    /**
     * Called as (type, client_type, "", version_code); the endpoint takes no third value, so it is dropped.
     */
    @Override
    public Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String type, String client_type, String version, String version_code) {
        return RetrofitUtils.getHttpService().checkVersion(type, client_type, version_code);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> workStatus(String token, String type) {
        return RetrofitUtils.getHttpService().workStatus(token, type);
    }

    /**
     * Needs no token; the QiniuTokenBean reply gives an upload token and the base url an uploaded
     * key is served under.
     */
    @Override
    public Observable<BaseHttpResult<QiniuTokenBean>> uploadHead() {
        return RetrofitUtils.getHttpService().uploadHead();
    }
}

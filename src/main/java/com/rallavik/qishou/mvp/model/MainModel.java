package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MainContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order, whatever the contract calls them.
public class MainModel implements MainContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String userId) {
        return RetrofitUtils.getHttpService().userIndex(userId);
    }

    /**
     * Called as (type, client_type, "", version_code); the endpoint takes no third value, so it is dropped.
     */
    @Override
    public Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String app_id, String app_os, String version, String butify) {
        return RetrofitUtils.getHttpService().checkVersion(app_id, app_os, butify);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> workStatus(String userId, String status) {
        return RetrofitUtils.getHttpService().workStatus(userId, status);
    }

    @Override
    public Observable<BaseHttpResult<QiniuTokenBean>> uploadHead() {
        return RetrofitUtils.getHttpService().uploadHead();
    }
}

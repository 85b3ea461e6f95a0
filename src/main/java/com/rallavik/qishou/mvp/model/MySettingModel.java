/*
 * Serves the settings screen with a version check and logout, each forwarding to one service call
 * and returning its Observable unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MySettingContract;

import io.reactivex.Observable;

public class MySettingModel implements MySettingContract.Model {
    /**
     * Called as (type, client_type, "", version_code); the endpoint takes no third value, so it is dropped.
     */
    @Override
    public Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String type, String client_type, String version, String version_code) {
        return RetrofitUtils.getHttpService().checkVersion(type, client_type, version_code);
    }

    /**
     * Sends token and client_type to the service's loginOut; the reply carries no data, so callers
     * look only at the status and msg.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String token, String client_type) {
        return RetrofitUtils.getHttpService().loginOut(token, client_type);
    }
}

/*
 * Refreshes the rider's profile for this screen through the service's userIndex, the same call
 * MainModel.updateUserIndex makes, returning its Observable unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.MineContract;

import io.reactivex.Observable;

public class MineModel implements MineContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String token) {
        return RetrofitUtils.getHttpService().userIndex(token);
    }
}

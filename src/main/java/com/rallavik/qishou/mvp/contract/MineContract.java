/*
 * Requests a UserInfoBean with the token and hands it to the View's updateUserIndex; MainContract
 * declares the same request and callback.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.UserInfoBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface MineContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String token);
    }

    interface View extends IView {
        void updateUserIndex(UserInfoBean userInfoBean);
    }
}

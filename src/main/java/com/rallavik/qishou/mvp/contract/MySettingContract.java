/*
 * Pairs a version check with a sign-out request, each with its own View callback. checkVersion has
 * the same four string parameters as in MainContract, and loginOut sends the token and
 * client_type.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface MySettingContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String type, String client_type, String version, String version_code);

        Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String token, String client_type);
    }

    interface View extends IView {
        void checkSuccess(CheckVersionBean bean);

        /**
         * No arguments; the empty payload of loginOut is not passed on.
         */
        void loginOutSuccess();
    }
}

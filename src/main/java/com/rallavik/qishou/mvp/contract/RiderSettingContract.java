/*
 * Sends one setting with the token, type and status, all as strings, and the View's riderSetting
 * receives two strings.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface RiderSettingContract {

    interface Model extends IModel {
        /**
         * type names the setting and status gives its value.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> riderSetting(String token, String type, String status);

    }

    interface View extends IView {
        /**
         * The parameters are named key and value, while the request sends type and status.
         */
        void riderSetting(String key, String value);
    }
}

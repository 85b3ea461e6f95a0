package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface UpdatePasswordContract {

    interface Model extends IModel {
        /**
         * Argument order is old password, new password, user id, type.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String oldPwd, String newPwd, String userId, String type);
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String countryCode, String rider_id);
        /**
         * Lets the screen log out after a password change.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String userId, String source);

    }

    interface View extends IView {
        void startCountDown();
        void updateSuccess();
        /**
         * Called once logout succeeds, after updateSuccess.
         */
        void loginOutSuccess();
    }
}

package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface MainContract {

    /**
     * Every argument, including status, travels as a string, while the view gets workStatus back
     * as an int.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String userId);
        Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String app_id, String app_os, String version, String butify);
        Observable<BaseHttpResult<BaseEmptyEntity>> workStatus(String userId, String status);
        /**
         * Fetches an upload token only; the upload itself reports back through onUploadInfo and
         * onUploadProgress.
         */
        Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();
    }

    interface View extends IView {
        void updateUserIndex(UserInfoBean userInfoBean);
        void checkSuccess(CheckVersionBean bean);
        /**
         * status is an int here but a string in the model request, so the caller must convert it.
         */
        void workStatus(int status);
        /**
         * fileKey ties a result to the file it came from, since several uploads may be under way.
         */
        void onUploadInfo(String fileKey, boolean isSuccess, String response);
        /**
         * percent is the upload progress for fileKey.
         */
        void onUploadProgress(String fileKey, int percent);
    }
}

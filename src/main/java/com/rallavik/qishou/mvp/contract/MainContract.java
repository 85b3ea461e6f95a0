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
     * Every argument travels as a string; workStatus sends the work status as type, while the
     * view gets it back as an int.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfoBean>> updateUserIndex(String token);
        Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String type, String client_type, String version, String version_code);
        Observable<BaseHttpResult<BaseEmptyEntity>> workStatus(String token, String type);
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
         * status is an int here but is sent as the string type in the model request.
         */
        void workStatus(int status);
        /**
         * fileKey ties a result to the file it came from, since several uploads may be under way;
         * url is the uploaded file's address (base url + "/" + key).
         */
        void onUploadInfo(String fileKey, boolean isSuccess, String url);
        /**
         * percent is the upload progress for fileKey.
         */
        void onUploadProgress(String fileKey, int percent);
    }
}

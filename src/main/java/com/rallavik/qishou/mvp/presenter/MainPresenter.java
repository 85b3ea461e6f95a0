/*
 * Backs the main view. It refreshes the user's profile, reports the work status, checks for an app
 * update, posts the rider's location and uploads an image file. Most calls go through the model
 * with RxSchedulers and BaseObserver. The location post instead builds its own OkHttp request on a
 * new thread, and the image upload goes through QiNiuManager. The public status field is shared:
 * callers set it, workStatus sends it, and uploadRiderCurrentLocal reads it to decide whether to
 * post. The upload token and base URL are cached in AppConfig, so later uploads skip fetching them
 * while both are non-empty.
 */
package com.rallavik.qishou.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.AppUtils;
import com.rallavik.qishou.BuildConfig;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.app.AppConfig;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MainContract;
import com.rallavik.qishou.mvp.model.MainModel;
import com.rallavik.qishou.utils.GsonUtils;
import com.rallavik.qishou.utils.qiniu.OnQiNiuUploadListener;
import com.rallavik.qishou.utils.qiniu.QiNiuManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {


    @Override
    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * A non-null result is passed on even if its data is null, so updateUserIndex must accept
     * null.
     */
    public void updateUser() {
        getModel().updateUserIndex(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfoBean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfoBean> result) {

                        if (result != null) {

                            getView().updateUserIndex(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);

                    }
                });
    }

    /**
     * Posts a JSON body to a fixed server address with the token in a header. Each call starts a
     * new thread and a new OkHttpClient, and the outcome is only logged, so nothing reaches the
     * view or the caller.
     */
    public void uploadRiderCurrentLocal(final String longitude, final String latitude,final String riderId) {

        // no upload while status is 2
        if(status != 2) {

            new Thread(() -> {
                        Map<String, String> map = new HashMap<>();
                        // Longitude comes first, so "120.1" and "30.2" give a locations value of
                        // "120.1,30.2".
                        map.put("locations", longitude + "," + latitude);
                        map.put("riderId", riderId);
                        OkHttpClient client = new OkHttpClient();
                        // GsonUtils turns the map into a JSON object such as
                        // {"locations":"120.1,30.2","riderId":"7"}; key order follows the HashMap
                        // and is not fixed.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.getInstant().toJson(map));
                        // The token is read on this background thread when the request is built,
                        // not when the method was called.
                        final Request request = new Request.Builder().url("http://203.0.113.10:8088/admin/qx-rider/uploadRiderCurrentLocal")
                                .header("token", UserPrefManager.getToken())
                                .post(requestBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.i("", "onFailure: ");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.i("", "onResponse: ");
                                // Closing the response releases its connection; the body is never
                                // read, so the server's reply is ignored.
                                response.close();
                            }
                        });
                    }
            ).start();


        }

    }

    /**
     * Starts at 1; uploadRiderCurrentLocal skips posting while it equals 2. The onFailure
     * parameters named status below shadow this field.
     */
    public int status = 1;


    public void workStatus() {
        // The status is sent as its decimal string, so 1 becomes "1".
        getModel().workStatus(UserPrefManager.getToken(), status + "")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        if (result != null) {
                            // Reports the field's value when the response arrives, so a change
                            // made while the request is in flight is what the view receives.
                            getView().workStatus(status);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // This status is the observer's parameter, not the field, and the field is
                        // left unchanged after a failure.
                        getView().showError(errMsg);

                    }
                });
    }

    public void checkVersion(Activity activity) {
        // Sends the literal 2, the build's client_type, an empty string and the installed app's
        // version code as text.
        getModel().checkVersion(String.valueOf(2), BuildConfig.client_type, "", String.valueOf(AppUtils.getVersionCode(App.getContext())))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CheckVersionBean>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CheckVersionBean> result) {
                        if (result != null) {
                            getView().checkSuccess(result.getData());
                        }
                    }

                    // A failed check sends nothing to the view, not even an error message.
                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {

                    }
                });
    }

    /**
     * If the cached token or URL is empty, the upload runs from inside the token request's success
     * callback; otherwise the cached pair is reused at once.
     */
    public void uploadHead(final File file) {

        // fetch the upload token first if it is not cached yet
        if (AppConfig.QiNiuToken.equals("") || AppConfig.QiNiuUrl.equals("")) {
            getModel().uploadHead().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<QiniuTokenBean>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<QiniuTokenBean> result) {
                            if (result != null) {
                                QiniuTokenBean tokenBean = result.getData();
                                if (tokenBean != null) {
                                    // Both values are stored before uploading, so later calls take
                                    // the else branch while they stay non-empty; null data skips
                                    // the upload and gives the view no callback.
                                    AppConfig.QiNiuToken = tokenBean.getToken();
                                    AppConfig.QiNiuUrl = tokenBean.getUrl();
                                    uplaodFile(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, file);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isNetError, int status) {
                            getView().showError(errMsg);

                        }
                    });

        } else {
            uplaodFile(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, file);
        }
    }

    /**
     * The view receives the file's full address as baseurl + "/" + key, so a key "abc" gives the
     * base followed by "/abc".
     */
    public void uplaodFile(String token, final String baseurl, File file) {
        QiNiuManager.init().startUpload(token, file).setOnUploadListener(new OnQiNiuUploadListener() {

            @Override
            public void onUploadInfo(String key, ResponseInfo info, JSONObject response) {
                // info.isOK() is passed as the success flag; the address is built whether or not
                // the upload succeeded, and only the flag tells the two apart.
                getView().onUploadInfo(key, info.isOK(), baseurl + "/" + key);
            }

            @Override
            public void onUploadProgress(String key, int percent) {
                // Progress arrives as a percentage under the same key, so the view can match it to
                // the upload.
                getView().onUploadProgress(key, percent);
            }
        });
    }

}

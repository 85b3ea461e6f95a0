/*
 * Uploads files to Qiniu cloud storage through one shared UploadManager. It sends uploads in 256
 * KB chunks once a file is over 512 KB, and waits up to 10 seconds to connect and 60 seconds for a
 * response. Callers get the instance from init, can register an OnQiNiuUploadListener, and then
 * call startUpload with an upload token, and each upload gets a generated key under image/. The
 * inner handler classes pass completion and progress on to whichever listener is set at the moment
 * they fire. The cancel signal never cancels.
 */
package com.rallavik.qishou.utils.qiniu;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

public class QiNiuManager {
    private UploadManager uploadManager;
    private static QiNiuManager instance;

    private QiNiuManager() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Returns the shared instance, creating it and its upload configuration on the first call.
     * Later calls return that same object.
     */
    public static QiNiuManager init() {
        if (instance == null)
            instance = new QiNiuManager();
        return instance;
    }


    private String fileDir = "image/";
    /**
     * A running number appended to each key. It only goes up while the instance lives, so the
     * first key ends in _1.
     */
    private int count;


    /**
     * Each upload gets a time-based key with a running number, so uploads within the same
     * millisecond (several picked images) get keys of their own.
     */
    public QiNiuManager startUpload(String qiniutoken, File file) {
        // The options carry no extra params and no mime type, skip the CRC check, and attach the
        // progress and cancel handlers. put returns at once and results arrive later through the
        // handlers.
        uploadManager.put(file, getKey(), qiniutoken,
                new UploadInfoListener(),
                new UploadOptions(null, null, false, new UploadProgressListener(), new UploadCancelListener()));
        return instance;
    }

    /**
     * Builds a key such as "image/img_1700000000000_1"; a "/" is inserted only when fileDir lacks
     * one.
     */
    private String getKey() {
        String fileName = "img_" + System.currentTimeMillis() + "_" + (++count);
        // When fileDir is empty, the key is just the bare file name.
        if (!TextUtils.isEmpty(fileDir)) {
            if (fileDir.endsWith("/")) {
                fileName = fileDir + fileName;
            } else {
                fileName = fileDir + "/" + fileName;
            }
        }
        return fileName;
    }

    /**
     * One listener is shared by all uploads, so setting a new one also redirects callbacks from
     * uploads already running.
     */
    private OnQiNiuUploadListener listener;

    public QiNiuManager setOnUploadListener(OnQiNiuUploadListener listener) {
        this.listener = listener;
        return instance;
    }

    class UploadInfoListener implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (listener != null) {
                listener.onUploadInfo(key, info, response);
            }
        }
    }

    class UploadProgressListener implements UpProgressHandler {
        @Override
        public void progress(String key, double percent) {
            if (listener != null) {
                // percent arrives as a fraction from 0 to 1 and is truncated, so 0.457 is reported
                // as 45.
                listener.onUploadProgress(key, (int) (percent * 100));
            }
        }
    }

    class UploadCancelListener implements UpCancellationSignal {
        @Override
        public boolean isCancelled() {
            // Always returns false, so a started upload can't be stopped from here.
            return false;
        }
    }

}

/*
 * Starts the Tencent X5 web engine setup away from the main thread. Each intent is handled on the
 * IntentService worker thread, which calls QbSdk.initX5Environment with the application context,
 * and the shared callback logs whether view initialization finished.
 */
package com.rallavik.qishou.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.galsatra.baselibs.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

public class X5InitService extends IntentService {

    private static final String TAG = X5InitService.class.getSimpleName();

    public X5InitService() {
        super("X5InitService");
    }
    QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5內核初始化完成的回调
            LogUtils.d(" onViewInitFinished is " + arg0);
        }
        @Override
        public void onCoreInitFinished() {
        }
    };
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The application context outlives this service, which IntentService stops once its queued
        // intents are handled.
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }
}

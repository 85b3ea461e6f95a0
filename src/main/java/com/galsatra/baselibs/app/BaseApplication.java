package com.galsatra.baselibs.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers and lets AppManager follow every activity.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    public static Context getContext() {
        return context;
    }
}

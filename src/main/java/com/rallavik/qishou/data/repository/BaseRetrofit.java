/*
 * Builds, on first use, one Retrofit whose client waits 15 seconds to connect and 30 seconds per
 * read, with Gson for JSON and RxJava 2 call adapters. Every later call hands back that same
 * instance.
 */
package com.rallavik.qishou.data.repository;

import com.rallavik.qishou.app.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on AppConfig.BASE_URL (the host that ApiH5's pages share).
 */
public class BaseRetrofit {

    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

package com.rallavik.qishou.data.repository;

import com.rallavik.qishou.data.api.ApiService;

/**
 * Static access to ApiService, built on the app's shared Retrofit from BaseRetrofit.getInstance().
 */
public class RetrofitUtils extends BaseRetrofit {


    /**
     * Creates a new ApiService proxy from the shared instance on every call.
     */
    public static ApiService getHttpService(){
        return getInstance().create(ApiService.class);
    }


}

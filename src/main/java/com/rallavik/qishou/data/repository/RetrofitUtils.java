package com.rallavik.qishou.data.repository;

import com.rallavik.qishou.data.api.ApiService;

/**
 * Bottom sheet that lists string options and reports the chosen row through ActionListener.
 */
public class RetrofitUtils extends BaseRetrofit {


    /**
     * Creates a new ApiService proxy from the shared instance on every call.
     */
    public static ApiService getHttpService(){
        return getInstance().create(ApiService.class);
    }


}

package com.rallavik.qishou.data.entity.main;

import java.io.Serializable;

/**
 * Upload token and the base url uploaded keys are served under (no trailing slash).
 */
public class QiniuTokenBean implements Serializable {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}

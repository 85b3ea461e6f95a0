/*
 * Callback contract through which QiNiuManager reports each upload's final response and its
 * progress as a whole percentage.
 */
package com.rallavik.qishou.utils.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface OnQiNiuUploadListener {

    void onUploadInfo(String key, ResponseInfo info, JSONObject response);

    void onUploadProgress(String key, int percent);

}

/*
 * Callbacks for upload progress and outcome, each keyed by upload key.
 */
package com.rallavik.qishou.call;

public interface UploadPicListener {
    void onUploadProgress(String key,int precent); //上传图片百分比回调接口
    void onUploadInfo(String key,boolean isSuccess,String resultUrl); //上传图片结果回调接口
}

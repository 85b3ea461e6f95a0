package com.galsatra.baselibs.photo.inter;

import android.content.Intent;

import com.galsatra.baselibs.photo.model.TResult;

/**
 * Picks photos from the gallery; the result comes back through onActivityResult to the
 * TakeResultListener.
 */
public interface TakePhoto {

    /**
     * Opens the gallery for up to limit images (request code 1008).
     */
    void onPickMultiple(int limit);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

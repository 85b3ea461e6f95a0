package com.galsatra.baselibs.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Loads the url cropped to a circle; the placeholder shows while loading and stays when the
     * url is empty or fails. A destroyed activity is skipped, since Glide refuses it.
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}

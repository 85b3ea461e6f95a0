/*
 * Gallery picking backed by the system content chooser. onPickMultiple stores the limit and starts
 * the chooser; the host activity must forward its onActivityResult here, which collects the
 * returned uris, copies up to limit of them into the cache and reports through the listener. The
 * limit kept in the field links the two calls.
 */
package com.galsatra.baselibs.photo.inter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.galsatra.baselibs.photo.model.TImage;
import com.galsatra.baselibs.photo.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    public static final int PICK_MULTIPLE = 1008;

    private final Activity activity;
    private final TakeResultListener listener;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multi-select is asked for only when more than one image is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), PICK_MULTIPLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the host, so they are ignored without calling the
        // listener.
        if (requestCode != PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multiple selection arrives as ClipData, a single one through the data uri; either way
        // the list keeps the picker's order.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            // Picks beyond the limit are dropped, e.g. five uris with limit 3 keep the first
            // three; a copy failure stops the loop and reports the images copied so far.
            for (Uri uri : uris.subList(0, Math.min(limit, uris.size()))) {
                images.add(new TImage(copy(uri).getPath(), ""));
            }
        } catch (Exception e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(new TResult(images), "没有选择图片");
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    /**
     * Copies a picked image into the cache, so it can be read as a file whatever app gave it.
     */
    private File copy(Uri uri) throws Exception {
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}

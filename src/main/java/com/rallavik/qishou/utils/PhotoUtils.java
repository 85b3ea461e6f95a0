/*
 * Static helpers that start the camera, the gallery picker and a crop activity with
 * startActivityForResult. Each result returns to the calling activity's onActivityResult under the
 * request code passed in. The other two methods turn a returned uri into a Bitmap or a file path.
 */
package com.rallavik.qishou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * The intents of the camera, gallery and crop apps, and reading their results back.
 */
public class PhotoUtils {

    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flags let the camera app write the photo into imageUri, including a content
        // uri owned by this app, and read it back.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the crop app for an aspectX:aspectY crop of width x height written to outputUri.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri outputUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false, the crop app does not send the image back in the result intent;
        // the cropped JPEG is written to outputUri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A stream that cannot be opened and data that does not decode both give null, so
            // callers must null-check. try-with-resources closes the stream either way.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file path behind a gallery uri: its media store data column, or the path of a file uri.
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri already holds the path, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content provider for the DATA column of the first row. Only a null cursor or an
        // empty result reaches the fallback below; an exception from the query itself is not
        // caught.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}

/*
 * Plain stand-in for ShareSDK (cn.sharesdk is not served; sign-in and share are services that
 * aren't rebuilt). No account is ever authorised here (isAuthValid() is false), and showUser
 * (sign-in) and share end, on the main thread, in the listener's onError with a Throwable saying
 * the service isn't available here; nothing ever reports a success.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private volatile PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reads the user's profile: not available here. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "sign-in");
    }

    /** There is no stored account to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "share");
    }

    private void fail(int action, String what) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable t = new UnsupportedOperationException(
                name + " " + what + " service is not available here");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, t));
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

/*
 * Wraps JPush calls: stopping and resuming push, reading the registration ID and setting an alias,
 * plus a new-order alert of vibration and notification sound. setAlias queues the alias to
 * mHandler, which calls setAliasAndTags with mAliasCallback. On a 6002 timeout the callback
 * requeues the same alias after 60 seconds, so retries continue until some other code arrives. The
 * alert depends on the user info cached by UserPrefManager.
 */
package com.rallavik.qishou.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.utils.RingtoneUtil;

import java.util.Set;

public class JPushUtils {

    private static final String TAG = "JPushUtils";

    /**
     * Alerts only when cached user info and rider info exist and new_mg_shock converts to 1. The
     * ringtone plays only when a vibrator is present, because both sit inside the same check.
     */
    public static synchronized void setNotiStatus() {

        UserInfo userInfo = UserPrefManager.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (null != userInfo.getRider_info()) {
            int newGotOrderShake = ConverterUtil.getInteger(userInfo.getRider_info().getNew_mg_shock());
            Vibrator vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);

            if (newGotOrderShake == 1) {

                if (vibrator != null && vibrator.hasVibrator()) {
                    long[] pattern = {400, 300, 400, 300}; // 静止400ms - 震动300ms- 静止400ms - 震动300ms
                    // Repeat index -1 plays the pattern once instead of looping.
                    vibrator.vibrate(pattern, -1);
                    RingtoneUtil.playRingTone(App.getContext(), RingtoneManager.TYPE_NOTIFICATION);
                }

            }
        }
    }

    public static void resumePush() {
        // Resumes only when JPush reports push as stopped, so a call while push is running does
        // nothing.
        if (JPushInterface.isPushStopped(App.getContext())) {
            JPushInterface.resumePush(App.getContext());
        }
    }

    public static void stopJPush() {
        JPushInterface.stopPush(App.getContext());
    }

    public static void uploadRegId(Context context) {
        String regId = JPushInterface.getRegistrationID(context);
        if (TextUtils.isEmpty(regId)) {
            return;
        }
    }

    public static String getRegistrationID() {
        // Turns a null or empty ID into "", so callers never get null.
        String id = JPushInterface.getRegistrationID(App.getContext());
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // 0 is success. 6002 schedules a retry with the same alias after 1000 * 60 ms. Any
            // other code is only logged and never retried.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
                    break;
            }
        }

    };

    /**
     * The message id shared by setAlias and the timeout retry.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Bound to the looper of the thread that first loads JPushUtils. All alias requests and
     * delayed retries pass through it.
     */
    @SuppressLint("HandlerLeak")
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Tags are passed as null, so only the alias from msg.obj is set; the result
                    // returns to mAliasCallback.
                    JPushInterface.setAliasAndTags(App.getContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Does not call JPush directly. Queuing through mHandler gives first attempts and retries the
     * same path.
     */
    public static void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
}

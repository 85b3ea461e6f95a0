/*
 * Plain stand-in for the JPush client (cn.jpush is not served, and push needs JPush's servers):
 * the static members the app calls. It keeps the state they set (started/stopped, the alias) on
 * this device. Messages reach the app as JPush delivers them: a broadcast with the action
 * ACTION_MESSAGE_RECEIVED and the text in EXTRA_MESSAGE, which a run sends itself.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean stopped = true;
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * No registration with JPush's servers happens here, so there is no id.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> tags, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, tags);
        }
    }

    public static String getAlias() {
        return alias;
    }
}

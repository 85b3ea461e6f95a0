/*
 * Plain stand-in for ShareSDK (cn.sharesdk is not served; sign-in and share are services that
 * aren't rebuilt): how a Platform reports the end of showUser or share.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

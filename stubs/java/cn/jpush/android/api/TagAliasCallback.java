/*
 * Stand-in for JPush (cn.jpush is not served; push is a remote service): the callback the app
 * implements.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

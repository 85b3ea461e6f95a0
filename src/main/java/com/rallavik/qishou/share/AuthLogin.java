/*
 * Runs third-party login through ShareSDK and reports the outcome to one registered
 * AuthLoginCallBack. authorize either reports an authorization that is already valid at once, or
 * sets this object as the platform listener and calls showUser, so that the SDK answers through
 * onComplete, onError or onCancel. Every outcome is packed into a ShareMessage with what
 * AUTO_LOGIN_CALL_BACK and arg1 1, -1 or 0, passed through the Handler, and dispatched by
 * sendShareMessage, which shows toasts and then calls the callback. The singleton shares its
 * context and callback among all callers.
 */
package com.rallavik.qishou.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.rallavik.qishou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权登录单例类
 *
 */
public class AuthLogin implements PlatformActionListener {
    /**
     * 登录自动回调
     */
    private final static int AUTO_LOGIN_CALL_BACK = 0xff9b;

    /**
     * Set by authorize and used for every toast in sendShareMessage, so authorize must run before
     * any result is dispatched.
     */
    private Context context;
    private static AuthLogin instance;
    /**
     * Optional: each branch checks for null, so failures and cancels are still toasted without a
     * listener. The last setAuthLoginCallBack call wins.
     */
    private AuthLoginCallBack callBack;

    public interface AuthLoginCallBack {
        void authLoginSuccess(PlatformDb db);
        void authLoginFail(Throwable throwable);
        void authLoginCancel();
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still get a single instance.
     */
    public static synchronized AuthLogin getInstance() {
        if (instance == null) {
            instance = new AuthLogin();
        }
        return instance;
    }

    /**
     * A null or empty name returns false without asking ShareSDK.
     */
    public static boolean isAuthValid(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        Platform plat = ShareSDK.getPlatform(name);
        return plat.isAuthValid();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Copies the fields back into a ShareMessage so that dispatch runs in sendShareMessage
            // on the handler's thread.
            ShareMessage shareMessage = new ShareMessage();
            shareMessage.arg1 = msg.arg1;
            shareMessage.obj = msg.obj;
            shareMessage.what = msg.what;
            sendShareMessage(shareMessage);
        }
    };


    public void authorize(Context context, String name) {
        if (name == null || context == null) {
            return;
        }

        this.context = context;
        Platform plat = ShareSDK.getPlatform(name);
        // Already authorized: success is reported through the same handler path as a fresh login,
        // with the platform as obj.
        if (plat.isAuthValid()) {
            ShareMessage message = new ShareMessage();
            message.what = AUTO_LOGIN_CALL_BACK;
            message.arg1 = 1;
            message.obj = plat;
            onHanderMessage(message);
        } else {
            plat.setPlatformActionListener(this);
            // The result arrives in one of the listener methods below, because this object was
            // just set as the listener.
            plat.showUser(null);
        }
    }

    public void removeAuthorize(String name) {
        if (name == null) {
            return;
        }
        Platform plat = ShareSDK.getPlatform(name);
        // Only an account that is still authorized is removed; otherwise nothing happens.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

    }

    /**
     * 执行授权,获取用户信息
     */
    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // 输出所有授权信息
         for (Map.Entry<String, Object> map : res.entrySet()) {
             Log.e("onComplete", map.getKey() + "---->" + map.getValue());
         }

        ShareMessage message = new ShareMessage();
        message.what = AUTO_LOGIN_CALL_BACK;
        message.arg1 = 1;
        message.obj = plat;
        onHanderMessage(message);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        ShareMessage message = new ShareMessage();
        message.what = AUTO_LOGIN_CALL_BACK;
        message.arg1 = -1;
        // For a failure, obj is a two-element list holding the platform name and then the
        // throwable, which matches the casts in the -1 branch of sendShareMessage.
        List<Object> obs = new ArrayList<Object>();
        obs.add(plat.getDb().getPlatformNname());
        obs.add(t);
        message.obj = obs;
        onHanderMessage(message);
        // The name was already copied into the list and the message is only queued, so the handler
        // reads the name after the account has been removed.
        plat.removeAccount(true);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // 操作取消
        ShareMessage message = new ShareMessage();
        message.what = AUTO_LOGIN_CALL_BACK;
        // No obj is set, and the cancel branch does not read one.
        message.arg1 = 0;
        onHanderMessage(message);
    }

    public void setAuthLoginCallBack(AuthLoginCallBack authCallback){
        this.callBack = authCallback;
    }

    /**
     * Converts to an android Message and queues it, and the handler converts it back. Every result
     * is therefore handled later on the handler's thread, never inside the caller's stack.
     */
    public void onHanderMessage(ShareMessage shareMessage) {
        Message msg = handler.obtainMessage();
        msg.what = shareMessage.what;
        msg.arg1 = shareMessage.arg1;
        msg.obj = shareMessage.obj;
        handler.sendMessage(msg);
    }

    public void sendShareMessage(ShareMessage msg) {

        // Only AUTO_LOGIN_CALL_BACK is handled. Any other what value, or an arg1 other than 1, -1
        // or 0, does nothing.
        switch (msg.what) {
            case AUTO_LOGIN_CALL_BACK: {
                switch (msg.arg1) {
                    case 1:
                    {
                        if (callBack!=null){
                            Platform plat= (Platform) msg.obj;
                            callBack.authLoginSuccess(plat.getDb());
                        }
                        // 成功的回调
                    }
                    break;
                    case -1:
                    {
                        List<Object> obs = (List<Object>) msg.obj;
                        // 失败的回调
                        String pattern = (String) obs.get(0);
                        Throwable t = (Throwable) obs.get(1);
                        // Exceptions are matched by simple class name, so a missing WeChat,
                        // Google+ or QQ client gets its own toast. For example, a
                        // QQClientNotExistException shows ssdk_qq_client_inavailable.
                        String expName = t.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                ||
                                "WechatTimelineNotSupportedException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_wechat_client_inavailable,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else if ("GooglePlusClientNotExistException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_google_plus_client_inavailable,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else if ("QQClientNotExistException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_qq_client_inavailable,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Other errors name the platform: SinaWeibo.NAME becomes 微博, which
                            // gives the toast 微博授权失败. Names other than WeChat and Weibo are shown
                            // as they are.
                            if (Wechat.NAME.equals(pattern)) {
                                pattern = "微信";
                            } else if (SinaWeibo.NAME.equals(pattern)) {
                                pattern = "微博";
                            }

                            Toast.makeText(context, pattern + "授权失败", Toast.LENGTH_SHORT).show();
                        }

                        // The callback receives the throwable whichever toast was shown.
                        if (callBack!=null){
                            callBack.authLoginFail(t);
                        }
                    }
                    break;
                    case 0:
                    {
                        // 取消的回调
                        Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
                        if (callBack!=null){
                            callBack.authLoginCancel();
                        }
                    }
                    break;
                }

            }
            break;
        }
    }
}

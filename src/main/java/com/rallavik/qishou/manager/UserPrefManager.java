/*
 * Keeps the logged-in UserInfo as one object under AppKey.USER_OBJ through SpUtil and answers
 * questions from it: whether someone is logged in, the token, and three confirm settings from the
 * rider info. Two sign-out methods wipe SpUtil storage and the "GalsaTraCache" cache before
 * finishing every activity; loginOut also resets the push alias and clears local messages.
 */
package com.rallavik.qishou.manager;

import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.FileUtils;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.app.AppKey;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.local.MessageLocalManager;
import com.rallavik.qishou.push.JPushUtils;
import com.rallavik.qishou.utils.SpUtil;

public class UserPrefManager {

    public static void saveUserInfo(UserInfo userInfo) {
        SpUtil.putObject(App.getContext(), AppKey.USER_OBJ, userInfo);
    }

    public static UserInfo getUserInfo() {
        return (UserInfo) SpUtil.getObject(App.getContext(), AppKey.USER_OBJ);
    }

    public static int slideConfirm() {
        // 0 is returned when there is no stored user or no rider info; otherwise the field goes
        // through ConverterUtil.getInteger. grabConfirm and slipConfirm work the same way on their
        // own field.
        int confirm = 0;
        UserInfo info = getUserInfo();
        if (info != null && info.getRider_info() != null) {
            confirm = ConverterUtil.getInteger(info.getRider_info().getSlide_confirm());
        }
        return confirm;
    }

    public static int grabConfirm() {
        int confirm = 0;
        UserInfo info = getUserInfo();
        if (info != null && info.getRider_info() != null) {
            confirm = ConverterUtil.getInteger(info.getRider_info().getGrab_confirm());
        }
        return confirm;
    }

    public static int slipConfirm() {
        int confirm = 0;
        UserInfo info = getUserInfo();
        if (info != null && info.getRider_info() != null) {
            confirm = ConverterUtil.getInteger(info.getRider_info().getSlip_confirm());
        }
        return confirm;
    }

    public static boolean isLogged() {
        UserInfo user = (UserInfo) SpUtil.getObject(App.getContext(), AppKey.USER_OBJ);
        // Logged in means only that an object is stored under USER_OBJ; the token inside it is not
        // checked.
        return user != null;
    }


    public static void logOut() {
        SpUtil.clear(App.getContext());
        FileUtils.cleanCache(App.getContext(), "GalsaTraCache");
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Does what logOut does, plus setting the push alias to the string "null" and clearing stored
     * messages, with finishing activities still the last step.
     */
    public static void loginOut() {
        SpUtil.clear(App.getContext());
        FileUtils.cleanCache(App.getContext(), "GalsaTraCache");

        JPushUtils.setAlias("null");
        MessageLocalManager.getInstance().clearAll();
        AppManager.getInstance().finishAllActivity();
    }

    public static String getToken() {
        // Stays "" when no user is stored; otherwise it is user.token exactly as stored.
        String token = "";
        UserInfo user = (UserInfo) SpUtil.getObject(App.getContext(), AppKey.USER_OBJ);
        if (user != null) {
            token = user.token;
        }
        return token;
    }


}

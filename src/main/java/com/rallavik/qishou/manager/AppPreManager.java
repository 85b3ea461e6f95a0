/*
 * Stores and reads app settings as strings in one private SharedPreferences file, and builds typed
 * flag getters and setters on top of the two generic methods. Every typed getter goes through
 * getSharedPreferences, which yields "" for a missing key, so each flag has a defined value before
 * it is ever written.
 */
package com.rallavik.qishou.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallavik.qishou.app.App;
import com.rallavik.qishou.app.AppKey;

public class AppPreManager {
	/**
	 * 存放键值对
	 * 
	 * @param context
	 * @param attr
	 *            :键
	 * @param value
	 *            ：值
	 */
	public static void setSharedPreferences(Context context, String attr,
			String value) {
		// The context must be non-null here; the getter below returns "" for a null context
		// instead.
		SharedPreferences preference = context.getSharedPreferences(
				"RayArrayingSharedPreferences", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor edit = preference.edit();
		edit.putString(attr, value);
		// commit writes synchronously, so a read right after this call sees the new value; its
		// boolean result is not checked.
		edit.commit();
	}

	/**
	 * 取键对应的值
	 * 
	 * @param context
	 * @param attr
	 *            :键
	 * @return
	 */
	public static String getSharedPreferences(Context context, String attr) {
		// "" stands both for a missing key and for a null context, and the typed getters below
		// rely on that.
		String result = "";
		if (context != null) {
			SharedPreferences preference = context.getSharedPreferences(
					"RayArrayingSharedPreferences", Context.MODE_PRIVATE);
			if (preference != null) {
				result = preference.getString(attr, "");
			}
		}
		return result;
	}

	/**
	 * 设置第一次登陆
	 */
	public static void setFirstLogin() {
		setSharedPreferences(App.getContext(), AppKey.First_Login, "first");
	}

	public static boolean getFirstLogin() {
		String value = getSharedPreferences(App.getContext(), AppKey.First_Login);
		// True until setFirstLogin has stored "first"; a missing key reads as "", so a fresh
		// install reports true.
		return value.equals("");
	}

	public static void setSign(boolean sign) {
		setSharedPreferences(App.getContext(), AppKey.SIGN_SETTING, sign ? "yes" : "no");
	}

	public static boolean isSign() {
		String value = getSharedPreferences(App.getContext(), AppKey.SIGN_SETTING);
		return (value.equals("yes"));
	}

	public static boolean getDownMobileNet() {
		String value = getSharedPreferences(App.getContext(), AppKey.DOWN_MOBILE_NET);
		if (value.equals("yes")) {
			return true;
		} else {
			return false;
		}
	}

	public static void setDownMobileNetStatus(String str) {
		// The string is stored as given, but getDownMobileNet reads true only for exactly "yes",
		// so any other value, including "YES", reads false; the play setter below behaves the
		// same.
		setSharedPreferences(App.getContext(), AppKey.DOWN_MOBILE_NET, str);
	}

	public static boolean getPlayMobileNet() {
		String value = getSharedPreferences(App.getContext(), AppKey.Play_MOBILE_NET);
		if (value.equals("yes")) {
			return true;
		} else {
			return false;
		}
	}

	public static void setPlayMobileNetStatus(String str) {
		setSharedPreferences(App.getContext(), AppKey.Play_MOBILE_NET, str);
	}
}

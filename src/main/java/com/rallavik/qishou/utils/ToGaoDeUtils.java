/*
 * Builds one navigation intent for a point. When the Gaode package is installed, an androidamap
 * navi uri is addressed to that package. Otherwise an AMap marker web page opens in whatever
 * handles https. The place name and the app label are URL-encoded first. A null context or point
 * returns without doing anything.
 */
package com.rallavik.qishou.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.location.DPoint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Navigation to a point: the Gaode (AMap) app when it is installed, else the AMap web page.
 */
public class ToGaoDeUtils {

    public static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static void openGaode(Context context, String address, DPoint point) {
        if (context == null || point == null) {
            return;
        }
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        // A null address is encoded as an empty string, so the poiname or name parameter is blank
        // rather than "null".
        String name = encode(address == null ? "" : address);
        Intent intent;
        if (isInstalled(context, GAODE_PACKAGE)) {
            // The app's own visible label is sent as sourceApplication.
            String app = encode(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
            // dev=0: the point is already in GCJ-02, as AMap gives it; style=2: avoid highways.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + app
                    + "&poiname=" + name + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setPackage makes sure only the Gaode app can receive the navi uri.
            intent.setPackage(GAODE_PACKAGE);
        } else {
            // The web url takes longitude first and then latitude, the reverse of the lat and lon
            // parameters in the app uri.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/marker?position="
                    + lon + "," + lat + "&name=" + name));
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app or browser handles the intent.
            Toast.makeText(context, "未找到可用的地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so in practice this returns the
            // encoded text.
            return s;
        }
    }
}

package com.galsatra.baselibs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 读取资源文件工具类
 */
@SuppressLint("Recycle")
public class ValuesUtil {
    /**
     * 获取string.xml中的字符串
     *
     * @param context 上下文对象
     * @param resId   values.xml中string标签id
     * @return 返回string的值
     */
    public static String getStringResources(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取values.xml中的int类型
     *
     * @param context
     * @param resId
     * @return
     */
    public static int getIntResources(Context context, int resId) {
        return context.getResources().getInteger(resId);
    }

    /**
     * 获取values.xml中color字段定义颜色值
     *
     * @param context
     * @param resId   id
     * @return 返回color定义的颜色值
     */
    public static int getColorResources(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * 获取values.xml中dimen字段定义的值
     *
     * @param context
     * @param resId
     * @return
     */
    public static float getDimensResources(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * 获取Drawable.xml中保定的数组
     *
     * @param context
     * @param arrayId
     * @return
     */
    public static TypedArray getDrawableArray(Context context, int arrayId) {
        // The returned TypedArray is not recycled here. The caller owns it.
        return context.getResources().obtainTypedArray(arrayId);
    }

    /**
     * 返回strings.xml中的arrays标签字符串数组
     *
     * @param context 上下文对象
     * @param arrayId strings.xml中arrays列表标签定义的id
     * @return 返回arrays对应的字符串数组
     */
    public static String[] getStringArray(Context context, int arrayId) {
        return context.getResources().getStringArray(arrayId);
    }

    /**
     * 返回arrays.xml中的ArrayList列表
     *
     * @param context
     * @param arrayId
     * @return
     */
    public static ArrayList<String> getStringArrayList(Context context, int arrayId) {
        // The result is a new mutable list in the same order as the string-array resource.
        String[] itemList = getStringArray(context, arrayId);
        ArrayList<String> arrayList = new ArrayList<String>();
        int size = itemList.length;
        for (int i = 0; i < size; i++)
            arrayList.add(itemList[i]);
        return arrayList;
    }

    /**
     * 获取int数组资源
     *
     * @param context
     * @param arrayId
     * @return
     */
    public static int[] getIntArray(Context context, int arrayId) {
        return context.getResources().getIntArray(arrayId);
    }


    /**
     * 验证字符串是否为数字和字母
     *
     * @param userName
     * @return 验证通过返回true
     */
    public static boolean isLetterDigit(String userName) {
        // Only ASCII letters and digits match, and the plus sign means an empty string returns
        // false.
        String regex = "^[a-z0-9A-Z]+$";
        return userName.matches(regex);
    }

    /**
     * 读取assets下的文件内容
     *
     * @param context
     * @return
     */
    public static String readAssets(Context context, String filename) {
        InputStream is = null;
        String text = null;
        try {
            // 根据文件名读取assets下的文件，获取文件字节流
            is = context.getAssets().open(filename);
            // The file is read in 1024-byte chunks until read returns -1. Only the bytes actually
            // read are written each time.
            byte[] bt = new byte[1024];
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            while (true) {
                int length = is.read(bt);
                if (length == -1)
                    break;
                bo.write(bt, 0, length);
            }
            is.close();
            bo.close();
            // The bytes are decoded with the platform default charset.
            text = new String(bo.toByteArray());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // On success the stream was already closed above, so it is closed again here. On
            // failure this is the only close.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Returns null when the asset cannot be opened or read.
        return text;
    }

    /**
     * Formats with exactly two decimals. The pattern's "#" drops the leading zero before the
     * point, so one is put back after any sign. For example, 0.5 formats to ".50", which becomes
     * "0.50", -0.5 becomes "-0.50", and 12.3 becomes "12.30".
     */
    public static String formatMoneyStr(float money) {
        DecimalFormat df = new DecimalFormat("#.00");
        String moneyStr = df.format(money);
        if(moneyStr.startsWith(".") || moneyStr.startsWith("-.")){
            moneyStr = moneyStr.replace(".", "0.");
        }
        return moneyStr;
    }
}

/*
 * Application subclass that sets up process-wide services before any screen runs: multidex when
 * the context is attached, then StrictMode, MobSDK, city data, JPush and the sound pool in
 * onCreate. A static block registers default header and footer factories for every
 * SmartRefreshLayout as soon as the class loads. City data is parsed once from the city.json asset
 * into a static list that getListAggregateEntity hands out, so callers get null until onCreate has
 * run.
 */
package com.rallavik.qishou.app;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.AggregateEntity;
import com.rallavik.qishou.utils.SoundUtils;

import java.util.List;

public class App extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the rest of startup.
        MultiDex.install(this);
    }

    // 城市listjson
    private static List<AggregateEntity.Aggregate> list = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // file://URI暴露给另一个应用程序（使用FLAG_GRANT_READ_URI_PERMISSION）
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        MobSDK.init(this);

        // 初始化城市数据
        initCityData();
        // 极光推送初始化
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // 设置免打扰模式开启时间。两组时间分别是开始的小时和分钟，结束的小时和分钟。
        // 整天为免打扰为00：00-23:59，即开始的小时和分钟一样比如都为“12”，但结束小时小于开始小时比如“11”，那就是第二天的11:59分。
        JPushInterface.setSilenceTime(getContext(), 0, 0, 23, 59);
        SoundUtils.getInstance().initPool(this);
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.color_666);//全局设置主题颜色
            layout.setDisableContentWhenRefresh(true);//下拉刷新不能滑动列表
            layout.setHeaderHeight(60);
            ClassicsHeader header = new ClassicsHeader(context).setTextSizeTitle(15);
            return header;//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            layout.setDisableContentWhenLoading(true);//上拉加载不能滑动列表
            // A list too short to fill the screen cannot trigger load-more.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            layout.setPrimaryColorsId(R.color.white, R.color.color_666);//全局设置主题颜色
            // Load-more waits for an explicit pull-up instead of firing when the list reaches its
            // end.
            layout.setEnableAutoLoadMore(false);
            layout.setFooterHeight(60);
            ClassicsFooter footer = new ClassicsFooter(context).setTextSizeTitle(15);
            return footer;
        });
    }



    public void initCityData() {
        String city = ValuesUtil.readAssets(getContext(), "city.json");
        // The anonymous TypeToken subclass keeps the List element type that erasure would drop, so
        // Gson builds Aggregate objects instead of generic maps.
        list = new Gson().fromJson(city, new TypeToken<List<AggregateEntity.Aggregate>>() {
        }.getType());
    }

    /**
     * Returns the shared list itself, not a copy, and returns null if initCityData has not run
     * yet.
     */
    public static List<AggregateEntity.Aggregate> getListAggregateEntity() {
        return list;
    }
}

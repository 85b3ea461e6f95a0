/*
 * Wraps an AMapLocationClient that reports each result back to this object, which turns it into a
 * PositionEntity and passes that to the registered OnLocationGetListener. getInstance lazily
 * creates one shared instance from the first Context it receives, and later calls ignore their
 * argument. clear only drops that reference; it does not stop or destroy the client.
 * setOnLocationGetListener must be called before any result arrives, because onLocationChanged
 * calls the listener without a null check. startSingleLocate asks for one fix and startLocate for
 * repeated fixes, while onDestroy stops the client and releases it.
 */
package com.rallavik.qishou.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galsatra.baselibs.utils.LogUtils;
import com.rallavik.qishou.utils.GsonUtils;

public class LocationTask implements AMapLocationListener, OnLocationGetListener {

    private AMapLocationClient mLocationClient;

    private Context mContext;

    private static LocationTask mLocationTask;

    /**
     * Receives every delivered position, whether it is a real fix or the fallback.
     */
    private OnLocationGetListener mOnLocationGetListener;

    public LocationTask(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);
        mContext = context;
    }

    public static LocationTask getInstance(Context context) {
        if (mLocationTask == null) {
            mLocationTask = new LocationTask(context);
        }
        return mLocationTask;
    }

    public static void clear() {
        mLocationTask = null;
    }

    public void setOnLocationGetListener(OnLocationGetListener onGetLocationListener) {
        this.mOnLocationGetListener = onGetLocationListener;
    }

    /**
     * 单次定位，可用于进入APP时获取定位
     */
    public void startSingleLocate() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(false);
        // Repeats a fix every 5000 ms until stopLocate or onDestroy is called.
        mLocationOption.setInterval(5000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        mLocationClient.stopLocation();
    }

    public void onDestroy() {
        stopLocate();
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and the listener is not called.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                PositionEntity entity = new PositionEntity();
                entity.latitue = amapLocation.getLatitude();
                entity.longitude = amapLocation.getLongitude();
                entity.poiName = amapLocation.getPoiName();
                // Each text field is copied only when non-empty, so a blank value keeps
                // PositionEntity's default. poiName is copied as is, and city_id and area_id keep
                // their defaults.
                if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                    entity.address = amapLocation.getAddress();
                }
                if (!TextUtils.isEmpty(amapLocation.getProvince())) {
                    entity.province = amapLocation.getProvince();
                }
                if (!TextUtils.isEmpty(amapLocation.getCity())) {
                    entity.city = amapLocation.getCity();
                }
                if (!TextUtils.isEmpty(amapLocation.getDistrict())) {
                    entity.area = amapLocation.getDistrict();
                }
                //定位成功回调信息，设置相关消息
                String gs = GsonUtils.getInstant().toJson(entity);
                LogUtils.e(gs);
                mOnLocationGetListener.onLocationGet(entity);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtils.d("Location", amapLocation.getErrorInfo());
                //定位失败时回调默认位置
                String gs = "{\"address\":\"浙江省杭州市西湖区示例路1号靠近示例大厦\",\"area\":\"西湖区\",\"area_id\":2146,\"city\":\"杭州市\",\"city_id\":176,\"latitue\":30.300711,\"longitude\":120.099273,\"poiName\":\"示例大厦\",\"province\":\"浙江省\"}";
                // On any error code the listener still receives a position, parsed from the fixed
                // JSON above. A caller therefore cannot tell a failed fix from a real one by the
                // result alone.
                mOnLocationGetListener.onLocationGet(GsonUtils.getInstant().toObject(gs,PositionEntity.class));
            }
        }
    }


    /**
     * Does nothing: results go only to mOnLocationGetListener, not to this method.
     */
    @Override
    public void onLocationGet(PositionEntity entity) {

    }
}

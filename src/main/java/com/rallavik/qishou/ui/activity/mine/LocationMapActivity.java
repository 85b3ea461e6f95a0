/*
 * Shows the device's position on a 2D AMap map and lists location records from the presenter below
 * it. init fetches the map once and starts a single high-accuracy location fix with address
 * lookup. A successful fix stores the coordinates and address in fields, centres the camera,
 * places a marker and asks the presenter for a fresh first page. The presenter answers through
 * onLoadData or showError, and load-more requests reuse the stored coordinates. The activity's
 * lifecycle callbacks are forwarded to the MapView.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.mvp.contract.MyLocationContract;
import com.rallavik.qishou.mvp.presenter.MyLoactionListPresenter;
import com.rallavik.qishou.ui.adapter.LocationListAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

import java.util.List;

public class LocationMapActivity extends BaseMvpActivity<MyLoactionListPresenter> implements MyLocationContract.View, AMapLocationListener
        , OnRefreshLoadMoreListener {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LocationListAdapter mLocationListAdapter;

    private AMap aMap;//地图
    /**
     * Longitude, latitude and address keep their defaults (0.0, 0.0 and "") until the first
     * successful fix, and every list request sends whatever they hold at that moment.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String address="";//地址

    /**
     * Created once in setUpMap, then stopped and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;//定义声明AMapLocationClient类对象，一个windows应用对应一个locationclient，建议和app的生命周期保持一致

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView only works if it gets the activity's lifecycle calls; this one hands over saved
        // state so the map can restore itself.
        map.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected MyLoactionListPresenter createPresenter() {
        return new MyLoactionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_map;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("我的定位");
        init();
        mLocationListAdapter = new LocationListAdapter(R.layout.item_location_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mLocationListAdapter);
    }

    @Override
    public void onLoadData(List<MyLocationBean.RowsBean> rows, boolean isRefresh) {
        // A non-empty page either replaces the list (refresh) or is appended (load more), and each
        // closes its own indicator. An empty refresh shows the empty view. An empty load-more
        // marks the footer as having no more data, so more pages are not requested; for example, a
        // second page with 0 rows and isRefresh false ends paging.
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mLocationListAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mLocationListAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            }else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // The caller does not say which request failed, so both the refresh and the load-more
        // indicators are closed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Copies the last fix into the presenter's public fields before the request, since the
     * presenter reads them from there; "" + turns a double such as 0.0 into "0.0".
     */
    private void onLoadData(boolean isRefresh){
        mPresenter.lng = "" + longitude;
        mPresenter.lat = "" + latitude;
        mPresenter.address = "" + address;
        mPresenter.getMyLoactionList(isRefresh);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes map setup run only once, and setUpMap's own null check does the
        // same for the location client.
        if (aMap == null) {
            aMap = map.getMap();
            //不显示定位标志  会显示默认定位符号  所以隐藏在这里
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //声明AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = null;
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address lookup must be on here, or getAddress in onLocationChanged has nothing to
            // return.
            mLocationOption.setNeedAddress(true);
            //如果为true，设置成单次定位,false会根据interval值持续定位
            mLocationOption.setOnceLocation(true);
            //设置是否主动扫描wifi
            mLocationOption.setWifiActiveScan(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 设置一些amap的Marker属性
     */
    private void setMarker(double lon,double lat) {
        WindowManager wm = this.getWindowManager();
        int intleft = wm.getDefaultDisplay().getWidth() / 2;
        int intbottom = wm.getDefaultDisplay().getHeight() / 4;
        MarkerOptions markerOptions = new MarkerOptions();
        // LatLng takes latitude first, so the arguments are swapped relative to this method's
        // (lon, lat) order.
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.visible(true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                0));
        markerOptions.icon(bitmapDescriptor);
        aMap.addMarker(markerOptions);
    }

    /**
     * 定位成功后回调函数aMapLocationListener定位接口监听
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored, so the screen stays as it is.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                longitude = aMapLocation.getLongitude();//获取经度
                latitude = aMapLocation.getLatitude();//获取纬度
                address = aMapLocation.getAddress();//地址，如果选择了逆地址编码模式
                LatLng latlng = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                // moveCamera jumps to the fix without animating, at zoom level 17.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
                setMarker(longitude, latitude);
                // The first list request waits until this point, so it carries real coordinates
                // and not the defaults.
                onLoadData(true);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Toast.makeText(this, "定位失败,请打开定位权限", Toast.LENGTH_SHORT).show();
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e("AmapErr", errText);
                // No list request is made after a failed fix, so the empty view is all the list
                // area shows.
                mLoadingLayout.showEmpty();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        // The MapView is released before the location client, and super.onDestroy runs only after
        // both.
        if (map != null) {
            map.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
        super.onDestroy();
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loading more sends isRefresh false with the same stored coordinates and address.
        onLoadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh only closes the indicator; the list is reloaded only when a location fix
        // succeeds.
        mRefreshLayout.finishRefresh();
    }
}

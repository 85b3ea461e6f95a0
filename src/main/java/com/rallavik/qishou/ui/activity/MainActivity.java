/*
 * Runs the rider's main screen: a left drawer with profile and work-status controls, four order
 * tabs in a pager, and an overflow popup menu. A location client started in initView stores each
 * successful fix in mLatitude and mLongitude, and mHandler uploads the latest stored fix through
 * the presenter on a repeating 30 second cycle that initData starts and onDestroy stops. The
 * presenter handles work status, user info, the version check and avatar upload, and its results
 * come back through the View callbacks such as updateUserIndex, workStatus, checkSuccess and
 * updateProgress. The avatar flow goes from the action sheet to the gallery or the camera (after a
 * permission check), then a crop and an upload, all routed through onActivityResult. EventBus
 * subscribers let other screens change the work status, mark the rider busy or open the
 * install-permission dialog.
 */
package com.rallavik.qishou.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.dialog.ActionSheetDialog;
import com.rallavik.qishou.dialog.ActionSheetListDialog;
import com.rallavik.qishou.dialog.CheckVersionDialog;
import com.rallavik.qishou.dialog.DualButtonDialog;
import com.rallavik.qishou.event.MainEvent;
import com.rallavik.qishou.event.RefreshWaitOrderEvent;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;
import com.rallavik.qishou.event.WorkStatusEvent;
import com.rallavik.qishou.event.WorkStatusMainEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MainContract;
import com.rallavik.qishou.mvp.presenter.MainPresenter;
import com.rallavik.qishou.ui.activity.mine.HelpTypeActivity;
import com.rallavik.qishou.ui.activity.mine.LocationMapActivity;
import com.rallavik.qishou.ui.base.BaseFragmentAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.ui.fragment.order.NewTaskOrderFrgment;
import com.rallavik.qishou.ui.fragment.order.OverOrderFrgment;
import com.rallavik.qishou.ui.fragment.order.PickupOrderFrgment;
import com.rallavik.qishou.ui.fragment.order.WaitOrderFrgment;
import com.rallavik.qishou.utils.PhotoUtils;
import com.rallavik.qishou.utils.SDPathUtils;
import com.rallavik.qishou.utils.SoundUtils;
import com.rallavik.qishou.widget.MainLeftView;
import com.rallavik.qishou.widget.ZNViewPager;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, AMapLocationListener, CheckVersionDialog.UpdateListener, View.OnClickListener {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ZNViewPager mViewPager;
    @BindView(R.id.leftView)
    MainLeftView leftView;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.panel_top)
    LinearLayout panelTop;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.title_img_left)
    ImageView titleImgLeft;

    private BaseFragmentAdapter adapter;

    private ImageView imv_head;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_weather;

    /**
     * Starting tab titles, each with a count of 0 appended; index i belongs to mFragments.get(i),
     * and setTabNum rewrites them through the adapter.
     */
    private String[] mTitles = {"新任务0", "待接单0", "待取货0", "待送达0"};

    /**
     * Order matters: loadDatas casts adapter.getItem(i) to a fixed fragment type per index, so the
     * new-task, wait, pickup and over pages must stay at indices 0 to 3.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * 调取系统摄像头的请求码
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;

    /**
     * 调取系统相册的请求码
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * 调用系统裁剪的请求码
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * 申请相机权限的请求码
     */
    public final static int REQUEST_PERMISSION_CODE = 200;

    /**
     * Camera output URI, set in takePhoto and read again in onActivityResult as the source for the
     * crop step, so it must survive between the two calls.
     */
    private Uri imageUri;
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    /**
     * Crop destination; both the camera and gallery branches set it before cropping, and the
     * crop-result branch reads the bitmap back from it.
     */
    private Uri cropImageUri;
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private CheckVersionDialog checkVersionDialog;//检查更新弹窗
    private PopupWindow popupWindow;
    private ProgressDialog progressDialog;

    /**
     * Takes a one-based position and writes index position-1. For example setTabNum(2, "5") sets
     * index 1 to "待接单5". A null count shows as "0", and a position outside 1 to 4 changes no title
     * but still re-binds the tab layout.
     */
    public void setTabNum(int position, String num) {
        if (num == null) {
            num = "0";
        }
        if (position == 1) {
            adapter.setPageTitle(0, "新任务" + num);
        } else if (position == 2) {
            adapter.setPageTitle(1, "待接单" + num);
        } else if (position == 3) {
            adapter.setPageTitle(2, "待取货" + num);
        } else if (position == 4) {
            adapter.setPageTitle(3, "待送达" + num);
        }
        // Re-binding makes the tab layout read the titles again from the adapter; without it the
        // new count would not show.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }


    /**
     * Tears down the two repeating sources this activity starts, the upload handler and the
     * location client, and pauses any running download in the version dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, which ends the self-reposting upload loop in
        // mHandler.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (checkVersionDialog != null) {
            checkVersionDialog.onDownPause();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * The left title image toggles the drawer and the menu icon opens the overflow popup; the
     * break keeps the first case from falling into the second.
     */
    @OnClick({R.id.title_img_left, R.id.title_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_img_left: {
                toggleSlide();
            }
            break;
            case R.id.title_menu: {
                popupOverflowMenu();
            }
        }
    }

    public void toggleSlide() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }

    }

    @Override
    protected void initView() {
        // Location starts before the views are wired so fixes can arrive early for the first
        // upload, which is sent five seconds after initData.
        setUpMap();
        imv_head = (ImageView) leftView.findViewById(R.id.imv_head);
        imv_head.setOnClickListener(v -> showActionSheetDialog());
        tv_name = (TextView) leftView.findViewById(R.id.tv_name);
        tv_phone = (TextView) leftView.findViewById(R.id.tv_phone);
        tv_weather = (TextView) leftView.findViewById(R.id.tv_weather);
        UserInfo userInfo = UserPrefManager.getUserInfo();
        if (userInfo != null) {
            String username = userInfo.getUsername();
            // Keeps characters 0 to 2 and 7 to 10 around four asterisks, so "abcdefghijk" shows as
            // "abc****hijk"; the indices need a username of at least 11 characters.
            // updateUserIndex later sets this view to the username returned by the server.
            username = username.substring(0, 3) + "****" + username.substring(7, 11);
            tv_phone.setText(username);
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Each override only calls super, so the listener adds no behaviour beyond the default.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // 滑动时 执行
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            // 打开时  执行
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            //关闭时 执行
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            //状态改变时 执行
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });


        // A status chosen in the drawer only updates the title icon here; the server call for a
        // status change runs through the check listener set in initListener.
        leftView.setOnWrStatusListenter(status -> {
            setStatus(status);
        });


        mViewPager.setScrollEnable(true);

        // The getInstance argument equals the index the fragment is added at, matching the
        // positions used by loadDatas.
        NewTaskOrderFrgment newTaskOrderFrgment = NewTaskOrderFrgment.getInstance(0);
        mFragments.add(newTaskOrderFrgment);
        WaitOrderFrgment waitOrderFrgment = WaitOrderFrgment.getInstance(1);
        mFragments.add(waitOrderFrgment);
        PickupOrderFrgment pickupOrderFrgment = PickupOrderFrgment.getInstance(2);
        mFragments.add(pickupOrderFrgment);
        OverOrderFrgment deliveryFragment = OverOrderFrgment.getInstance(3);
        mFragments.add(deliveryFragment);

        adapter = new BaseFragmentAdapter(MainActivity.this.getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every page's fragment alive while the others are
        // shown.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only four pages exist, so any position above 3 is ignored.
                if (position > 3) {
                    return;
                }

                // Marks this page change as caused by a tab tap so onPageSelected does not load
                // the same page a second time. If the pager has switched already, its
                // onPageSelected has loaded the page.
                if (mViewPager.getCurrentItem() == position) {
                    return;
                }
                loadType = true;
                loadDatas(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position > 3) {
                    return;
                }

                // Swiping from page 0 to 1 leaves loadType false, so page 1 is loaded here. After
                // a tab tap, onTabSelect has already set loadType and loaded the page, so this
                // call skips loading and clears the flag for the next change.
                if (!loadType) {
                    loadDatas(position);
                }
                loadType = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Created once in setUpMap; onDestroy stops and destroys it.
     */
    private AMapLocationClient mLocationClient;     //定位客户端

    /**
     * The null check means only one client is ever built; the application context is passed so the
     * client does not keep this activity, and fixes arrive in onLocationChanged.
     */
    private void setUpMap() {
        if (mLocationClient == null) {
            // 初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            // 设置定位模式为Hight_Accuracy高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置返回地址信息、定位间隔（毫秒）和WiFi主动扫描
            mLocationOption.setNeedAddress(true);
            // A fix is requested every 1000 ms, while uploads happen only every 30 seconds, so
            // each upload sends the newest of many stored fixes.
            mLocationOption.setInterval(1000);
            mLocationOption.setWifiActiveScan(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Asks the fragment at the given page to reload with loadData(true); a position outside 0 to 3
     * does nothing.
     */
    private void loadDatas(int position) {
           if (position == 0) {
            NewTaskOrderFrgment item = (NewTaskOrderFrgment) adapter.getItem(0);
            item.loadData(true);
        } else if (position == 1) {
            WaitOrderFrgment item = (WaitOrderFrgment) adapter.getItem(1);
            item.loadData(true);
        } else if (position == 2) {
            PickupOrderFrgment item = (PickupOrderFrgment) adapter.getItem(2);
            item.loadData(true);
        } else if (position == 3) {
            OverOrderFrgment item = (OverOrderFrgment) adapter.getItem(3);
            item.loadData(true);
        }
    }

    /**
     * Maps status 1, 2 and 3 to the three title icons; any other value, such as the starting 0,
     * leaves the current icon in place.
     */
    private void setStatus(int nStatus) {
        if (nStatus == 1) {
            titleImgLeft.setImageResource(R.drawable.icon_mine_starts);
        } else if (nStatus == 2) {
            titleImgLeft.setImageResource(R.drawable.icon_mine_finish);
        } else if (nStatus == 3) {
            titleImgLeft.setImageResource(R.drawable.icon_mine_busy);
        }
    }

    /**
     * Builds a new PopupWindow on each call and keeps it in popupWindow so onClick can dismiss it;
     * the popup is shown below the menu icon, raised by 25 pixels.
     */
    public void popupOverflowMenu() {
        View popView = getLayoutInflater().inflate(R.layout.menu_popup, null);
        popupWindow = new PopupWindow(popView, (int) ValuesUtil.getDimensResources(mActivity, R.dimen.x320), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popwindow背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAsDropDown(titleMenu, 0, -25);
        TextView tvmenuhelp = popView.findViewById(R.id.tv_menu_help);
        tvmenuhelp.setOnClickListener(this);
        TextView tvmenurefresh = popView.findViewById(R.id.tv_menu_refresh);
        tvmenurefresh.setOnClickListener(this);
        TextView tvmenuphone = popView.findViewById(R.id.tv_menu_phone);
        tvmenuphone.setOnClickListener(this);
        TextView tvmenulocaltion = popView.findViewById(R.id.tv_menu_localtion);
        tvmenulocaltion.setOnClickListener(this);
    }


    /**
     * Receives clicks from the four popup items registered in popupOverflowMenu and closes the
     * popup after any of them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_help:
                startActivity(HelpTypeActivity.class);
                break;
            case R.id.tv_menu_localtion:
                startActivity(LocationMapActivity.class);
                break;
            case R.id.tv_menu_phone:
                // If no user info is stored nothing happens; if user info exists but has no rider
                // info, a toast is shown instead of the dial dialog.
                UserInfo userInfo = UserPrefManager.getUserInfo();
                if (userInfo != null) {
                    UserInfo.RiderInfoBean rider_info = userInfo.getRider_info();
                    if (rider_info != null) {
                        DualButtonDialog buttonDialog = new DualButtonDialog(this);
                        buttonDialog.setPhone(rider_info.plat_service_tel);
                        buttonDialog.setOnCallPhoneListenter(phone -> {
                            buttonDialog.dismiss();
                            // ACTION_DIAL only opens the dialer with the number filled in, so the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        });
                        buttonDialog.show();
                    } else {
                        showToast("站台电话为空");
                    }
                }
                break;
            case R.id.tv_menu_refresh:
                ActionSheetListDialog sheetListDialog = new ActionSheetListDialog(this);
                List<String> list = new ArrayList<>();
                // The picked index, not the text, is posted in RefreshWaitOrderEvent, so
                // subscribers depend on this order: 0 is one minute, 1 three, 2 five, 3 manual.
                list.add("1分钟刷新一次");
                list.add("3分钟刷新一次");
                list.add("5分钟刷新一次");
                list.add("手动刷新");
                sheetListDialog.setAdapterData(list);
                sheetListDialog.setActionListener(pos -> {
                    EventBus.getDefault().post(new RefreshWaitOrderEvent(pos));
                });
                sheetListDialog.show();
                break;
        }
        popupWindow.dismiss();
    }


    /*
     * *****************************工作状态
     * */


    @Override
    protected void initListener() {
        setUseEventBus();
        // The chosen status is stored on the presenter's public status field first because
        // workStatus() takes no argument.
        leftView.setOnCheckListenter(status -> {
            mPresenter.status = status;
            loadWorkData();

        });
    }

    private void loadWorkData() {
        mPresenter.workStatus();
    }


    /**
     * Both stay 0 until the first successful fix; the handler skips the upload while either is
     * still 0.
     */
    private double mLatitude;
    private double mLongitude;

    // 定时上报骑手当前位置
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Coordinates are sent as text with at most six decimals rounded away from zero, so a
            // longitude of 116.1234567 becomes "116.123457".
            if (mLatitude != 0 && mLongitude != 0) {
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(6);//最多保留6位小数
                nf.setRoundingMode(RoundingMode.UP);
                mPresenter.uploadRiderCurrentLocal(nf.format(mLongitude), nf.format(mLatitude), UserPrefManager.getUserInfo().getId());
            }
            // Re-posts itself every 30 seconds whether or not a fix exists, until onDestroy
            // removes it; initData starts it with a 5 second delay.
            mHandler.sendMessageDelayed(new Message(), 30 * 1000);
        }
    };

    /**
     * Lets other screens switch the rider to status 1 through the same presenter path as the
     * drawer; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkStatusMainEvent workStatusEvent) {
        if (workStatusEvent.type == 1) {
            mPresenter.status = 1;
            loadWorkData();
        }
    }

    /**
     * The first location upload is delayed five seconds, and from then on handleMessage keeps the
     * 30 second cycle going.
     */
    @Override
    protected void initData() {
        mPresenter.checkVersion(this);


        mPresenter.updateUser();

        mHandler.sendMessageDelayed(new Message(), 5 * 1000);

    }


    @Override
    public void showError(String msg) {
        showToast(msg);

    }


    /**
     * 展示选择的对话框，从图库中获取还是拍照获取
     */
    private void showActionSheetDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity);
        dialog.setActionListener(new ActionSheetDialog.ActionListener() {
            @Override
            public void gallery() {
                PhotoUtils.openPic(mActivity, CODE_GALLERY_REQUEST);
            }

            @Override
            public void camera() {
                requestOpenCameraPermission();
            }
        });
        dialog.show();
    }

    /**
     * 申请动态权限
     */
    private void requestOpenCameraPermission() {
        String perms[] = {Manifest.permission.CAMERA};
        // 检测是否有CAMERA权限
        int checkPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有Camera权限，申请该权限
            ActivityCompat.requestPermissions(this, perms, REQUEST_PERMISSION_CODE);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only one permission is requested, so only the first result is checked; an empty
            // result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showToast("该权限被拒绝，无法继续使用！");
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 调取照相机进行拍照
     */
    private void takePhoto() {
        if (hasSdcard()) {
            imageUri = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mActivity, "com.tianmeiyi.waimai.qishou.provider", fileUri);
            }
            PhotoUtils.takePicture(mActivity, imageUri, CODE_CAMERA_REQUEST);
        } else {
            Toast.makeText(mActivity, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            Log.e("asd", "设备没有SD卡");
        }
    }


    /**
     * 功能说明：判断是否有SDCard。
     *
     * @return 如果有，返回true。否则，返回false。
     */
    public static boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Back never closes the screen normally. A press at time 10000 ms with firstTime 0 shows the
     * toast and stores 10000; a second press at 11500 ms is 1500 ms later, under 2000, so the
     * process exits. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private long firstTime = 0;

    /**
     * fragType 4 opens the dialog asking for permission to install unknown apps; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainEvent messageEvent) {
        if (messageEvent.fragType == 4) {
            showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void Event(UpateVoiceOrderEvent event) {
        // Type 4 marks the rider as busy (status 3) on both the title icon and the drawer.
        if (event.type == 4) {
            setStatus(3);
            leftView.setUserStatus(3);
        }
    }

    @Override
    public void checkSuccess(CheckVersionBean checkVersionBean) {
        // A null result shows nothing; otherwise the dialog cannot be dismissed by the user, and
        // this activity is set as its listener once it is shown.
        if (checkVersionBean != null) {
            checkVersionDialog = CheckVersionDialog.init(checkVersionBean);
            checkVersionDialog.setCancelable(false);
            checkVersionDialog.show(getFragmentManager(), "checkVersion");
            checkVersionDialog.setLinstener(this);

        }

    }

    @Override
    public void onUploadInfo(String key, boolean isOk, String path) {
        // The image at path is loaded into the circular drawer avatar with a grey placeholder; key
        // and isOk are not used.
        GlideUtils.loadCircleImage(mActivity, imv_head, path, R.drawable.gray_head_icon);
    }

    @Override
    public void onUploadProgress(String key, int progress) {

    }


    private int nStatus = 0;
    /**
     * Set by onTabSelect when a tap has already loaded a page, then cleared by the next
     * onPageSelected, which skips its own load.
     */
    private boolean loadType = false;

    @Override
    public void updateUserIndex(UserInfoBean userInfoBean) {
        nStatus = ConverterUtil.getInteger(userInfoBean.getRider_status());
        mPresenter.status = nStatus;
        leftView.setUserStatus(nStatus);
        setStatus(nStatus);
        if (nStatus == 1) {
            EventBus.getDefault().post(new WorkStatusEvent(1));
        } else if (nStatus == 2) {
            EventBus.getDefault().post(new WorkStatusEvent(2));
        }
        GlideUtils.loadCircleImage(mActivity, imv_head, userInfoBean.getPortrait(), R.drawable.gray_head_icon);
        tv_name.setText(userInfoBean.getNickname());
        tv_phone.setText(userInfoBean.getUsername());
        // The weather text changes only when weather info is present; otherwise the old text
        // stays.
        if (userInfoBean.getWeather_info() != null) {
            tv_weather.setText(userInfoBean.getWeather_info().getWeather());
        }
    }

    @Override
    public void workStatus(int status) {
        nStatus = status;
        if (status == 1) {
            leftView.setUserStatus(status);
            EventBus.getDefault().post(new WorkStatusEvent(1));
            SoundUtils.getInstance().setVoice(1);
        } else if (status == 2) {
            leftView.setUserStatus(status);
            EventBus.getDefault().post(new WorkStatusEvent(2));
            setTabNum(1, "0");
            setTabNum(2, "0");
            setTabNum(3, "0");
            setTabNum(4, "0");
            SoundUtils.getInstance().setVoice(2);
        } else if (status == 3) {
            leftView.setUserStatus(status);
        }
    }

    @Override
    public void updateProgress(int currentByte, int totalByte) {
        int precent = (int) (currentByte * 1.0f / totalByte * 100);
        showProgressDialog(precent);
        //下载完毕后，关闭下载进度条
        if (currentByte == totalByte && totalByte != 0) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is created and shown only on the first call; later calls just move the bar, whose
     * maximum of 100 matches the percentage.
     */
    private void showProgressDialog(int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setTitle("正在下载...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置水平进度条
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Kept in a field so the button lambdas, which run after create(), can dismiss the dialog.
     */
    private AlertDialog mAlertDialog;

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级 示例骑手 APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 示例骑手 APP版本升级");
        builder.setPositiveButton("设置", (dialogInterface, i) -> {
            startInstallPermissionSettingActivity();
            mAlertDialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            mAlertDialog.dismiss();
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens the settings entry for this app; request code 1 brings the result
        // back to case 1 of onActivityResult.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both crop paths ask for a 1:1 square at 480 by 480 pixels.
        int output_X = 480;
        int output_Y = 480;
        // Any result other than RESULT_OK is ignored, so a cancelled camera, gallery or crop
        // leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(MainActivity.this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST: {
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {

                        //获取裁剪后的图片，并上传
                        File currHeadFile = SDPathUtils.saveBitmapReturnFile(bitmap, "crop_photo");
                        // The head image is uploaded only when the saved file exists; otherwise
                        // the method returns without a message.
                        if (null != currHeadFile && currHeadFile.exists()) {
                            mPresenter.uploadHead(currHeadFile);
                        } else {
                            return;
                        }
                    } else {
                        showToast("未找到图片");
                    }
                    break;
                }
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked item is turned into a file path and then, on Android N and
                        // later, into a content URI, because the crop app receives it like the
                        // camera image.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "com.tianmeiyi.waimai.qishou.provider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        Toast.makeText(mActivity, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                /* 从允许安装未知来源应用的设置页返回 */
                case 1:
                    // After returning from the settings page the download is installed if a
                    // version dialog exists, and the activity finishes either way.
                    if (checkVersionDialog != null) {
                        checkVersionDialog.installApk(this);
                    }
                    finish();
                    break;
                default:
                    // Reached for any other request code that returns RESULT_OK.
                    showToast("授权失败，无法安装应用");
                    break;
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLongitude = aMapLocation.getLongitude();
                mLatitude = aMapLocation.getLatitude();
            }
        }
    }

}

package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galsatra.baselibs.app.AppManager;
import com.rallavik.qishou.R;
import com.rallavik.qishou.event.CityChooseEvent;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;
import com.rallavik.qishou.mvp.presenter.AbnormalOrderPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顾客更改地址: the region starts as the order's city and is replaced by the one chosen in
 * CityChooseActivity; "完成" reports region and typed address as the abnormal description.
 */
public class AbnormalMapActivity extends BaseMvpActivity<AbnormalOrderPresenter>
        implements AbnormalOrderContract.View {

    @BindView(R.id.tv_abnormal_city)
    TextView tvCity;
    @BindView(R.id.et_abnormal_address)
    EditText etAddress;

    private String order_id = "";
    private String region = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_map;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        order_id = bundle.getString("order_id");
        String city_name = bundle.getString("city_name");
        // AbnormalActivity sends "" + city_name, so a missing city arrives as "null".
        if (!TextUtils.isEmpty(city_name) && !"null".equals(city_name)) {
            region = city_name;
        }
    }

    @Override
    protected void initView() {
        setToolBarTitle("更改地址");
        setToolbarSubTitle("完成");
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setTextColor(Color.parseColor(mActivity.getString(R.color.colorFF7A45)));
        tvCity.setText(region);
    }

    @Override
    protected void initListener() {
        setUseEventBus();
        tvCity.setOnClickListener(view -> startActivity(CityChooseActivity.class));
        getSubTitle().setOnClickListener(view -> {
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址");
                return;
            }
            mPresenter.order_id = order_id;
            mPresenter.desc = "更改地址：" + (TextUtils.isEmpty(region) ? "" : region + " ") + address;
            mPresenter.abnormalOrder();
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityChooseEvent e) {
        // CityChooseActivity always sends a province and a city; the area is null when the city
        // has none.
        region = e.getProvince().name + e.getCity().name + (e.getArea() == null ? "" : e.getArea().name);
        tvCity.setText(region);
    }

    @Override
    public void abnormalOrder() {
        showToast("上报成功");
        AppManager.getInstance().finishActivity(AbnormalActivity.class);
        finish();
    }

    @Override
    protected AbnormalOrderPresenter createPresenter() {
        return new AbnormalOrderPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

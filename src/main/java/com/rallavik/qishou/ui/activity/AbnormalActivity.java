/*
 * Menu screen for reporting a problem with one order. The order id and city name come from the
 * intent extras. On load, the presenter is asked for the order's data and the returned time is
 * kept in beanTime. Each option opens another screen carrying the order id, but the
 * contact-customer screen opens only when beanTime is 0.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;
import com.rallavik.qishou.mvp.contract.NoConnectionContract;
import com.rallavik.qishou.mvp.presenter.NoConnectionPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class AbnormalActivity extends BaseMvpActivity<NoConnectionPresenter> implements NoConnectionContract.View {


    @BindView(R.id.rl_contact_abnormal)
    RelativeLayout rlContactAbnormal;
    @BindView(R.id.rl_change_address)
    RelativeLayout rlChangeAddress;
    @BindView(R.id.rl_other_abnormal)
    RelativeLayout rlOtherAbnormal;

    private String order_id;
    private String city_name = "";
    /**
     * Stays -1 until noConnection returns a bean, so the contact option is blocked before the
     * response arrives and when the bean is null.
     */
    private int beanTime = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        order_id = bundle.getString("order_id");
        city_name = bundle.getString("city_name");
    }

    @Override
    protected void initView() {
        setToolBarTitle("异常报备");
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The presenter takes order_id from its field, so the field must be set before
        // noConnection is called.
        mPresenter.order_id = this.order_id ;
        mPresenter.noConnection();
    }

    @OnClick({R.id.rl_contact_abnormal, R.id.rl_change_address, R.id.rl_other_abnormal})
    public void onViewClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        switch (v.getId()) {
            case R.id.rl_contact_abnormal://联系顾客
                // Any value other than 0, including the initial -1, shows the wait toast instead.
                if (beanTime == 0) {
                    startActivity(AbnormalPhoneActivity.class, bundle);
                } else {
                    showToast("取餐后10分钟，才能联系客户");
                }
                break;
            case R.id.rl_change_address://修改地址
                // Only the address screen also receives the city name.
                bundle.putString("city_name","" + city_name);
                startActivity(AbnormalMapActivity.class, bundle);
                break;
            case R.id.rl_other_abnormal://其他异常
                startActivity(AbnormalReportActivity.class, bundle);
                break;
        }
    }

    @Override
    protected NoConnectionPresenter createPresenter() {
        return new NoConnectionPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void noConnection(NoConnectionBean bean) {
        if (null != bean) {
            beanTime = bean.getTime();
        }
    }
}

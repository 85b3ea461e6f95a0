/*
 * Screen where the user picks one of three preset abnormal-order reasons and submits it. Tapping a
 * row stores its index in nChecked and highlights that row. The feedback button sends the chosen
 * row's label text as the description together with the order id, and on success the screen closes
 * itself and the AbnormalActivity menu.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.app.AppManager;
import com.rallavik.qishou.R;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;
import com.rallavik.qishou.mvp.presenter.AbnormalOrderPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class AbnormalReportActivity extends BaseMvpActivity<AbnormalOrderPresenter>
        implements AbnormalOrderContract.View {
    @BindView(R.id.tv_address_abnormal)
    TextView tvAddressAbnormal;
    @BindView(R.id.rl_address_abnormal)
    RelativeLayout rlAddressAbnormal;
    @BindView(R.id.tv_user_abnormal)
    TextView tvUserAbnormal;
    @BindView(R.id.rl_user_abnormal)
    RelativeLayout rlUserAbnormal;
    @BindView(R.id.tv_other_abnormal)
    TextView tvOtherAbnormal;
    @BindView(R.id.rl_other_abnormal)
    RelativeLayout rlOtherAbnormal;
    @BindView(R.id.tv_btnfeedback)
    TextView tvBtnfeedback;
    /**
     * Selected reason: 1 is address, 2 is user and 3 is other. It starts at 1, so submitting
     * without tapping a row sends the address row's text.
     */
    private int nChecked = 1;
    private String order_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_report;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        order_id = bundle.getString("order_id");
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

    }

    @OnClick({R.id.rl_address_abnormal, R.id.rl_user_abnormal, R.id.rl_other_abnormal, R.id.tv_btnfeedback})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_address_abnormal:
                nChecked = 1;
                setChecked(nChecked);
                break;
            case R.id.rl_user_abnormal:
                nChecked = 2;
                setChecked(nChecked);
                break;
            case R.id.rl_other_abnormal:
                nChecked = 3;
                setChecked(nChecked);
                break;
            case R.id.tv_btnfeedback:
                // The description is the row's displayed label, so changing that text in the
                // layout changes what is reported.
                String content = "";
                if (nChecked == 1) {
                    content = tvAddressAbnormal.getText().toString();
                } else if (nChecked == 2) {
                    content = tvUserAbnormal.getText().toString();
                } else if (nChecked == 3) {
                    content = tvOtherAbnormal.getText().toString();
                }
                // Both presenter fields are filled before abnormalOrder is called, the same order
                // of steps used in AbnormalPhoneActivity.
                mPresenter.order_id = order_id;
                mPresenter.desc = content;
                mPresenter.abnormalOrder();
                break;
        }
    }

    private void setChecked(int nChecked) {
        // All three rows are reset first, so exactly one row is highlighted for values 1 to 3 and
        // none for any other value.
        rlAddressAbnormal.setBackgroundResource(R.drawable.btn_list_item_bg);
        rlUserAbnormal.setBackgroundResource(R.drawable.btn_list_item_bg);
        rlOtherAbnormal.setBackgroundResource(R.drawable.btn_list_item_bg);
        if (nChecked == 1) {
            rlAddressAbnormal.setBackgroundResource(R.drawable.shape_frameorengecolor);
        } else if (nChecked == 2) {
            rlUserAbnormal.setBackgroundResource(R.drawable.shape_frameorengecolor);
        } else if (nChecked == 3) {
            rlOtherAbnormal.setBackgroundResource(R.drawable.shape_frameorengecolor);
        }
    }

    @Override
    public void abnormalOrder() {
        showToast("上报成功");
        // Also closes the AbnormalActivity menu through AppManager, so the user returns past it.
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

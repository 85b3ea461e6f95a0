/*
 * Shows the current user's profile page. initView pushes the top panel below the status bar,
 * initData asks the presenter for the user, and the presenter's reply to updateUserIndex fills the
 * avatar, name, area, two rate texts and mileage. Errors appear as a toast, and the back button
 * closes the page.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.mvp.contract.MineContract;
import com.rallavik.qishou.mvp.presenter.MinePresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

/**
 * @desc: 个人主页面
 */
public class MineActivity extends BaseMvpActivity<MinePresenter> implements MineContract.View {
    @BindView(R.id.panelTop)
    LinearLayout panelTop;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_head)
    ImageView imvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_punctuality)
    TextView tvPunctuality;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        // Adds a status-bar-sized margin so the top panel is not drawn under the status bar.
        StatusBarUtil.setMargin(this, panelTop);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.updateUser();
    }

    @OnClick(R.id.imv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
        }
    }

    @Override
    public void updateUserIndex(UserInfoBean data) {
        // A null reply leaves every view as it was.
        if (data != null){
            // Loads the portrait as a circle, with the gray head drawable as its placeholder.
            GlideUtils.loadCircleImage(mActivity, imvHead, data.getPortrait(), R.drawable.gray_head_icon);
            tvName.setText(data.getNickname());
            tvAddress.setText(data.getArea_name());
            tvSatisfaction.setText(data.getPraise_rate());
            tvPunctuality.setText(data.getOntime_rate());
            tvMileage.setText(data.getDeli_mileage());
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

/*
 * Lets the rider turn four order settings on or off: vibration alerts, order grabbing, sliding
 * delivery and sliding transfer. initData sets the switches from the cached user, and each
 * checked-change keeps a "0"/"1" string field in step with its switch. A click sends the matching
 * type ("1"–"4") and that string to the presenter. On success the reply's status is written to the
 * switch and to the cached rider info, and types 2–4 also post a SettingOrderEvent. On error the
 * switches are restored from the cache.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.event.SettingOrderEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.RiderSettingContract;
import com.rallavik.qishou.mvp.presenter.RiderSettingPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

public class MineOrderSendActivity extends BaseMvpActivity<RiderSettingPresenter> implements RiderSettingContract.View {

    @BindView(R.id.vibration_switch)
    SwitchCompat vibrationSwitch;
    @BindView(R.id.grab_switch)
    SwitchCompat grabSwitch;
    @BindView(R.id.sliding_switch)
    SwitchCompat slidingSwitch;
    @BindView(R.id.transfer_switch)
    SwitchCompat transferSwitch;

    //是否接收震动 0 不接收 1 是接收
    private String new_mg_status = "0";
    //是否开通抢单状态 0 关闭 1 开通
    private String grab_confirm_status = "0";
    //是否开通滑动配送 0 关闭 1 开通
    private String slide_confirm_status = "0";
    //是否开通滑动转单 0 关闭 1 开通
    private String slip_confirm_status = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersend;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("订单配送");
    }

    @Override
    protected void initListener() {
        // setChecked in initData also fires these listeners when a state changes, so the fields
        // follow the cached values.
        vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                new_mg_status = "1";
            } else {
                new_mg_status = "0";
            }
        });

        grabSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                grab_confirm_status = "1";
            } else {
                grab_confirm_status = "0";
            }
        });
        slidingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                slide_confirm_status = "1";
            } else {
                slide_confirm_status = "0";
            }
        });
        transferSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                slip_confirm_status = "1";
            } else {
                slip_confirm_status = "0";
            }
        });
    }

    @Override
    protected void initData() {
        // With no cached user or rider info, the switches keep their layout defaults.
        UserInfo userInfo = UserPrefManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getRider_info() != null) {
            setCheckd(vibrationSwitch, userInfo.getRider_info().getNew_mg_shock());
            setCheckd(grabSwitch, userInfo.getRider_info().getGrab_confirm());
            setCheckd(slidingSwitch, userInfo.getRider_info().getSlide_confirm());
            setCheckd(transferSwitch, userInfo.getRider_info().getSlip_confirm());
        }
    }

    private void setCheckd(SwitchCompat switchCompat, String status) {
        // Only a status that converts to 1 turns the switch on; any other value turns it off.
        int statusInt = ConverterUtil.getInteger(status);
        switchCompat.setChecked(statusInt == 1);
    }

    @Override
    public void riderSetting(String type, String status) {
        showToast("设置成功");
        // The type in the reply picks the switch to update. A type outside 1–4 still shows the
        // toast and saves the user unchanged.
        int typeint = ConverterUtil.getInteger(type);
        // Without a cached user or rider info (as initData allows) the switches still follow the
        // reply, and nothing is cached.
        UserInfo userInfo = UserPrefManager.getUserInfo();
        UserInfo.RiderInfoBean riderInfo = userInfo != null && userInfo.getRider_info() != null
                ? userInfo.getRider_info() : new UserInfo.RiderInfoBean();
        if (typeint == 1) {
            setCheckd(vibrationSwitch, status);
            riderInfo.setNew_mg_shock(status);
        } else if (typeint == 2) {
            setCheckd(grabSwitch, status);
            riderInfo.setGrab_confirm(status);
            // The event codes are one below the setting types: type 2 posts 1, type 3 posts 2 and
            // type 4 posts 3. Vibration (type 1) posts no event.
            EventBus.getDefault().post(new SettingOrderEvent(1, ConverterUtil.getInteger(status)));

        } else if (typeint == 3) {
            setCheckd(slidingSwitch, status);
            riderInfo.setSlide_confirm(status);
            EventBus.getDefault().post(new SettingOrderEvent(2, ConverterUtil.getInteger(status)));
        } else if (typeint == 4) {
            setCheckd(transferSwitch, status);
            riderInfo.setSlip_confirm(status);
            EventBus.getDefault().post(new SettingOrderEvent(3, ConverterUtil.getInteger(status)));
        }
        // A cached user is saved after every reply, so the next initData shows the confirmed
        // states.
        if (userInfo != null) {
            UserPrefManager.saveUserInfo(userInfo);
        }
    }

    @Override
    protected RiderSettingPresenter createPresenter() {
        return new RiderSettingPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // The tapped switch goes back to the saved setting.
        initData();
    }

    @OnClick({R.id.vibration_switch, R.id.grab_switch, R.id.sliding_switch, R.id.transfer_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vibration_switch:
                //1 是否接收震动
                loadData("1",new_mg_status);
                break;
            case R.id.grab_switch:
                //2 是否开通抢单设置
                loadData("2",grab_confirm_status);
                break;
            case R.id.sliding_switch:
                //3 是否开通滑动配送设置
                loadData("3",slide_confirm_status);
                break;
            case R.id.transfer_switch:
                //4 是否开通滑动转单设置
                loadData("4",slip_confirm_status);
                break;
        }
    }

    private void loadData(String type,String status){
        mPresenter.riderSetting(type,status);
    }
}

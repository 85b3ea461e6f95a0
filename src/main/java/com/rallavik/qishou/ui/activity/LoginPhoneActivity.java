/*
 * Signs in with a phone number and SMS code, using the same LoginPresenter and success path as
 * password login. The code button asks for a code, the presenter calls startCountDown to run a
 * 60-second timer on that button, and submit sends the phone and code through userFastLogin. On
 * success, launchMainActivity saves the user, sets the push alias to the token, opens
 * MainActivity, and closes this screen.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.utils.RegularUtils;
import com.rallavik.qishou.BuildConfig;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.LoginContract;
import com.rallavik.qishou.mvp.presenter.LoginPresenter;
import com.rallavik.qishou.push.JPushUtils;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.widget.CountTimer;

/**
 * 手机验证码登录
 */
public class LoginPhoneActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private CountTimer mCountTimer;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("账号登录");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Runs for 60,000 ms with 1,000 ms ticks on tvCode; it is created here so startCountDown
        // has a timer to start.
        mCountTimer = new CountTimer(60 * 1000L, 1000L, tvCode);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);

    }

    @Override
    public void launchMainActivity(UserInfo userInfo) {
        showToast("登录成功");
        // The user info is saved before MainActivity starts, so the next screen can read it.
        UserPrefManager.saveUserInfo(userInfo);
        //推送设置别名 极光推送
        JPushUtils.setAlias(userInfo.token);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void startCountDown() {
        // The null check guards a callback that arrives after onDestroy has cleared the timer.
        if (mCountTimer != null) {
            mCountTimer.start();
        }
        // Moves focus to the code field once the code is on its way.
        etCode.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Cancelling stops the ticks from touching tvCode after the screen is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    @OnClick({R.id.tv_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The "7", "2" arguments select this screen's code request and are passed as they
                // stand.
                mPresenter.getPhoneCode(phone, "7", BuildConfig.user_type);
                break;

            case R.id.tv_submit:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                // The empty check comes first so an empty field gets its own message, before the
                // length check.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }

                // Exactly 6 characters are required after trimming, so "12345" is rejected before
                // any request is sent.
                if (code.length() != 6) {
                    showToast("请输入正确验证码");
                    return;
                }
                mPresenter.userFastLogin(phone, code);
                break;
        }
    }
}

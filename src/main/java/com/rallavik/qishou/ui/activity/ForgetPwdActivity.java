/*
 * Resets a password: the code button asks the presenter for an SMS code, and the submit button
 * sends the phone, code and new password. The presenter calls startCountDown when the code is
 * sent, which runs a timer on the code button, and forgetPswSuccess when the reset succeeds, which
 * shows a toast and closes the screen.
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
import com.rallavik.qishou.mvp.contract.ForgetPwdContract;
import com.rallavik.qishou.mvp.presenter.ForgetPwdPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.widget.CountTimer;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdContract.View, View.OnClickListener {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    private CountTimer mCountTimer;

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("忘记密码");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Runs for 60,000 ms with 1,000 ms ticks, which gives 60 ticks, and updates tvCode as it
        // counts.
        mCountTimer = new CountTimer(60 * 1000L, 1000L, tvCode);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    @OnClick({R.id.tv_code, R.id.tv_submit})
    public void onClick(View view) {
        // The phone is read once and checked on both buttons, because both the code request and
        // the reset need a valid mobile number.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The "2", "2" arguments are passed as they stand; the login-by-code screen sends
                // "7", "2" for its own code request.
                mPresenter.getPhoneCode(phone, "2", BuildConfig.user_type);
                break;

            case R.id.tv_submit:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                // The code must be exactly 6 characters after trimming, so "12345" or "1234567" is
                // rejected before any request.
                if (code.length() != 6) {
                    showToast("请输入正确的验证码");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }

                // Bounds are inclusive: a 5-character password such as "abc12" is rejected, and 6
                // to 18 characters pass.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    showToast("请输入6-18位长度密码");
                    return;
                }
                mPresenter.forgetPsw(phone, code, pwd, "1", BuildConfig.user_type);

                break;
        }
    }

    @Override
    public void startCountDown() {
        // The null check guards a callback that arrives after onDestroy has cleared the timer.
        if (mCountTimer != null) {
            mCountTimer.start();
        }
        etCode.requestFocus();
    }

    @Override
    public void forgetPswSuccess() {
        showToast("修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating tvCode after the screen is gone, and nulling
        // the field makes later startCountDown calls do nothing.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}

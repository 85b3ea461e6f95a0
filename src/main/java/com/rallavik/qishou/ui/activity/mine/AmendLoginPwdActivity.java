/*
 * Screen for changing the login password with a verification code sent to the stored phone number.
 * initData fills the phone field from the saved user info and prepares a countdown on the code
 * button. Taps go through onViewClicked, which checks the input before calling the presenter. The
 * presenter calls back startCountDown after a code request and updateSuccess after the change.
 * updateSuccess triggers a logout; when that succeeds, the saved user is cleared, the login screen
 * opens and this one closes.
 */
package com.rallavik.qishou.ui.activity.mine;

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
import com.rallavik.qishou.mvp.contract.UpdatePasswordContract;
import com.rallavik.qishou.mvp.presenter.UpdatePwdPresenter;
import com.rallavik.qishou.ui.activity.LoginActivity;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.widget.CountTimer;

public class AmendLoginPwdActivity extends BaseMvpActivity<UpdatePwdPresenter> implements UpdatePasswordContract.View {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Created in initData, then cancelled and cleared in onDestroy. Callers check for null because
     * it is absent before initData and after destroy.
     */
    private CountTimer mCountTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_amend_login_pwd;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("修改登录密码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserPrefManager.getUserInfo();
        String mobile = userInfo.username;
        if (!TextUtils.isEmpty(mobile)) {
            tvPhone.setText(mobile);
        }
        // Built with 60000, 1000 and the code button. It is only started from startCountDown, not
        // here.
        mCountTimer = new CountTimer(60000, 1000, tvCode);
    }

    @OnClick({R.id.tv_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The phone comes from the TextView filled in initData, so both actions check that stored
        // number, not typed input.
        String phone = tvPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.getPhoneCode(phone, "2", BuildConfig.user_type);
                break;
            case R.id.tv_submit:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // The code must be exactly six characters after trimming: "12345" and "1234567"
                // are rejected, "123456" passes.
                if (code.length() != 6) {
                    showToast("请输入正确验证码");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // Accepted length is 6 to 18 inclusive after trimming, so a 5-character password
                // fails and an 18-character one passes.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    showToast("请输入6-18位长度密码");
                    return;
                }
                mPresenter.updatePwd("1", pwd, code);
                break;
        }
    }

    @Override
    public void updateSuccess() {
        showToast("修改成功");
        // A server logout follows the password change. Local user data is cleared only when
        // loginOutSuccess arrives.
        mPresenter.loginOut();
    }

    @Override
    public void startCountDown() {
        if (mCountTimer != null) {
            mCountTimer.start();
        }
        // Moves focus to the code field so the received code can be typed straight away.
        etCode.requestFocus();
    }

    @Override
    public void loginOutSuccess() {
        UserPrefManager.loginOut();
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}

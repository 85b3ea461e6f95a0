/*
 * Signs in with phone and password: the login button checks both fields and calls the presenter.
 * On success, launchMainActivity saves the user, sets the push alias to the token, and replaces
 * this screen with MainActivity. The other links open code login and password reset.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

/**
 * 登录界面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is destroyed.
        hideKeyboard();
    }

    @OnClick({R.id.tv_phone_login, R.id.tv_forget_pwd, R.id.tv_btnlogin})
    public void onViewClicked(View view) {
        // The phone is read for every click, but only the login branch uses it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_phone_login:
                //验证码登录
                startActivity(LoginPhoneActivity.class);
                break;
            case R.id.tv_btnlogin:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // Bounds are inclusive: 6 to 18 characters after trimming pass, so a 19-character
                // password is rejected.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    showToast("请输入6-18位长度密码");
                    return;
                }

                // The "1", "2" arguments are passed as they stand.
                mPresenter.userLogin(phone, pwd, BuildConfig.client_type, BuildConfig.user_type);
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }
}

/*
 * Settings screen that shows the app version, sends taps on its rows to other screens, and runs
 * logout and in-app update through the presenter. A version check goes to the presenter, which
 * calls back checkSuccess. That callback opens a non-cancelable update dialog and registers this
 * activity as its listener, so download progress returns through updateProgress into a horizontal
 * progress dialog. Logout is confirmed in a dialog and sent to the presenter, and local user data
 * is cleared only in loginOutSuccess. The install-permission path opens system settings with
 * request code 1 and, on return, asks the update dialog to install.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.baselibs.utils.AppUtils;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.dialog.CheckVersionDialog;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.MySettingContract;
import com.rallavik.qishou.mvp.presenter.MySettingPresenter;
import com.rallavik.qishou.ui.activity.AboutActivity;
import com.rallavik.qishou.ui.activity.LoginActivity;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

//设置页面
public class MySettingActivity extends BaseMvpActivity<MySettingPresenter> implements MySettingContract.View,
        CheckVersionDialog.UpdateListener {

    //版本号
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Created lazily by showProgressDialog and set back to null when a download completes, so a
     * later download builds a fresh dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Null until a version check succeeds; kept so onActivityResult can ask the same dialog to
     * install once the user grants permission.
     */
    private CheckVersionDialog checkVersionDialog;
    /**
     * Assigned in showDialog before it is shown; both button handlers dismiss through this field.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected MySettingPresenter createPresenter() {
        return new MySettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minesetting;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("设置");

        // The version name gets a "V " prefix, so a version name of 1.2.0 is shown as "V 1.2.0".
        String versionName = AppUtils.getVersionName(mActivity);
        tvVersion.setText("V " + versionName);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_mine_location, R.id.rl_order_delivery, R.id.rl_set_version,
            R.id.rl_set_feedback, R.id.rl_set_help, R.id.rl_set_about, R.id.tv_login_out, R.id.rl_change_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_location:
                startActivity(LocationMapActivity.class);
                break;
            case R.id.rl_order_delivery:
                //我的订单（配送中）
                startActivity(MineOrderSendActivity.class);
                break;
            // Unlike the other rows, this one opens no screen; it starts a request whose answer
            // arrives in checkSuccess or showError.
            case R.id.rl_set_version:
                //检查更新(获取信息)
                mPresenter.checkVersion(this);
                break;
            case R.id.rl_set_feedback:
                //投诉与反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_set_help:
                startActivity(HelpTypeActivity.class);
                break;
            case R.id.rl_set_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_login_out:
                loginOut();
                break;
            case R.id.rl_change_pwd:
                startActivity(AmendLoginPwdActivity.class);
                break;
        }
    }

    public void loginOut() {
        // Nothing is cleared here; the negative button only closes the dialog, and the positive
        // one only sends the request.
        new MaterialDialog.Builder(mActivity)
                .title("退出登录")
                .positiveText("确认")
                .positiveColor(ValuesUtil.getColorResources(mActivity, R.color.colorF39800))
                .negativeText("取消")
                .content("您确定退出吗？")
                .negativeColor(ValuesUtil.getColorResources(mActivity, R.color.colorF39800))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();

                    // The dialog is dismissed before the request is sent; stored user data is left
                    // alone until loginOutSuccess runs.
                    mPresenter.loginOut();

                })
                .show();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    //检查更新
    @Override
    public void checkSuccess(CheckVersionBean checkVersionBean) {
        // A null bean shows nothing, so the check ends with no visible result.
        if (checkVersionBean != null) {
            checkVersionDialog = CheckVersionDialog.init(checkVersionBean);
            // Non-cancelable, so back presses and outside taps cannot close the update dialog.
            checkVersionDialog.setCancelable(false);
            checkVersionDialog.show(getFragmentManager(), "checkVersion");
            checkVersionDialog.setLinstener(this);
        }

    }

    //退出登录
    @Override
    public void loginOutSuccess() {
        // Stored user data is cleared before the login screen starts, and finish removes this
        // screen so back does not return to settings.
        UserPrefManager.loginOut();

        startActivity(LoginActivity.class);

        finish();
    }

    @Override
    public void updateProgress(int currentByte, int totalByte) {
        // Converts bytes to a whole percent for the 0 to 100 bar: 512 of 2048 bytes gives 25.0,
        // passed on as 25. The float factor keeps the division from being integer division, which
        // would give 0.
        float precent = (currentByte * 1.0f / totalByte) * 100;
        showProgressDialog((int) precent);
        // The download counts as done when every byte has arrived and the total is known. The
        // dialog is then dismissed and the field cleared so the next download builds a new one.
        if (currentByte == totalByte && totalByte != 0) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgressDialog(int progress) {
        // The first call builds and shows the dialog; later calls only move the bar.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setTitle("正在下载...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            // A max of 100 matches the percent values that updateProgress passes in.
            progressDialog.setMax(100);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
    }

    /**
     * Explains why permission to install is needed and offers to open the system page for it;
     * cancel only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级 乐达配送 APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 乐达配送 APP版本升级");

        builder.setPositiveButton("设置", (dialogInterface, which) -> {
            startInstallPermissionSettingActivity();
            mAlertDialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialogInterface, which) -> mAlertDialog.dismiss());

        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    private void startInstallPermissionSettingActivity() {
        // Opens the system page for allowing installs from unknown sources, limited to this app
        // through a package: URI. Request code 1 is the one onActivityResult checks.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return for request code 1 starts the install and then finishes this
        // screen. Any other result or request code shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //进行安装操作
            if (checkVersionDialog != null) {
                checkVersionDialog.installApk(this);
            }
            finish();
        } else {
            showToast("授权失败，无法安装应用");
        }

    }
}

/*
 * Shows the splash image, asks for five runtime permissions through EasyPermissions, and then
 * routes the user. The fade-in starts only when one grant callback contains all five permissions,
 * and that same callback also sets up logging. When the fade ends, a first launch goes to the
 * guide screen. Otherwise a stored user goes to the main screen, with a push alias set from the
 * token, and no stored user goes to login. The splash then finishes. If any permission is denied,
 * the animation never starts and the screen stays on the splash.
 */
package com.rallavik.qishou.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.app.AppConfig;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.manager.AppPreManager;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.push.JPushUtils;
import com.rallavik.qishou.service.X5InitService;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private AlphaAnimation alphaAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_splash);
        // Views must be bound before initView, because the grant callback later starts the
        // animation on ivSplash.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        initView();
        initData();
    }

    protected void initView() {
        // A 1.5 second fade from 30% to full opacity. It is created here but started only in
        // onPermissionsGranted.
        alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first-launch flag is cleared before the guide opens, so only one launch
                // takes the guide route.
                if (AppPreManager.getFirstLogin()) {
                    AppPreManager.setFirstLogin();
                    startActivity(GuideActivity.class);
                } else {
                    UserInfo userInfo = UserPrefManager.getUserInfo();
                    if (userInfo != null) {
                        // The push alias is set from the stored token before the main screen
                        // opens.
                        JPushUtils.setAlias(userInfo.token);
                        startActivity(MainActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                // Finishing on every route removes the splash from the back stack.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    protected void initData() {
        String[] perms = {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 0 is the only code that onPermissionsGranted accepts.
        EasyPermissions.requestPermissions(this, ValuesUtil.getStringResources(this, R.string.app_name) + "应用需要以下权限，请允许", 0, perms);
    }

    /**
     * Overloads shared by the routing code; a null bundle starts the target without extras.
     */
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions passes only the permissions granted in this round. The check therefore
        // needs all five in the same list, and a partial grant leaves the splash waiting.
        if (requestCode == 0 && perms.size() > 0 &&
                perms.contains(Manifest.permission.READ_PHONE_STATE) &&
                perms.contains(Manifest.permission.CAMERA) &&
                perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                perms.contains(Manifest.permission.CALL_PHONE) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
            initConfig();
            initX5();
            if (alphaAnimation != null) {
                ivSplash.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * The system result must be forwarded here, or EasyPermissions never calls the grant and deny
     * callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @io.reactivex.annotations.NonNull String[] permissions, @io.reactivex.annotations.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Joins the denied permission names one per line, then removes the last newline so the
        // text ends on a name.
        StringBuffer sb = new StringBuffer();
        for (String perm : perms) {
            sb.append(perm).append("\n");
        }
        sb.replace(sb.length() - 1, sb.length(), "");
        // A toast and a settings dialog appear only when some permission was denied permanently;
        // an ordinary denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(this, "已拒绝权限" + sb + "并不再询问", Toast.LENGTH_SHORT).show();
            new AppSettingsDialog.Builder(this).setRationale(
                    "此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好").setNegativeButton("不行").build().show();
        }
    }

    private synchronized void initX5() {
        Intent intent = new Intent(this, X5InitService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels the fade and drops the reference when the activity is destroyed. The listener
        // goes first: cancelling ends the fade, and its end would open the next screen.
        if (alphaAnimation != null) {
            alphaAnimation.setAnimationListener(null);
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        super.onDestroy();
    }

    private void initConfig() {
        // Sets up LogUtils with the app name as its tag, using AppConfig.DEBUG as the debug
        // switch.
        LogUtils.init(ValuesUtil.getStringResources(this, R.string.app_name), AppConfig.DEBUG);
    }

}

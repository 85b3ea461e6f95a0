/*
 * Each test starts from the first-login flag set, which routes launch to the login screen, then
 * grants permissions and waits two seconds. It fills fields by view id, taps, and reads toasts and
 * the top activity. Replies that come from AppDriver's backend are awaited with waitUntil, while
 * local field checks are asserted right after the tap. login() is shared by the password tests,
 * and toMain() also requires the main screen to be the only activity left.
 */
package com.rallavik.qishou.ui;

import android.widget.TextView;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.manager.AppPreManager;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.ForgetPwdActivity;
import com.rallavik.qishou.ui.activity.LoginActivity;
import com.rallavik.qishou.ui.activity.LoginPhoneActivity;
import com.rallavik.qishou.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static com.rallavik.qishou.AppDriver.PASSWORD;
import static com.rallavik.qishou.AppDriver.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in with a password or an SMS code, resetting the password, and launching signed in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver();
        AppPreManager.setFirstLogin();
        driver.launch();
        driver.grant();
        driver.waitSeconds(2);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private void login(String phone, String pwd) {
        driver.type("et_phone", phone);
        driver.type("et_pwd", pwd);
        driver.tap("tv_btnlogin");
    }

    private void toMain() {
        driver.waitUntil("the main screen", () -> driver.top() instanceof MainActivity);
        // A single activity means the login screens were finished, not left beneath the main
        // screen.
        assertEquals(1, driver.activities().size());
    }

    @Test
    public void passwordLoginChecksTheFieldsThenSignsIn() {
        // Local checks run in order: a 10-digit phone fails first, then a blank password, then "
        // 12345 ", whose 7 characters trim to 5, below 6. Only the wrong password reaches the
        // server.
        login("1380000000", PASSWORD);
        assertEquals("请输入正确的手机号", driver.lastToast());
        login(PHONE, " ");
        assertEquals("请输入密码", driver.lastToast());
        login(PHONE, " 12345 ");
        assertEquals("请输入6-18位长度密码", driver.lastToast());
        login(PHONE, "654321");
        driver.waitUntil("the server's message", () -> "手机号或密码错误".equals(driver.lastToast()));
        // A failed login stores no user.
        assertNull(UserPrefManager.getUserInfo());

        login(PHONE, PASSWORD);
        toMain();
        assertEquals("登录成功", driver.lastToast());
        String token = UserPrefManager.getToken();
        // The 32-character token is also the JPush alias.
        assertEquals(32, token.length());
        assertEquals(PHONE, UserPrefManager.getUserInfo().getUsername());
        assertEquals(token, JPushInterface.getAlias());
    }

    @Test
    public void codeLoginCountsDownAndSignsInWithTheLatestCode() {
        driver.tap("tv_phone_login");
        assertTrue(driver.top() instanceof LoginPhoneActivity);
        driver.type("et_phone", PHONE);
        driver.tap("tv_code");
        // Requesting a code turns the button into a seconds countdown and disables it; 60 seconds
        // later it reads 重新获取 and is enabled again.
        driver.waitUntil("the countdown", () -> driver.text("tv_code").endsWith("秒"));
        TextView code = (TextView) driver.view("tv_code");
        assertTrue(code.getText().toString().matches("\\d+秒"));
        assertFalse(code.isEnabled());
        // lastSmsCode takes the phone and a code type: the code-login test reads type 7 and the
        // reset test type 2.
        String first = driver.backend.lastSmsCode(PHONE, "7");
        driver.waitSeconds(60);
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isEnabled());
        driver.tap("tv_code");
        // A second request must produce a different code, which is how the resend is detected.
        driver.waitUntil("a new code", () -> !first.equals(driver.backend.lastSmsCode(PHONE, "7")));

        driver.type("et_code", "");
        driver.tap("tv_submit");
        assertEquals("请输入验证码", driver.lastToast());
        // "12345" is rejected locally without a request; the first code passes local checks, but
        // once superseded by the resend it gets the server's error and the screen stays.
        driver.type("et_code", "12345");
        driver.tap("tv_submit");
        assertEquals("请输入正确验证码", driver.lastToast());
        driver.type("et_code", first);
        driver.tap("tv_submit");
        driver.waitUntil("the server's message", () -> "验证码错误".equals(driver.lastToast()));
        assertTrue(driver.top() instanceof LoginPhoneActivity);

        driver.type("et_code", driver.backend.lastSmsCode(PHONE, "7"));
        driver.tap("tv_submit");
        driver.waitUntil("the main screen", () -> driver.top() instanceof MainActivity);
        assertEquals("登录成功", driver.lastToast());
        assertEquals(PHONE, UserPrefManager.getUserInfo().getUsername());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() {
        driver.tap("tv_forget_pwd");
        assertTrue(driver.top() instanceof ForgetPwdActivity);
        assertEquals("忘记密码", driver.text("toolbar_title"));
        driver.type("et_phone", PHONE);
        driver.tap("tv_code");
        driver.waitUntil("the code", () -> driver.backend.lastSmsCode(PHONE, "2") != null);
        driver.waitUntil("the countdown", () -> driver.text("tv_code").endsWith("秒"));
        // The reset form checks the code before the password, so the short password is reported
        // only once a real code is typed.
        driver.type("et_code", "12345");
        driver.tap("tv_submit");
        assertEquals("请输入正确的验证码", driver.lastToast());
        driver.type("et_code", driver.backend.lastSmsCode(PHONE, "2"));
        driver.type("et_pwd", "abc12");
        driver.tap("tv_submit");
        assertEquals("请输入6-18位长度密码", driver.lastToast());
        driver.type("et_pwd", "newpass88");
        driver.tap("tv_submit");
        driver.waitUntil("the login screen", () -> driver.top() instanceof LoginActivity);
        assertEquals("修改成功", driver.lastToast());

        // After the reset the old password fails and the new one signs in.
        login(PHONE, PASSWORD);
        driver.waitUntil("the server's message", () -> "手机号或密码错误".equals(driver.lastToast()));
        login(PHONE, "newpass88");
        toMain();
    }

    @Test
    public void launchWithAStoredUserGoesStraightToTheMainScreen() {
        login(PHONE, PASSWORD);
        toMain();
        driver.top().finish();
        driver.idle();
        // Clearing the JPush alias means the relaunch must set it again from the stored token.
        JPushInterface.setAliasAndTags(driver.app(), null, null, null);
        driver.launch();
        // A stored user is routed from the splash to main within 1.5 seconds, with no login screen
        // between.
        driver.waitSeconds(1.5);
        assertTrue(driver.top() instanceof MainActivity);
        driver.awaitFirstFix();
        assertEquals(UserPrefManager.getToken(), JPushInterface.getAlias());
    }
}

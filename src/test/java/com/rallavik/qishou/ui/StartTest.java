/*
 * Each test launches the app fresh through AppDriver, leaving SplashActivity waiting on its
 * permission request, then answers it one way: all granted, some granted, denied permanently or
 * denied once. Full grant starts X5InitService and, two seconds later, opens the guide on first
 * launch and login after that. The guide test pages through the ViewPager and checks that the
 * RubberIndicator follows.
 */
package com.rallavik.qishou.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.manager.AppPreManager;
import com.rallavik.qishou.service.X5InitService;
import com.rallavik.qishou.ui.activity.GuideActivity;
import com.rallavik.qishou.ui.activity.LoginActivity;
import com.rallavik.qishou.ui.activity.SplashActivity;
import com.rallavik.qishou.widget.indicator.RubberIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and routing (SplashActivity), the guide, and the login screen as it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver();
        driver.launch();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void firstLaunchAsksFivePermissionsAndGoesToTheGuideOnce() {
        // Five permissions are requested at once on first launch.
        assertEquals(5, driver.pendingPermissions().length);
        driver.grant();
        assertEquals(X5InitService.class.getName(), shadowOf(driver.app()).getNextStartedService().getComponent().getClassName());
        driver.waitSeconds(2);
        assertTrue(driver.top() instanceof GuideActivity);
        // Reaching the guide clears the first-login flag, which is why the relaunch below opens
        // login.
        assertFalse(AppPreManager.getFirstLogin());

        driver.top().finish();
        driver.idle();
        driver.launch();
        driver.waitSeconds(2);
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void partialGrantStaysOnTheSplash() {
        // Granting two of the five keeps the splash on top and leaves the flag set.
        driver.answerPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        driver.waitSeconds(3);
        assertTrue(driver.top() instanceof SplashActivity);
        assertTrue(AppPreManager.getFirstLogin());
    }

    @Test
    public void permanentDenialShowsTheToastAndTheSettingsDialog() {
        // A permanent denial shows a toast and a dialog whose 好 button opens the app's system
        // settings page, while the splash stays on top.
        driver.deny(true);
        assertTrue(driver.lastToast().startsWith("已拒绝权限"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        driver.tap("好");
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, driver.outside.get(0).getAction());
        assertTrue(driver.top() instanceof SplashActivity);
    }

    @Test
    public void ordinaryDenialShowsNothing() {
        // A denial that can be asked again shows no toast.
        driver.deny(false);
        assertEquals(null, driver.lastToast());
        assertTrue(driver.top() instanceof SplashActivity);
    }

    @Test
    public void guideIndicatorFollowsThePagesAndTheThirdPageOpensLogin() {
        driver.grant();
        driver.waitSeconds(2);
        ViewPager pager = (ViewPager) driver.view("mViewPager");
        RubberIndicator rubber = (RubberIndicator) driver.view("rubber");
        assertEquals(3, pager.getAdapter().getCount());
        // Each left swipe moves the pager and the indicator focus together, 0 to 1 to 2; the third
        // page's button then opens login as the only activity.
        driver.swipe("mViewPager", "left");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, rubber.getFocusPosition());
        driver.swipe("mViewPager", "left");
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, rubber.getFocusPosition());
        driver.tap("立即体验");
        assertTrue(driver.top() instanceof LoginActivity);
        assertEquals(1, driver.activities().size());
    }

    @Test
    public void loginScreenOpensWithItsTitleFieldsAndLinks() {
        // Setting the flag before the grant sends it to login instead of the guide.
        AppPreManager.setFirstLogin();
        driver.grant();
        driver.waitSeconds(2);
        assertTrue(driver.top() instanceof LoginActivity);
        assertEquals("账号登录", driver.text("toolbar_title"));
        for (String id : new String[]{"et_phone", "et_pwd", "tv_btnlogin", "tv_phone_login", "tv_forget_pwd"}) {
            assertTrue(id, driver.view(id).isShown());
        }
    }
}

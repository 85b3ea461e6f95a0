/*
 * Drives MainActivity after a real login and checks its side menu, work-status switching, timed
 * location uploads, the version update dialog and download, the overflow menu and the double-back
 * exit. Each test builds its own driver. signIn must run before any screen query. Several tests
 * edit the backend's state or the package info before signIn so the app sees the change at login.
 * The helpers read widget state directly (tab labels, the status icon's resource id, the drawer,
 * sounds played through SoundUtils' pool), and uploads() counts the backend's recorded positions
 * whose source is 'upload'.
 */
package com.rallavik.qishou.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.manager.AppPreManager;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.mine.HelpTypeActivity;
import com.rallavik.qishou.ui.activity.mine.LocationMapActivity;
import com.rallavik.qishou.utils.SoundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: side menu, work status, version update, overflow menu, location upload, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    /** Signs in through the login screen as the seeded rider with this phone (password 123456). */
    private void signIn(String phone) {
        // Setting the first-login flag before launch leaves the login screen on top for the fields
        // typed next.
        AppPreManager.setFirstLogin();
        driver.launch();
        driver.grant();
        driver.waitSeconds(2);
        driver.type("et_phone", phone);
        driver.type("et_pwd", AppDriver.PASSWORD);
        driver.tap("tv_btnlogin");
        // Waiting for MainActivity and then settling lets the main screen's first requests finish
        // before the caller looks.
        driver.waitUntil("the main screen", () -> driver.top() instanceof MainActivity);
        driver.settle();
    }

    private String tabs() {
        // The tab layout's first child holds one TextView per tab; their texts are joined with
        // spaces, e.g. '新任务12 待接单2 待取货2 待送达2'.
        ViewGroup row = (ViewGroup) ((ViewGroup) driver.view("mTabLayout")).getChildAt(0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            sb.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private int statusIcon() {
        // Returns the drawable resource id the status icon was created from, so it can be compared
        // with R.drawable constants.
        return shadowOf(((ImageView) driver.view("title_img_left")).getDrawable()).getCreatedFromResId();
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) driver.view("drawer_layout")).isDrawerOpen(Gravity.LEFT);
    }

    private boolean played(int sound) {
        SoundPool pool = ReflectionHelpers.getField(SoundUtils.getInstance(), "pool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /** Gives the device a position and waits until the main screen's AMap client has its fix. */
    private void giveFix() {
        driver.giveLocation();
        // Polls MainActivity's private mLatitude until it is no longer 0, which is taken to mean
        // the fix has arrived.
        driver.waitUntil("a location fix", () -> (double) ReflectionHelpers.getField(driver.top(), "mLatitude") != 0);
    }

    private int uploads(String riderId) {
        // Counts only this rider's positions whose source is 'upload', leaving out positions the
        // backend recorded from other sources.
        return (int) driver.backend.positions(riderId).stream().filter(p -> "upload".equals(p.get("source"))).count();
    }

    @Test
    public void mainOpensWithTheRiderInTheSideMenuAndTheDrawerToggles() {
        signIn(AppDriver.PHONE);
        // Dismisses the update dialog that opens after login; the update tests below show it with
        // '立即更新' instead.
        driver.tap("以后再说");
        assertEquals(R.drawable.icon_mine_starts, statusIcon());
        assertFalse(drawerOpen());
        driver.tap("title_img_left");
        assertTrue(drawerOpen());
        assertEquals("李明", driver.text("tv_name"));
        assertEquals("13800000001", driver.text("tv_phone"));
        assertEquals("多云", driver.text("tv_weather"));
        assertNotNull(((ImageView) driver.view("imv_head")).getDrawable());
        driver.tap("title_img_left");
        assertFalse(drawerOpen());
        // Waits a second so the tab counts have loaded before they are read.
        driver.waitSeconds(1);
        assertEquals("新任务12 待接单2 待取货2 待送达2", tabs());
    }

    @Test
    public void sideMenuSwitchesWorkStatusWithIconsSoundsAndTabs() {
        signIn(AppDriver.PHONE);
        driver.tap("以后再说");
        driver.waitSeconds(1);
        driver.tap("title_img_left");
        driver.tap("tv_status_finish");
        // Finishing work sends status 2 to the backend, switches the icon, plays the end-of-work
        // sound and empties every tab count.
        assertEquals("2", driver.backend.workStatus("1"));
        assertEquals(R.drawable.icon_mine_finish, statusIcon());
        assertTrue(played(R.raw.push_to_endtwork));
        assertEquals("新任务0 待接单0 待取货0 待送达0", tabs());
        // tv_next is the off-duty panel's button, which the next test taps to start work.
        assertTrue(driver.view("tv_next").isShown());

        driver.tap("tv_status_busy");
        assertEquals("3", driver.backend.workStatus("1"));
        assertEquals(R.drawable.icon_mine_busy, statusIcon());
        // Busy sends status 3 and shows the ll_mang panel.
        assertTrue(driver.view("ll_mang").isShown());

        driver.tap("tv_status_starts");
        assertEquals("1", driver.backend.workStatus("1"));
        assertEquals(R.drawable.icon_mine_starts, statusIcon());
        assertTrue(played(R.raw.push_to_startwork));
        // Back on duty, the busy panel leaves the view tree and the full counts return after a
        // second.
        assertNull(driver.find("ll_mang"));
        driver.waitSeconds(1);
        assertEquals("新任务12 待接单2 待取货2 待送达2", tabs());
    }

    @Test
    public void offDutyRiderStartsFromThePanelAndUploadsOnlyOnDuty() {
        // The second seeded rider, whose id is 2, starts off duty, as the finish icon below shows.
        signIn("13800000002");
        giveFix();
        // 36 seconds covers the five-second start delay plus one thirty-second period, so any
        // upload made while off duty would already have arrived.
        driver.waitSeconds(36);
        assertEquals(R.drawable.icon_mine_finish, statusIcon());
        assertEquals("新任务0 待接单0 待取货0 待送达0", tabs());
        assertEquals(0, uploads("2"));
        driver.tap("tv_next");
        assertEquals("1", driver.backend.workStatus("2"));
        assertEquals(R.drawable.icon_mine_starts, statusIcon());
        driver.waitSeconds(30);
        // Thirty seconds after going on duty, exactly one upload must have arrived.
        driver.waitUntil("an upload", () -> uploads("2") == 1);
    }

    @Test
    public void locationGoesUpFiveSecondsAfterStartThenEveryThirtyUntilOffDuty() {
        signIn(AppDriver.PHONE);
        driver.tap("以后再说");
        giveFix();
        // Four seconds after the fix there is no upload yet; the next 1.5 seconds pass the
        // five-second mark.
        driver.waitSeconds(4);
        assertEquals(0, uploads("1"));
        driver.waitSeconds(1.5);
        driver.waitUntil("the first upload", () -> uploads("1") == 1);
        // AMap's fix is the device's position moved to GCJ-02, rounded up at the sixth decimal
        assertTrue(driver.backend.positions("1").stream().anyMatch(p -> p.get("lng").equals("120.159794") && p.get("lat").equals("30.271777")));
        driver.waitSeconds(30);
        driver.waitUntil("the second upload", () -> uploads("1") == 2);
        driver.tap("title_img_left");
        driver.tap("tv_status_finish");
        // 31 seconds after going off duty is past one full period, and the count must still be 2.
        driver.waitSeconds(31);
        driver.settle();
        assertEquals(2, uploads("1"));

        // closing the screen ends its locating
        com.amap.api.location.AMapLocationClient client = ReflectionHelpers.getField(driver.top(), "mLocationClient");
        // The client is captured while the screen is alive, because driver.top() changes once the
        // activity finishes.
        assertTrue(client.isStarted());
        driver.top().finish();
        driver.waitUntil("the client stopped", () -> !client.isStarted());
    }

    @Test
    public void updateDownloadsWithProgressAsksForInstallPermissionThenInstalls() throws Exception {
        signIn(AppDriver.PHONE);
        // The dialog opened at login shows the newer version and the cancel button tv_update1.
        assertEquals("版本：1.0.5", driver.text("txt_version"));
        assertTrue(driver.view("tv_update1").isShown());
        driver.tap("立即更新");
        // Tapping update closes the version dialog; half a second later the progress dialog must
        // show partial progress.
        assertNull(driver.find("txt_version"));
        driver.waitSeconds(0.5);
        assertEquals("正在下载...", driver.text("alertTitle"));
        int progress = ((ProgressBar) driver.view("progress")).getProgress();
        // Progress must lie strictly between 0 and 100, so the download is midway, neither
        // unstarted nor done; the failure message is the value.
        assertTrue(String.valueOf(progress), progress > 0 && progress < 100);

        driver.waitSeconds(3);
        assertNull(driver.find("正在下载..."));
        File apk = new File(driver.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rider.apk");
        // The saved file must match the bytes the backend serves for that path.
        assertArrayEquals(driver.backend.file("app/rider-1.0.5.apk"), Files.readAllBytes(apk.toPath()));
        driver.tap("设置");
        // Intents sent outside the app are kept in order in driver.outside, so the last one is the
        // one just sent.
        Intent settings = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        Activity main = driver.top();
        // Answering the settings screen with a grant lets the app go on to send the install
        // intent.
        driver.answerOutside(true);
        Intent install = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Sending the install also destroys the main activity.
        assertTrue(main.isDestroyed());
    }

    /** A download the server answers with an error fails: no install is asked for. */
    @Test
    public void aFailedDownloadInstallsNothing() {
        // Edits the backend's version record before login so the update points at a file the
        // server answers with an error.
        JsonObject version = ReflectionHelpers.getField(ReflectionHelpers.getField(driver.backend, "st"), "version");
        version.addProperty("file", "app/missing.apk");
        signIn(AppDriver.PHONE);
        driver.tap("立即更新");
        driver.waitSeconds(1);
        DownloadManager dm = (DownloadManager) driver.app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        android.database.Cursor row = dm.query(new DownloadManager.Query());
        row.moveToFirst();
        // The first download row must be marked failed by DownloadManager.
        assertEquals(DownloadManager.STATUS_FAILED, row.getInt(row.getColumnIndex(DownloadManager.COLUMN_STATUS)));
        assertNull(driver.find("设置"));
        assertTrue(driver.outside.isEmpty());
    }

    @Test
    public void aForcedUpdateHasNoCancel() {
        JsonObject version = ReflectionHelpers.getField(ReflectionHelpers.getField(driver.backend, "st"), "version");
        // With update_type 2 the dialog still shows, but without tv_update1.
        version.addProperty("update_type", "2");
        signIn(AppDriver.PHONE);
        assertEquals("版本：1.0.5", driver.text("txt_version"));
        assertNull(driver.find("tv_update1"));
    }

    @Test
    public void aCurrentVersionShowsNoUpdate() {
        // Raising the installed versionCode to 6 before login makes the app current, so no version
        // dialog appears.
        shadowOf(driver.app().getPackageManager()).getInternalMutablePackageInfo(driver.app().getPackageName()).versionCode = 6;
        signIn(AppDriver.PHONE);
        driver.waitSeconds(1);
        assertNull(driver.find("txt_version"));
    }

    @Test
    public void overflowMenuOpensHelpLocationStationPhoneAndRefreshSettings() {
        signIn(AppDriver.PHONE);
        driver.tap("以后再说");
        driver.tap("title_menu");
        driver.tap("tv_menu_help");
        assertTrue(driver.top() instanceof HelpTypeActivity);
        driver.back();
        driver.tap("title_menu");
        driver.tap("tv_menu_localtion");
        assertTrue(driver.top() instanceof LocationMapActivity);
        driver.back();

        driver.tap("title_menu");
        driver.tap("tv_menu_phone");
        // The station phone comes from the rider's info; confirming sends a dial intent for it and
        // closes the dialog.
        assertEquals("0571-88886666", driver.text("tv_phone"));
        driver.tap("tv_btnsure");
        Intent dial = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
        assertNull(driver.find("tv_btnsure"));

        driver.tap("title_menu");
        driver.tap("tv_menu_refresh");
        driver.tap("3分钟刷新一次");
        // The choice is saved into the stored user info: '2' for every three minutes, '0' for
        // manual.
        assertEquals("2", UserPrefManager.getUserInfo().getRider_info().getRefresh_model());
        driver.tap("title_menu");
        driver.tap("tv_menu_refresh");
        driver.tap("手动刷新");
        assertEquals("0", UserPrefManager.getUserInfo().getRider_info().getRefresh_model());

        UserInfo user = UserPrefManager.getUserInfo();
        // With rider_info removed there is no station phone, so the menu shows a toast instead of
        // the dialog.
        ReflectionHelpers.setField(user, "rider_info", null);
        UserPrefManager.saveUserInfo(user);
        driver.tap("title_menu");
        driver.tap("tv_menu_phone");
        assertEquals("站台电话为空", driver.lastToast());
        assertNull(driver.find("tv_btnsure"));
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() throws InterruptedException {
        signIn(AppDriver.PHONE);
        driver.tap("以后再说");
        driver.back();
        assertEquals("再按一次退出程序", driver.newToast());
        Thread.sleep(2100); // the app times the presses by the wall clock
        SecurityManager before = System.getSecurityManager();
        // A security manager that allows everything but turns System.exit into a SecurityException
        // lets the test read the exit status without ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // Counts the presses made inside the try; the catch checks that the exit came on the
        // second one.
        int[] presses = {1};
        try {
            driver.back();
            // After the pause this press counts as a first press again and shows the toast; the
            // next one, within two seconds, calls exit(0).
            assertEquals("再按一次退出程序", driver.newToast());
            presses[0]++;
            driver.back();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals(2, presses[0]);
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Puts back the previous manager so later code can exit normally.
            System.setSecurityManager(before);
        }
    }
}

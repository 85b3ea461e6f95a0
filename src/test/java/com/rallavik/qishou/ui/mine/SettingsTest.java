/*
 * Drives the settings screen, which is opened from the side menu, and each screen its rows lead
 * to, starting from MineBase's signed-in main screen. The tests cover the version row, the update
 * dialog, logging out, the four delivery switches, feedback, help and changing the password. Each
 * action is checked in up to three places: what the screen shows, what the backend recorded (read
 * through d.backend or a direct d.api call), and what UserPrefManager has cached on the device.
 * The switch test also subscribes an Events object to EventBus to capture SettingOrderEvent posts.
 * The help test reaches its screen from the title menu instead of the side menu.
 */
package com.rallavik.qishou.ui.mine;

import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.api.ApiH5;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.event.SettingOrderEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.AboutActivity;
import com.rallavik.qishou.ui.activity.LoginActivity;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.mine.AmendLoginPwdActivity;
import com.rallavik.qishou.ui.activity.mine.FeedbackActivity;
import com.rallavik.qishou.ui.activity.mine.HelpListActivity;
import com.rallavik.qishou.ui.activity.mine.HelpTypeActivity;
import com.rallavik.qishou.ui.activity.mine.LocationMapActivity;
import com.rallavik.qishou.ui.activity.mine.MineOrderSendActivity;
import com.rallavik.qishou.ui.activity.mine.MySettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineBase {

    /**
     * Checks the class on top, so later taps by id land on the settings screen and not on whatever
     * was under the menu.
     */
    private void settings() {
        menu("ll_setting");
        assertTrue(d.top() instanceof MySettingActivity);
    }

    @Test
    public void settingsShowTheVersionAndEachRowOpensItsScreen() {
        settings();
        assertEquals("V 1.0.4", d.text("tv_version"));
        // Each pair holds a row id and the activity class that tapping that row must bring to the
        // top.
        Object[][] rows = {{"rl_mine_location", LocationMapActivity.class}, {"rl_order_delivery", MineOrderSendActivity.class},
                {"rl_set_feedback", FeedbackActivity.class}, {"rl_set_help", HelpTypeActivity.class},
                {"rl_change_pwd", AmendLoginPwdActivity.class}, {"rl_set_about", AboutActivity.class}};
        for (Object[] row : rows) {
            d.tap((String) row[0]);
            assertEquals(row[1], d.top().getClass());
            // About is left open, so the WebView check below reads the URL it loaded; every other
            // screen is closed to get back to the rows.
            if (row[1] != AboutActivity.class) {
                d.back();
            }
        }
        assertEquals(ApiH5.DUSHUHUI_ABOUT, shadowOf((WebView) d.view("web_view")).getLastLoadedUrl());
        d.back();
        assertTrue(d.top() instanceof MySettingActivity);
    }

    @Test
    public void checkForUpdatesShowsTheUpdateDialog() {
        settings();
        d.tap("rl_set_version");
        // The dialog shows only after the version reply arrives, so this waits instead of checking
        // at once.
        d.waitUntil("the update dialog", () -> d.find("txt_title") != null);
        assertEquals("骑手端1.0.5", d.text("txt_title"));
        d.tap("以后再说");
        assertTrue(d.find("txt_title") == null);
    }

    @Test
    public void logOutAsksThenClearsTheUserAndOpensLogin() {
        // The token is read before logging out, because logging out clears the cached user and the
        // token with it.
        String token = UserPrefManager.getToken();
        assertTrue(d.api("rider/user/index", "token=" + token).contains("李明"));
        // Giving a fix and then waiting 31 s lets the position upload send at least one report
        // with source "upload" while the rider is still signed in.
        d.giveLocation();
        d.waitSeconds(31);
        assertTrue(d.backend.positions("1").stream().anyMatch(p -> p.get("source").equals("upload")));
        settings();
        d.tap("tv_login_out");
        assertTrue(d.find("您确定退出吗？") != null);
        // Cancelling the confirmation must leave the rider on settings with nothing cleared.
        d.tap("取消");
        assertTrue(d.top() instanceof MySettingActivity);
        d.tap("tv_login_out");
        d.tap("确认");
        d.waitUntil("the login screen", () -> d.top() instanceof LoginActivity);
        // Exactly one activity is left: the login screen replaces the whole stack instead of
        // stacking on top of it.
        assertEquals(1, d.activities().size());
        assertNull(UserPrefManager.getUserInfo());
        // The old token is now refused by the server too, not only forgotten on the device.
        assertTrue(d.api("rider/user/index", "token=" + token).contains("请重新登录"));
        // After 35 s the login screen is still on top, so nothing that runs on a timer brings a
        // signed-in screen back.
        d.waitSeconds(35);
        assertTrue(d.top() instanceof LoginActivity);
    }

    /**
     * Records each SettingOrderEvent as "type:status" in the order it was posted; the class and
     * method are public because greenrobot EventBus calls only public subscriber methods.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(SettingOrderEvent e) {
            got.add(e.type + ":" + e.status);
        }
    }

    @Test
    public void deliverySwitchesAreSavedAndAnnounced() {
        settings();
        d.tap("rl_order_delivery");
        List<Boolean> checked = new ArrayList<>();
        for (String id : new String[]{"vibration_switch", "grab_switch", "sliding_switch", "transfer_switch"}) {
            checked.add(((SwitchCompat) d.view(id)).isChecked());
        }
        // These are the starting values: vibration on and the three confirm switches off.
        assertEquals(Arrays.asList(true, false, false, false), checked);
        Events events = new Events();
        // Registered just for the taps and unregistered in finally, so a failed assertion leaves
        // no subscriber on the process-wide default bus.
        EventBus.getDefault().register(events);
        try {
            for (String id : new String[]{"vibration_switch", "grab_switch", "sliding_switch", "transfer_switch"}) {
                d.tap(id);
                // Each tap waits for the success toast, because the switch takes its new state
                // from the server's reply.
                d.waitUntil("the reply", () -> "设置成功".equals(d.newToast()));
                // Every tap flips its switch: vibration goes from on to off and the others from
                // off to on, so the state must differ from "id is the vibration switch".
                assertTrue(id, ((SwitchCompat) d.view(id)).isChecked() != (id.equals("vibration_switch")));
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Four taps give three events, so one of the four switches posts none, and turning a
        // switch on posts status 1.
        assertEquals(Arrays.asList("1:1", "2:1", "3:1"), events.got);
        Map<String, String> info = d.backend.riderInfo("1");
        // The server stores vibration off as "0" and each confirm switch on as "1"; the cached
        // user below must hold the same four values.
        assertEquals(Arrays.asList("0", "1", "1", "1"), Arrays.asList(info.get("new_mg_shock"), info.get("grab_confirm"),
                info.get("slide_confirm"), info.get("slip_confirm")));
        UserInfo.RiderInfoBean stored = UserPrefManager.getUserInfo().getRider_info();
        assertEquals(Arrays.asList("0", "1", "1", "1"), Arrays.asList(stored.getNew_mg_shock(), stored.getGrab_confirm(),
                stored.getSlide_confirm(), stored.getSlip_confirm()));

        // a user cached without rider info: the reply still sets the switch and is announced
        UserInfo user = UserPrefManager.getUserInfo();
        // Sets rider_info to null by reflection and saves the user, so the cache looks like a user
        // stored without rider info.
        ReflectionHelpers.setField(user, "rider_info", null);
        UserPrefManager.saveUserInfo(user);
        EventBus.getDefault().register(events);
        d.tap("grab_switch");
        d.waitUntil("the reply", () -> "设置成功".equals(d.newToast()));
        EventBus.getDefault().unregister(events);
        // Grab was turned on above, so this tap turns it off, and the event appended below carries
        // status 0.
        assertFalse(((SwitchCompat) d.view("grab_switch")).isChecked());
        assertEquals(Arrays.asList("1:1", "2:1", "3:1", "1:0"), events.got);
    }

    @Test
    public void feedbackCountsNeedsTextAndIsSent() {
        settings();
        d.tap("rl_set_feedback");
        // The counter shows characters typed out of 500.
        assertEquals("0/500", d.text("evaluation_editor_count"));
        d.tap("tv_complaint");
        assertEquals("请输入反馈内容", d.lastToast());
        // An empty text is refused on the device, so nothing reaches the backend.
        assertTrue(d.backend.feedbacks().isEmpty());
        d.type("feedback_editor", "取餐点太远");
        // "取餐点太远" is five characters, so the counter reads 5/500.
        assertEquals("5/500", d.text("evaluation_editor_count"));
        d.type("phone_editor", "13900000009");
        d.tap("tv_complaint");
        // A successful send closes feedback and goes back to settings, then shows the success
        // toast.
        d.waitUntil("the reply", () -> d.top() instanceof MySettingActivity);
        assertEquals("提交成功", d.lastToast());
        Map<String, String> sent = d.backend.feedbacks().get(0);
        // The sent form carries the rider's id 1, type 2, the typed phone number and the text.
        assertEquals(Arrays.asList("1", "2", "13900000009", "取餐点太远"),
                Arrays.asList(sent.get("rider_id"), sent.get("type"), sent.get("user_phone"), sent.get("desc")));
    }

    @Test
    public void helpListsCategoriesThenAnswersThatOpenAndClose() {
        d.tap("title_menu");
        d.tap("tv_menu_help");
        waitRows("mRecyclerView", 2);
        // texts reads only visible views in the top window, so this lists the two categories in
        // their row order.
        assertEquals(Arrays.asList("接单与配送", "账户与结算"), texts("tv_help_title"));
        d.tap("接单与配送");
        // The category's id is passed to the answers screen as the string extra "id".
        assertEquals("1", d.top().getIntent().getStringExtra("id"));
        waitRows("mRecyclerView", 3);
        // Answers start folded, so no answer text is visible until a question is tapped.
        assertTrue(texts("tv_help_text").isEmpty());
        d.tap("如何抢单？");
        assertEquals(1, texts("tv_help_text").size());
        // findViewById returns the first match, which is the arrow of the question just opened;
        // icon_down marks it as open.
        ImageView arrow = d.top().findViewById(R.id.mRecyclerView).findViewById(R.id.imv_enter);
        assertEquals(R.drawable.icon_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        d.tap("如何抢单？");
        assertTrue(texts("tv_help_text").isEmpty());
        // The question is opened again, and the refresh below must fold it, because the rows are
        // bound anew.
        d.tap("如何抢单？");
        d.swipe("mRefreshLayout", "down");
        assertTrue(texts("tv_help_text").isEmpty());
        failedPullStopsTheSpinner();

        // The second category has no answers, so its list stays empty and the empty-state text
        // shows.
        d.back();
        d.tap("账户与结算");
        assertTrue(d.top() instanceof HelpListActivity);
        d.waitUntil("the empty state", () -> d.find("暂无数据") != null);
        assertEquals(0, rows("mRecyclerView").size());
    }

    @Test
    public void changePasswordChecksTheFormThenLogsOut() {
        settings();
        d.tap("rl_change_pwd");
        assertEquals(AppDriver.PHONE, d.text("tv_phone"));
        // Each try holds the code, the password and the expected toast. The checks run in order:
        // empty code, a code shorter than six digits, empty password, then length. " 12345 " is
        // refused with the length message even though it is seven characters long counting the
        // spaces.
        String[][] tries = {{"", "", "请输入验证码"}, {"12345", "", "请输入正确验证码"}, {"123456", "", "请输入密码"},
                {"123456", " 12345 ", "请输入6-18位长度密码"}};
        for (String[] t : tries) {
            d.type("et_code", t[0]);
            d.type("et_pwd", t[1]);
            d.tap("tv_submit");
            assertEquals(t[2], d.lastToast());
        }
        // Asking for a code records one on the backend under this phone with type "2", and the
        // button starts counting down.
        d.tap("tv_code");
        d.waitUntil("the code", () -> d.backend.lastSmsCode(AppDriver.PHONE, "2") != null);
        d.waitSeconds(1);
        // One second into the count the button shows a value from 50 to 59 seconds.
        assertTrue(d.text("tv_code").matches("5\\d秒"));
        d.waitSeconds(60);
        // After sixty more seconds the count has run out and the button can be used again.
        assertEquals("重新获取", d.text("tv_code"));
        // Picks a code sure to differ from the real one, so the server refuses it.
        d.type("et_code", "000000".equals(d.backend.lastSmsCode(AppDriver.PHONE, "2")) ? "111111" : "000000");
        d.type("et_pwd", "654321");
        d.tap("tv_submit");
        d.waitUntil("the refusal", () -> "验证码错误".equals(d.lastToast()));
        d.type("et_code", d.backend.lastSmsCode(AppDriver.PHONE, "2"));
        d.tap("tv_submit");
        // A successful change logs the rider out, so the login screen comes up and the cached user
        // is cleared.
        d.waitUntil("the login screen", () -> d.top() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertNull(UserPrefManager.getUserInfo());

        // The new password signs the rider back in, which proves the server stored it.
        d.type("et_phone", AppDriver.PHONE);
        d.type("et_pwd", "654321");
        d.tap("tv_btnlogin");
        d.waitUntil("the main screen", () -> d.top() instanceof MainActivity);
    }
}

/*
 * Drives the four order tabs of the main screen as a rider would, and checks each action against
 * the backend's order, rider and position records. The tests sign in rider 1 or rider 2 through
 * open, and make changes from the other side with as, for example a second rider grabbing an
 * order. They then wait with d.waitSeconds for the app's polls, refreshes and countdowns to pick
 * those changes up. Tab titles carry the counts ("新任务12" and so on), so tabs and tabsAre are the
 * main checks. reports counts the positions uploaded for each order, which shows when uploads run
 * and when they stop.
 */
package com.rallavik.qishou.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.dialog.ZhuanDanDialog;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.utils.SoundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four order tabs of the main screen, driven as a rider drives them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest {

    /**
     * RIDER2 acts as the competing rider that grabs orders from the pool; GRAB is the API path it
     * uses.
     */
    private static final String RIDER1 = AppDriver.PHONE, RIDER2 = "13800000002", GRAB = "rider/order/grab_order";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** Signs the rider in and lets the main screen load (tab 0 loads 600 ms after the duty state). */
    private void open(String phone) {
        // There is no wait for the update dialog here as MineBase has, so the tap that follows
        // expects it to be showing already.
        d.signIn(phone);
        d.tap("以后再说");
        d.waitSeconds(1);
    }

    private String tabs() {
        // The tab strip is the first child of the tab layout, and each tab view is cast to
        // TextView to read its title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) d.view("mTabLayout")).getChildAt(0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            b.append(i > 0 ? " " : "").append(((TextView) strip.getChildAt(i)).getText());
        }
        return b.toString();
    }

    private void tabsAre(String titles) {
        d.waitUntil(titles, () -> titles.equals(tabs()));
    }

    private int rows() {
        return ((RecyclerView) d.view("mRecyclerView")).getAdapter().getItemCount();
    }

    /** Some action of the other side on the backend: the rider's own other session, or another rider's. */
    private void as(String phone, String path, String key, String value) {
        // d.as sends the request in the named phone's session; the whole reply is the failure
        // message, so a refusal shows its text.
        JsonObject o = new Gson().fromJson(d.as(phone, path, key + "=" + value), JsonObject.class);
        assertEquals(o.toString(), 200, o.get("status").getAsInt());
    }

    /** Scrolls the list to its end, then pulls it up further. */
    private void pullUp() {
        // At most ten swipes bring the list to its end, then a pull-up on the refresh layout asks
        // for the next page.
        for (int i = 0; i < 10 && d.view("mRecyclerView").canScrollVertically(1); i++) {
            d.swipe("mRecyclerView", "up");
        }
        d.swipe("mRefreshLayout", "up");
    }

    private void drawer(String item) {
        d.tap("title_img_left");
        // nothing is drawn here, so the drawer's slide animation never runs: it ends at once
        ((DrawerLayout) d.view("drawer_layout")).openDrawer(Gravity.LEFT, false);
        d.tap(item);
    }

    /**
     * Counts rider 1's positions with source "addRiderLng" that were sent for this order.
     */
    private int reports(String orderId) {
        int n = 0;
        for (Map<String, String> p : d.backend.positions("1")) {
            n += p.get("source").equals("addRiderLng") && p.get("order_id").equals(orderId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void newTasksPageByTensRefreshAndPollEvery30sOnlyOnDuty() {
        open(RIDER1);
        // Twelve new tasks but only ten rows: the first page holds ten.
        assertEquals("新任务12 待接单2 待取货2 待送达2", tabs());
        assertEquals(10, rows());
        as(RIDER2, GRAB, "order_id", "1101");
        d.swipe("mRefreshLayout", "down");
        // After rider 2 grabs 1101 the refresh shows eleven.
        tabsAre("新任务11 待接单2 待取货2 待送达2");
        d.online(false);
        pullUp();
        d.waitToast("网络不可用，请稍后再试");
        // A failed load-more keeps the ten rows already shown.
        assertEquals(10, rows());
        d.online(true);
        pullUp(); // the failed page again
        // Retrying loads the missing page, with the one remaining row.
        assertEquals(11, rows());
        assertNull(d.find("没有更多数据了"));
        pullUp();
        // A further pull finds nothing and shows the no-more footer without changing the count.
        assertNotNull(d.find("没有更多数据了"));
        assertEquals(11, rows());

        as(RIDER2, GRAB, "order_id", "1102");
        d.waitSeconds(30);
        // The 30 s poll reloads from the first page, so the count drops to ten and the list goes
        // back to ten rows.
        assertEquals("新任务10 待接单2 待取货2 待送达2", tabs());
        assertEquals(10, rows());

        drawer("tv_status_finish");
        // Going off duty zeroes every tab; 61 s covers two poll rounds, and the count does not
        // change, so the poll has stopped.
        tabsAre("新任务0 待接单0 待取货0 待送达0");
        as(RIDER2, GRAB, "order_id", "1103");
        d.waitSeconds(61);
        assertEquals("新任务0 待接单0 待取货0 待送达0", tabs());
    }

    @Test
    public void rowsCountDownTheirGrabWindowAndItsEndReloadsTheList() {
        open(RIDER1);
        // the second row (#31) has a grab window under 20 s, so it ends before the 30 s poll
        as(RIDER2, GRAB, "order_id", "1002");
        d.waitSeconds(22);
        assertEquals("新任务11 待接单2 待取货2 待送达2", tabs());

        as(RIDER2, GRAB, "order_id", "1101");
        d.waitSeconds(8); // past the 30 s poll, which drops #31
        String first = d.text("tv_btn_grab");
        assertTrue(first, first.matches("抢单\\d+s"));
        d.waitSeconds(3);
        // The button's digits minus the three seconds just waited give the count left now.
        int left = Integer.parseInt(first.replaceAll("\\D", "")) - 3;
        assertEquals("抢单" + left + "s", d.text("tv_btn_grab"));
        // The slide label in the same row counts down in step with the button.
        TextView label = ((android.view.View) d.view("tv_btn_grab").getParent()).findViewById(R.id.tv_slide_to_right);
        assertEquals("滑动确认" + left + "s", label.getText().toString());

        // closing the screen stops the rows' countdowns
        TextView button = (TextView) d.view("tv_btn_grab");
        d.top().finish();
        // idle runs the finish through, so the activity is destroyed before the button is read.
        d.idle();
        String shown = button.getText().toString();
        d.waitSeconds(2);
        // The button keeps its text for two more seconds, so its countdown is no longer ticking.
        assertEquals(shown, button.getText().toString());
    }

    @Test
    public void grabWithOneTapMovesTheOrderToPickupAndAChangedOrderIsReloaded() {
        open(RIDER1);
        as(RIDER2, GRAB, "order_id", "1101"); // its short grab window would reload the list by itself
        assertEquals("#11", d.text("tv_order_number"));
        d.tap("tv_btn_grab");
        d.waitToast("抢单成功");
        assertEquals("1", d.backend.orderRider("1001"));
        // Status 3 puts 1001 under pickup, so that tab goes from 2 to 3 and the next row, #12,
        // moves to the top.
        assertEquals("3", d.backend.orderStatus("1001"));
        tabsAre("新任务10 待接单2 待取货3 待送达2");
        assertEquals("#12", d.text("tv_order_number"));

        as(RIDER2, GRAB, "order_id", "1002");
        d.waitSeconds(1);
        d.tap("tv_btn_grab");
        // Grabbing an order rider 2 already took is refused with this toast, and the list reloads
        // without it.
        d.waitToast("订单已被抢走或已变更");
        tabsAre("新任务9 待接单2 待取货3 待送达2");
        assertEquals("#32", d.text("tv_order_number"));
    }

    @Test
    public void grabConfirmOfRiderInfoAsksForTheSliderFirst() {
        open(RIDER2);
        // Rider 2 starts off duty, so the panel shows instead of the list until tv_next starts
        // work.
        assertTrue(d.view("您已收工，开工后才能接单").isShown());
        d.tap("tv_next");
        d.waitSeconds(1);
        tabsAre("新任务12 待接单0 待取货1 待送达0");
        assertEquals("1", d.backend.workStatus("2"));
        d.tap("tv_btn_grab");
        // Rider 2's stored info asks for confirmation, so the tap opens the slider and the order
        // stays unassigned until the slide.
        assertTrue(d.view("rl_seek").isShown());
        assertNull(d.backend.orderRider("1001"));
        d.slide("sb_progress");
        d.waitToast("抢单成功");
        assertEquals("2", d.backend.orderRider("1001"));
        tabsAre("新任务11 待接单0 待取货2 待送达0");
    }

    @Test
    public void settingsSwitchesTurnOnTheSlidersLive() {
        open(RIDER1);
        drawer("ll_setting");
        d.tap("rl_order_delivery");
        for (String s : new String[]{"grab_switch", "sliding_switch", "transfer_switch"}) {
            d.tap(s);
        }
        // Waits until no field of the rider info map is "0", so the server has all three switches
        // on before going back.
        d.waitUntil("the settings", () -> !d.backend.riderInfo("1").containsValue("0"));
        d.back();
        d.back();
        assertTrue(d.top() instanceof MainActivity);

        d.tap("tv_btn_grab");
        assertTrue(d.view("rl_seek").isShown());
        assertNull(d.backend.orderRider("1001"));

        d.tap("待送达");
        d.tap("tv_btndelivery");
        // With the slider on, tapping deliver changes nothing yet: 1007 stays at status 5 until
        // the slide.
        assertEquals("5", d.backend.orderStatus("1007"));
        d.slide("sb_progress");
        d.waitToast("送达成功");
        assertEquals("6", d.backend.orderStatus("1007"));

        d.tap("待接单");
        d.tap("tv_transfer");
        d.waitSeconds(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZhuanDanDialog);
        // The transfer dialog is open and 1004 is still waiting (2); after the slide it goes back
        // to the pool (1).
        assertEquals("2", d.backend.orderStatus("1004"));
        d.slide("sb_progress");
        d.waitToast("转单成功");
        assertEquals("1", d.backend.orderStatus("1004"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void acceptMovesTheWaitingOrderToPickup() {
        open(RIDER1);
        d.tap("待接单");
        assertEquals("#14", d.text("tv_order_number"));
        d.tap("tv_btn_receive");
        d.waitToast("收到成功");
        assertEquals("3", d.backend.orderStatus("1004"));
        // Accepting moves 1004 from waiting to pickup: waiting drops to 1 and pickup rises to 3.
        tabsAre("新任务12 待接单1 待取货3 待送达2");
    }

    /** The rider transfers a waiting order (1004), which starts the penalty countdown. */
    private void transferForAPenalty() {
        open(RIDER1);
        for (String id : new String[]{"1001", "1002", "1101"}) {
            as(RIDER2, GRAB, "order_id", id); // their short grab windows would reload tab 0 themselves
        }
        d.tap("待接单");
        d.tap("tv_transfer");
        d.waitToast("转单成功");
    }

    @Test
    public void transferAndAcceptDuringThePenaltyCountDownOnTabs0And1AndPauseThePoll() {
        transferForAPenalty();
        assertEquals("1", d.backend.orderStatus("1004"));
        assertTrue(d.view("ll_count_time").isShown());
        // The penalty starts at 10:00, or a second later if a tick has already run.
        assertTrue(d.text("tv_count_time").matches("(10 : 00|09 : 5\\d)"));
        as(RIDER2, GRAB, "order_id", "1004");
        d.waitSeconds(31); // the poll's pending round still reloads tab 0, then stops
        d.tap("收到"); // 1003, refused with 201 during the penalty
        String before = d.text("tv_count_time");
        // The "MM : SS" text is zero-padded and fixed in width, so comparing strings tells whether
        // the countdown went up, which means the server sent a fresh value.
        d.waitUntil("the countdown from the server", () -> {
            d.giveLocation();
            return d.text("tv_count_time").compareTo(before) > 0;
        });
        assertEquals("2", d.backend.orderStatus("1003"));
        assertFalse("收到成功".equals(d.lastToast()));

        d.tap("新任务");
        assertTrue(d.view("ll_count_time").isShown());
        assertTrue(d.text("tv_count_time").matches("09 : [45]\\d"));
        String tabs = tabs();
        // Tab 0 was reloaded once before the poll paused, leaving nine tasks.
        assertTrue(tabs, tabs.startsWith("新任务9 "));
        as(RIDER2, GRAB, "order_id", "1102");
        d.waitSeconds(31);
        // The poll is paused during the penalty, so rider 2's grab of 1102 does not show after
        // another 31 s.
        assertEquals(tabs, tabs());

        d.waitSeconds(600);
        assertNull(d.find("ll_count_time"));
        // When the countdown ends the panel goes on both tabs, and tab 0 reloads without 1102.
        assertTrue(tabs().startsWith("新任务8 "));
        d.tap("待接单");
        assertNull(d.find("ll_count_time"));
    }

    @Test
    public void thePushThatLiftsThePenaltyResumesThePoll() {
        transferForAPenalty();
        d.waitSeconds(31); // the poll's pending round, then it pauses
        d.tap("新任务");
        assertTrue(d.view("ll_count_time").isShown());
        // A push with types 40000 lifts the penalty at once: the panel goes, tab 0 reloads and the
        // poll starts again.
        d.push("{\"types\":\"40000\"}");
        assertNull(d.find("ll_count_time"));
        assertTrue(tabs(), tabs().startsWith("新任务10 ")); // the transferred order went back to the pool
        as(RIDER2, GRAB, "order_id", "1102");
        d.waitSeconds(31);
        assertTrue(tabs(), tabs().startsWith("新任务9 "));
    }

    @Test
    public void refreshMenuRowsSetTheWaitingOrdersInterval() {
        open(RIDER1);
        d.tap("待接单");
        // Each menu row and the refresh_model code it must store; the last choice, three minutes
        // (code 2), stays in force for the waits below.
        String[] rows = {"1分钟刷新一次", "5分钟刷新一次", "手动刷新", "3分钟刷新一次"}, codes = {"1", "3", "0", "2"};
        for (int i = 0; i < rows.length; i++) {
            d.tap("title_menu");
            d.tap("tv_menu_refresh");
            d.tap(rows[i]);
            assertEquals(codes[i], UserPrefManager.getUserInfo().getRider_info().getRefresh_model());
        }
        d.waitSeconds(2);
        as(RIDER1, "rider/order/wait_order_refuse", "wait_id", "1003");
        // About 172 s after the three-minute choice the waiting tab has not reloaded yet; by about
        // 187 s it has.
        d.waitSeconds(170);
        assertTrue(tabs().contains("待接单2"));
        d.waitSeconds(15);
        assertTrue(tabs().contains("待接单1"));
    }

    @Test
    public void offDutyShowsThePanelOnEveryTabAndTvNextResumesAllWork() {
        open(RIDER1);
        drawer("tv_status_finish");
        tabsAre("新任务0 待接单0 待取货0 待送达0");
        int reported = reports("1007");
        d.waitSeconds(61);
        // Off duty, no position is reported for 1007 during 61 s.
        assertEquals(reported, reports("1007"));
        for (String tab : new String[]{"新任务", "待接单", "待取货", "待送达"}) {
            d.tap(tab);
            assertTrue(d.view("您已收工，开工后才能接单").isShown());
            // Every tab shows the off-duty panel and no list.
            assertNull(d.find("mRecyclerView"));
        }
        d.tap("tv_next");
        d.waitSeconds(1);
        tabsAre("新任务12 待接单2 待取货2 待送达2");
        assertEquals("1", d.backend.workStatus("1"));
        assertTrue(d.view("mRecyclerView").isShown());
        as(RIDER1, "rider/order/wait_order_refuse", "wait_id", "1003");
        d.waitSeconds(61);
        // Back on duty, the waiting tab picks up the refusal within 61 s.
        assertTrue(tabs().contains("待接单1"));
    }

    @Test
    public void refreshIconReloadsAllFourTabs() {
        open(RIDER1);
        as(RIDER1, "rider/order/wait_order_accept", "wait_id", "2");
        as(RIDER2, GRAB, "order_id", "1001");
        as(RIDER1, "rider/order/over_order", "order_id", "1007");
        // The three server-side changes do not show until something reloads.
        assertEquals("新任务12 待接单2 待取货2 待送达2", tabs());
        d.tap("imv_refresh");
        // The one icon reloads all four tabs: one grabbed, one accepted, one delivered.
        tabsAre("新任务11 待接单1 待取货3 待送达1");
    }

    @Test
    public void rowsOpenTheDetailScreenWithTheExtrasItReads() {
        open(RIDER1);
        // Each case holds the tab, the type extra, order_id, wait_id, status and the number the
        // detail screen must show; null means the extra was not sent.
        String[][] cases = {{"新任务", "6", "1001", null, null, "#11"}, {"待接单", "7", "1004", "2", null, "#14"},
                {"待取货", "2", "1006", null, "4", "#16"}, {"待送达", "3", "1007", null, null, "#17"}};
        for (String[] c : cases) {
            d.tap(c[0]);
            d.tap("tv_order_number");
            assertTrue(d.top() instanceof OrderDetailActivity);
            Bundle e = d.top().getIntent().getExtras();
            assertEquals(Integer.parseInt(c[1]), e.getInt("type"));
            assertEquals(c[2], e.getString("order_id"));
            assertEquals(c[3], e.getString("wait_id"));
            assertEquals(c[4], e.getString("status"));
            d.waitUntil("the detail", () -> c[5].equals(d.text("tv_order_number")));
            d.back();
        }
    }

    @Test
    public void pickupReportsArrivalThenPicksUpAndContactsAndNavigates() {
        open(RIDER1);
        d.tap("待取货");
        assertEquals("#16", d.text("tv_order_number")); // at the shop already: 取餐 only
        d.tap("到店"); // 1005
        d.waitToast("上报到店成功");
        assertEquals("4", d.backend.orderStatus("1005"));
        d.waitSeconds(1);
        d.tap("取餐"); // 1006
        d.waitToast("取餐成功");
        assertEquals("5", d.backend.orderStatus("1006"));
        // Arrival leaves 1005 on the pickup tab; only 1006's pickup moves it to delivering.
        tabsAre("新任务12 待接单2 待取货1 待送达3");

        d.tap("联系");
        assertEquals("平台电话  4008007788", d.text("平台电话"));
        d.tap("商家电话  0571-85551001");
        // d.outside holds the intents sent outside the app, in order: the dial first, then the
        // map.
        Intent dial = d.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85551001", dial.getData().toString());
        d.tap("imv_merchants_coordinates");
        // The map intent carries the shop's position as longitude,latitude.
        assertTrue(d.outside.get(1).getDataString(), d.outside.get(1).getDataString().contains("position=120.13,30.279"));
    }

    @Test
    public void deliveringShowsTimeLeftAndDeliversWithTheSoundAndReportsPositions() {
        open(RIDER1);
        d.tap("待送达");
        TextView late = (TextView) d.view("订单已超时");
        // 0xFFFC1A1F is the late label's color in ARGB, fully opaque.
        assertEquals(0xFFFC1A1F, late.getCurrentTextColor());
        assertTrue(d.find("剩余2") instanceof TextView);
        int reported = reports("1008");
        d.tap("tv_btndelivery"); // 1007
        d.waitToast("送达成功");
        assertEquals("6", d.backend.orderStatus("1007"));
        tabsAre("新任务12 待接单2 待取货2 待送达1");
        SoundUtils sounds = SoundUtils.getInstance();
        // SoundUtils' SoundPool is read by reflection from the field "pool" to check that the
        // delivery sound was played.
        assertTrue(shadowOf(ReflectionHelpers.<android.media.SoundPool>getField(sounds, "pool")).wasResourcePlayed(R.raw.push_to_complete));
        int gone = reports("1007");
        d.waitSeconds(33);
        // Once 1007 is delivered its reports stop, while 1008, still on the tab, keeps getting two
        // more.
        d.waitUntil("two reports", () -> reports("1008") == reported + 2);
        assertEquals(gone, reports("1007"));

        // a load-more that finds nothing new keeps the reports going
        for (String id : new String[]{"1001", "1002", "1101", "1102", "1103"}) {
            // Each of the five orders is grabbed, reported as arrived and picked up by rider 1,
            // which puts them on the delivering tab: 1008 plus five makes six rows.
            for (String step : new String[]{GRAB, "rider/order/reach_order", "rider/order/take_order"}) {
                as(RIDER1, step, "order_id", id);
            }
        }
        d.swipe("mRefreshLayout", "down");
        assertEquals(6, rows());
        pullUp();
        assertNotNull(d.find("没有更多数据了"));
        int before = reports("1008");
        d.waitSeconds(31);
        // Reports for 1008 go on after the empty load-more.
        d.waitUntil("a report", () -> reports("1008") > before);
    }

    @Test
    public void aRowReboundForAnOrderWithoutDeliveryNumberShowsNone() {
        open(RIDER1);
        d.tap("待取货");
        assertEquals("#16", d.text("tv_order_number"));
        // The delivery number is emptied on the backend; after the refresh the rebound row shows
        // nothing, without a bare "#".
        d.edit("1006", "num", "");
        d.swipe("mRefreshLayout", "down");
        assertEquals("", d.text("tv_order_number"));
        d.tap("待送达");
        assertEquals("#17", d.text("tv_order_number"));
        d.edit("1007", "num", "");
        d.swipe("mRefreshLayout", "down");
        assertEquals("", d.text("tv_order_number"));
    }
}

/*
 * Opens OrderDetailActivity from each order tab and from history, and checks its fields, the
 * buttons each order state shows, and each action's toast, backend status and tab counts. setUp
 * signs in, gives a location, taps '以后再说' and waits. open() finds an order's row by scrolling.
 * act() presses a button, gives the location fix the action asks for and waits for the tabs.
 * shows() checks visibility on the top screen only. Row numbers match backend ids by their last
 * digit, e.g. #13 is 1003.
 */
package com.rallavik.qishou.ui;

import android.content.Intent;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.activity.mine.HistoryOrderActivity;
import com.rallavik.qishou.utils.SoundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail screen opened from each tab and from history: what it shows, its buttons by type and each action. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.signIn();
        d.giveLocation();
        d.tap("以后再说");
        d.waitSeconds(3);
    }

    @After
    public void tearDown() {
        d.close();
    }

    /** Opens the order's detail from its row in the tab and waits for it to load. */
    private void open(String tab, String number) {
        d.tap(tab);
        d.waitSeconds(1);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.view("mRecyclerView");
        // Scrolls one position at a time until the number is in the view tree, because rows that
        // are not on screen cannot be found, and stops at the list's end.
        for (int i = 0; i < list.getAdapter().getItemCount() && d.find(number) == null; i++) {
            list.scrollToPosition(i);
            d.waitSeconds(0.1);
        }
        d.tap(number);
        // Waiting for a non-empty order number makes sure the detail's data has loaded.
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity && !d.text("tv_order_num").isEmpty());
    }

    /** Taps an action (the device's GPS gives the fix it asks for) and waits for the tabs. */
    private void act(String id) {
        press(id);
        // The location is given after the tap because the action asks for a fix before it sends.
        d.giveLocation();
        d.waitUntil("the tabs", () -> d.top() instanceof MainActivity);
        d.waitSeconds(1);
    }

    private void press(String id) {
        assertTrue(id, shows(id));
        d.tap(id);
    }

    /** Whether the view shows on the top screen (the screens below are not searched). */
    private boolean shows(String id) {
        // Resolves the id name at run time and searches only the top activity, so a view with the
        // same id on a screen below does not count.
        View view = d.top().findViewById(d.app().getResources().getIdentifier(id, "id", d.app().getPackageName()));
        return view != null && view.isShown();
    }

    private String tab(String name) {
        // Strips whitespace so a tab label split over lines compares as, e.g., '待取货3'.
        return d.text(name).replaceAll("\\s", "");
    }

    @Test
    public void newTaskShowsTheOrderCountsDownAndIsGrabbed() {
        open("新任务", "#11");
        // Joins eight fields with spaces; the contact's phone appears masked.
        assertEquals("老杭帮菜馆 西湖区文三路100号 西湖区古墩路88号 陈 (先生) 139****0001 备注:不要香菜 ¥ 5.00 ¥ 2.00 ¥ 49.00",
                String.join(" ", d.text("tv_merchants"), d.text("tv_address"), d.text("tv_destination"), d.text("tv_contact"),
                        d.text("tv_remark"), d.text("tv_delivery"), d.text("tv_boxes"), d.text("tv_total")));
        assertTrue(d.text("tv_meal_time").matches("预计出餐时间\\d\\d:\\d\\d"));
        // The order number is fourteen digits followed by the backend id.
        assertTrue(d.text("tv_order_num").matches("\\d{14}1001"));
        assertTrue(d.text("tv_order_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        RecyclerView goods = (RecyclerView) d.view("mRecyclerView");
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("米饭", d.text("米饭"));
        assertEquals("x2", d.text("x2"));
        // A new task shows no remaining time, no contact button and no detail menu.
        assertFalse(shows("tv_time_remain"));
        assertFalse(shows("tv_btncontact"));
        assertFalse(shows("toolbar_right_subtitle"));
        int left = Integer.parseInt(d.text("tv_qiangdan").replaceAll("\\D", ""));
        d.waitSeconds(5);
        // After five seconds the countdown in the grab button must have dropped by five, within
        // one.
        assertEquals(left - 5, Integer.parseInt(d.text("tv_qiangdan").replaceAll("\\D", "")), 1);

        act("tv_qiangdan");
        assertEquals("抢单成功", d.lastToast());
        // Grabbing moves 1001 to status 3; the new-task count falls to 11 and the pickup count
        // rises to 3.
        assertEquals("3", d.backend.orderStatus("1001"));
        assertEquals("新任务11", tab("新任务"));
        assertEquals("待取货3", tab("待取货"));
    }

    @Test
    public void waitingOrderIsReceivedOrTransferred() {
        open("待接单", "#13");
        assertFalse(shows("tv_btncontact"));
        assertFalse(shows("tv_time_remain"));
        act("tv_btnshoudao");
        assertEquals("收到成功", d.lastToast());
        assertEquals("3", d.backend.orderStatus("1003"));
        assertEquals("待接单1", tab("待接单"));
        assertEquals("待取货3", tab("待取货"));

        open("待接单", "#14");
        act("tv_zhuandan");
        assertEquals("转单成功", d.lastToast());
        // Transferring sends 1004 back to status 1 and its waiting count to 0; tv_count_time then
        // reads as two two-digit numbers around ' : '.
        assertEquals("1", d.backend.orderStatus("1004"));
        assertEquals("待接单0", tab("待接单"));
        assertTrue(d.text("tv_count_time").matches("\\d\\d : \\d\\d"));
    }

    @Test
    public void pickupOrderReachesTheShopThenIsTaken() {
        open("待取货", "#15");
        assertFalse(shows("tv_btnclaim"));
        // The remaining time gives minutes left and a suggested clock time.
        assertTrue(d.text("tv_time_remain").matches("剩余\\d+分钟\\(建议\\d\\d:\\d\\d前送达\\)"));
        act("tv_shop_dian");
        assertEquals("上报到店成功", d.lastToast());
        // Reporting arrival sets 1005 to 4 and hides the arrival button when the order is
        // reopened; taking the meal then sets 5 and moves the order to the delivering tab.
        assertEquals("4", d.backend.orderStatus("1005"));

        open("待取货", "#15");
        assertFalse(shows("tv_shop_dian"));
        act("tv_btnclaim");
        assertEquals("取餐成功", d.lastToast());
        assertEquals("5", d.backend.orderStatus("1005"));
        assertEquals("待取货1", tab("待取货"));
        assertEquals("待送达3", tab("待送达"));
    }

    @Test
    public void deliveringOrderCallsNavigatesAndIsDelivered() {
        open("待送达", "#17");
        // An order past its time shows '订单已超时' instead of minutes left.
        assertEquals("订单已超时", d.text("tv_time_remain"));
        assertEquals("刘 (女士) 139****0002", d.text("tv_contact"));
        assertFalse(shows("tv_shop_dian"));
        d.tap("tv_btncontact");
        assertNotNull(d.find("商家电话  0571-85551003"));
        d.tap("用户电话");
        // The customer call dials the full number, although the contact line shows it masked.
        assertEquals("tel:13900000002", d.outside.get(0).getDataString());
        d.tap("tv_merchants_coordinates");
        d.tap("tv_destination_coordinates");
        // The two coordinate taps send view intents whose data carries longitude, then latitude,
        // first for the shop and then for the destination.
        assertTrue(d.outside.get(1).getDataString().contains("position=120.163,30.272"));
        assertTrue(d.outside.get(2).getDataString().contains("position=120.156,30.296"));
        assertEquals(Intent.ACTION_VIEW, d.outside.get(2).getAction());

        act("tv_btndelivery");
        assertEquals("送达成功", d.lastToast());
        assertEquals("6", d.backend.orderStatus("1007"));
        assertEquals("待送达1", tab("待送达"));
        // Delivery also plays the completion sound.
        assertTrue(shadowOf(ReflectionHelpers.<SoundPool>getField(SoundUtils.getInstance(), "pool")).wasResourcePlayed(R.raw.push_to_complete));

        d.edit("1008", "customer.mobile", "110"); // too short to mask
        open("待送达", "#18");
        // The stored number then appears unchanged at the end of the contact line.
        assertTrue(d.text("tv_contact"), d.text("tv_contact").endsWith(") 110"));
    }

    @Test
    public void historyOrdersShowTheirTipAndNoActions() {
        d.start(new Intent(d.app(), HistoryOrderActivity.class), -1);
        d.waitSeconds(2);
        d.tap("#06");
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity && !d.text("tv_order_num").isEmpty());
        // History orders show a tip and no bottom bar; early delivery and cancellation give
        // different tips.
        assertEquals("该订单提前送达", d.text("tv_order_tip"));
        assertFalse(shows("ll_botton"));
        assertFalse(shows("toolbar_right_subtitle"));
        d.back();
        d.tap("已取消");
        d.waitSeconds(2);
        d.tap("#03");
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity && !d.text("tv_order_num").isEmpty());
        assertEquals("该订单已取消", d.text("tv_order_tip"));
        assertFalse(shows("ll_botton"));
    }

    @Test
    public void confirmationsAskForASlideOrTheTransferDialogFirst() {
        UserInfo user = UserPrefManager.getUserInfo();
        // With the three confirmation flags set to '1' and saved before opening, each of the three
        // actions below waits for a slide.
        user.getRider_info().setGrab_confirm("1");
        user.getRider_info().setSlide_confirm("1");
        user.getRider_info().setSlip_confirm("1");
        UserPrefManager.saveUserInfo(user);

        open("新任务", "#11");
        press("tv_qiangdan");
        assertFalse(shows("tv_qiangdan"));
        // Pressing grab only hides the button; the order stays at status 1 until the slide.
        assertEquals("1", d.backend.orderStatus("1001"));
        d.slide("sb_new_progress");
        d.giveLocation();
        d.waitUntil("the tabs", () -> d.top() instanceof MainActivity);
        assertEquals("抢单成功", d.lastToast());

        open("待接单", "#14");
        press("tv_zhuandan");
        // For a transfer the press already sets 1004 to status 2, and the slide then completes it.
        assertEquals("2", d.backend.orderStatus("1004"));
        d.slide("sb_progress");
        d.waitUntil("the tabs", () -> d.top() instanceof MainActivity);
        assertEquals("转单成功", d.lastToast());

        open("待送达", "#18");
        press("tv_btndelivery");
        assertFalse(shows("tv_btndelivery"));
        d.slide("sb_over_progress");
        d.giveLocation();
        d.waitUntil("the tabs", () -> d.top() instanceof MainActivity);
        // Delivery likewise waits for its slide before 1008 reaches 6.
        assertEquals("6", d.backend.orderStatus("1008"));
    }

    @Test
    public void grabCountdownEndsOrAnOrderTakenByAnotherRiderCloseTheScreen() {
        open("新任务", "#12");
        // Another rider takes 1002 before the tap, so the grab fails with a toast, returns to the
        // tabs and drops the new-task count to 11.
        d.grabElsewhere("1002");
        act("tv_qiangdan");
        assertEquals("订单已被抢走或已变更", d.lastToast());
        assertEquals("新任务11", tab("新任务"));

        open("新任务", "#11");
        int left = Integer.parseInt(d.text("tv_qiangdan").replaceAll("\\D", ""));
        // Waiting two seconds past the countdown lets it run out, which closes the detail back to
        // the tabs.
        d.waitSeconds(left + 2);
        assertTrue(d.top() instanceof MainActivity);
    }
}

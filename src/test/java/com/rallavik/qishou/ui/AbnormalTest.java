/*
 * Drives abnormal-order reports from start to finish. setUp signs in, gives a location, taps
 * '以后再说' and waits. report() then opens an order from the '待送达' tab, opens the detail's menu and
 * lands on AbnormalActivity. Each test picks one report type, fills its form, and checks both the
 * toast and the newest report the backend received through lastReport(). The changed-address test
 * also drives the city chooser's side bar with raw touch events.
 */
package com.rallavik.qishou.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.ui.activity.AbnormalActivity;
import com.rallavik.qishou.ui.activity.AbnormalMapActivity;
import com.rallavik.qishou.ui.activity.AbnormalPhoneActivity;
import com.rallavik.qishou.ui.activity.CityChooseActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Abnormal-order reports from the order detail's menu, and the city chooser they use. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalTest {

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

    /** From the delivering tab: the order's detail, its menu, then 异常报备. */
    private void report(String number) {
        d.tap("待送达");
        d.waitSeconds(1);
        d.tap(number);
        // Waiting for a non-empty order number, not only for the activity, makes sure the detail
        // has loaded before its menu is opened.
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity && !d.text("tv_order_num").isEmpty());
        d.tap("toolbar_right_subtitle");
        d.tap("tv_menu_abnormal");
        d.waitSeconds(1);
        assertTrue(d.top() instanceof AbnormalActivity);
    }

    private Map<String, String> lastReport() {
        // Takes the newest report so each assertion sees the one just sent; an empty report list
        // would throw here.
        return d.backend.abnormalReports().get(d.backend.abnormalReports().size() - 1);
    }

    private void touch(View view, int action, float y) {
        // Builds a touch at the view's horizontal centre and the given y with zero event times,
        // then settles so the side bar's reaction is on screen before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, y, 0));
        d.settle();
    }

    @Test
    public void unreachableCustomerIsReportedOnlyTenMinutesAfterPickup() {
        // For #18 the option is refused with a toast and the screen stays, while #17 below goes on
        // to AbnormalPhoneActivity; two backs return to the tabs between them.
        report("#18");
        d.tap("联系不上顾客");
        assertEquals("取餐后10分钟，才能联系客户", d.lastToast());
        assertTrue(d.top() instanceof AbnormalActivity);
        d.back();
        d.back();

        report("#17");
        d.tap("联系不上顾客");
        assertTrue(d.top() instanceof AbnormalPhoneActivity);
        d.tap("完成");
        assertEquals("请输入内容", d.lastToast());
        d.type("abn_editor", "电话一直无人接听");
        // The counter shows typed characters over the limit, so the eight-character text gives
        // 8/50.
        assertEquals("8/50", d.text("abn_editor_count"));
        d.tap("完成");
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity);
        assertEquals("上报成功", d.lastToast());
        // Order #17 reaches the backend as order_id 1007, with the typed text as desc.
        assertEquals("1007", lastReport().get("order_id"));
        assertEquals("电话一直无人接听", lastReport().get("desc"));
    }

    @Test
    public void otherAbnormalSendsTheChosenReason() {
        report("#17");
        d.tap("其他异常");
        d.tap("rl_user_abnormal");
        // The label is read after tapping the reason row, so the test does not depend on which
        // reason is chosen; the report's desc must equal that shown label.
        String label = d.text("tv_user_abnormal");
        d.tap("tv_btnfeedback");
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity);
        assertEquals("上报成功", d.lastToast());
        assertEquals(label, lastReport().get("desc"));
    }

    @Test
    public void changedAddressIsReportedWithTheChosenArea() {
        report("#17");
        d.tap("顾客更改地址");
        assertTrue(d.top() instanceof AbnormalMapActivity);
        assertEquals("杭州市", d.text("tv_abnormal_city"));
        d.tap("tv_abnormal_city");
        assertTrue(d.top() instanceof CityChooseActivity);

        View side = d.view("side");
        // The y is the centre of slot 25 of 27 equal slots, 25.5/27 of the height, which the next
        // assertion expects to be Z.
        touch(side, MotionEvent.ACTION_DOWN, side.getHeight() * 25.5f / 27);
        assertEquals("Z", d.text("tv_letter"));
        // Jumping to Z must scroll the list away from its first item.
        assertTrue(((LinearLayoutManager) ((RecyclerView) d.view("rv_pick")).getLayoutManager()).findFirstVisibleItemPosition() > 0);
        touch(side, MotionEvent.ACTION_UP, side.getHeight() * 25.5f / 27);
        // Once the finger lifts, the letter overlay must be gone, so find returns null.
        assertEquals(null, d.find("tv_letter"));

        d.tap("浙江省");
        d.tap("杭州市");
        d.tap("西湖区");
        assertTrue(d.top() instanceof AbnormalMapActivity);
        // Province, city and area are joined without separators in the city field.
        assertEquals("浙江省杭州市西湖区", d.text("tv_abnormal_city"));
        d.tap("完成");
        assertEquals("请输入详细地址", d.lastToast());
        d.type("et_abnormal_address", "文一路1号");
        d.tap("完成");
        d.waitUntil("the detail", () -> d.top() instanceof OrderDetailActivity);
        assertEquals("上报成功", d.lastToast());
        // The description puts the chosen area first, then a space, then the typed detail address.
        assertEquals("更改地址：浙江省杭州市西湖区 文一路1号", lastReport().get("desc"));
    }
}

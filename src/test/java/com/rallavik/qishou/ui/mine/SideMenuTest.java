/*
 * Drives the screens opened from the side menu (profile, order history, statistics, notifications
 * and rank), and the my-location screen with its map and track list. Each test starts from
 * MineBase's signed-in main screen and opens its screen through menu. It then reads what the
 * screen shows through texts, rows and d.text, and compares that with the figures the backend
 * serves for rider 1. Several tests end with failedPullStopsTheSpinner, which takes the network
 * down, pulls to refresh, and turns the network back on. Dates in the history test are built from
 * the device clock, so the checks hold on any day.
 */
package com.rallavik.qishou.ui.mine;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.data.entity.main.StatisticsBean;
import com.rallavik.qishou.data.local.MessageLocalManager;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.activity.X5WebActivity;
import com.rallavik.qishou.ui.activity.mine.LocationMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's screens (profile, history, statistics, notifications, rank) and my location. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest extends MineBase {

    @Test
    public void profileShowsTheRidersFigures() {
        // The station name is the last field to fill in, so waiting for it means the profile reply
        // has been shown.
        menu("ll_mine_info");
        d.waitUntil("the profile", () -> "西湖站".equals(d.text("tv_address")));
        assertEquals("李明", d.text("tv_name"));
        assertEquals("100.00", d.text("tv_satisfaction"));
        assertEquals("75.00", d.text("tv_punctuality"));
        assertEquals("13.64", d.text("tv_mileage"));
        d.tap("imv_back");
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void historyCountsTheDayAndTheCalendarReloadsBothTabs() {
        menu("ll_history");
        // The day's counts show in the two tab titles, for example "已送达2" means two delivered
        // orders.
        d.waitUntil("today's counts", () -> d.find("已送达2") != null && d.find("已取消1") != null);
        assertEquals(Arrays.asList("#06", "#05"), texts("tv_order_number"));
        assertEquals(Arrays.asList("提前送达", "正常送达"), texts("tv_normal"));

        d.tap("toolbar_subtitle");
        List<String> days = new ArrayList<>(Arrays.asList("今天", "昨天", "前天"));
        // The calendar lists today, yesterday and the day before by name, then the next four days
        // back as MM月dd日: seven entries in all.
        for (int i = 3; i < 7; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -i);
            days.add(new SimpleDateFormat("MM月dd日").format(c.getTime()));
        }
        assertEquals(days, texts("tv_item"));
        // Picking a day reloads both tabs and puts the day's name in the subtitle.
        d.tap("昨天");
        d.waitUntil("yesterday's counts", () -> d.find("已送达1") != null);
        assertEquals("昨天", d.text("toolbar_subtitle"));
        assertEquals(Arrays.asList("#21"), texts("tv_order_number"));
        assertEquals(Arrays.asList("超时送达"), texts("tv_normal"));
        // A refresh followed by a load-more must leave the same single row: nothing doubled and no
        // stray page added.
        d.swipe("mRefreshLayout", "down");
        d.swipe("mRefreshLayout", "up");
        assertEquals(Arrays.asList("#21"), texts("tv_order_number"));
        failedPullStopsTheSpinner();

        // The cancelled tab was reloaded for yesterday too, so it shows that day's cancelled order
        // with its reason.
        d.swipe("mViewPager", "left");
        assertEquals(Arrays.asList("#19"), texts("tv_order_number"));
        assertEquals(Arrays.asList("商家取消"), texts("tv_cancel"));
        assertTrue(d.find("已取消1") != null);
    }

    @Test
    public void aHistoryRowOpensItsDetailAsDeliveredOrCancelled() {
        menu("ll_history");
        waitRows("rv_classify", 2);
        d.tap("#06");
        assertTrue(d.top() instanceof OrderDetailActivity);
        assertEquals("1010", d.top().getIntent().getStringExtra("order_id"));
        // A delivered row opens the detail screen with type 4 and its on-time code; a cancelled
        // row uses type 5 and sends no "ontime" extra.
        assertEquals(4, d.top().getIntent().getIntExtra("type", 0));
        assertEquals(2, d.top().getIntent().getIntExtra("ontime", -1));
        d.back();
        d.swipe("mViewPager", "left");
        waitRows("rv_classify", 1);
        d.tap("#03");
        assertEquals("1013", d.top().getIntent().getStringExtra("order_id"));
        assertEquals(5, d.top().getIntent().getIntExtra("type", 0));
        assertFalse(d.top().getIntent().hasExtra("ontime"));
    }

    @Test
    public void statisticsShowEachPeriod() throws Exception {
        menu("ll_count");
        // Statistics open on yesterday's period first, which has one late order.
        d.waitUntil("yesterday", () -> "1".equals(d.text("tv_order_num")));
        assertEquals("100.00", d.text("tv_satisfaction"));
        assertEquals("0.00", d.text("tv_punctuality"));
        assertEquals("30.00", d.text("tv_duration"));
        assertEquals("5.47", d.text("tv_distance"));
        assertEquals("0", d.text("tv_advance_num"));
        assertEquals("1", d.text("tv_late_num"));
        // yesterday's order falls in this month unless today is the 1st
        boolean first = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
        d.swipe("mViewPager", "left");
        // The second page holds one more order when yesterday falls in the same month.
        assertEquals(first ? "2" : "3", d.text("tv_order_num"));
        assertEquals(first ? "0" : "1", d.text("tv_late_num"));
        d.swipe("mViewPager", "left");
        assertEquals(first ? "2" : "1", d.text("tv_order_num"));

        // the figures as the screen gets them can be written out, e.g. into a bundle
        JsonObject reply = new Gson().fromJson(d.api("rider/user/statistics", "token=" + UserPrefManager.getToken() + "&time_type=1"), JsonObject.class);
        StatisticsBean figures = new Gson().fromJson(reply.get("data"), StatisticsBean.class);
        assertEquals("1", figures.getData().getOrder_num());
        // writeObject throws NotSerializableException if StatisticsBean or any type it holds is
        // not Serializable, so this line is the assertion.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(figures);
    }

    @Test
    public void notificationsAreStoredOnceAndABusinessOneOpensItsPage() {
        menu("ll_message");
        waitRows("rv_classify", 2);
        // The business tab shows first, listing its two titles.
        assertEquals(Arrays.asList("订单取消通知", "新订单提醒"), texts("item_msg_title"));
        d.tap("系统消息");
        assertEquals(Arrays.asList("安全骑行提醒", "系统升级通知"), texts("item_msg_title"));
        // Both tabs' messages are stored locally: four in all.
        assertEquals(4, MessageLocalManager.getInstance().getListMessage().size());

        d.back();
        // Reopening the screen fetches the same messages again; the count stays 4, so the store
        // does not add duplicates.
        menu("ll_message");
        waitRows("rv_classify", 2);
        assertEquals(Arrays.asList("订单取消通知", "新订单提醒"), texts("item_msg_title"));
        assertEquals(4, MessageLocalManager.getInstance().getListMessage().size());

        d.tap("订单取消通知");
        assertTrue(d.top() instanceof X5WebActivity);
        // The page URL carries the token and the message id, 4 here.
        String url = "http://rider.example/wap/h5/page/msg_detail.html?token=" + UserPrefManager.getToken() + "&id=4";
        assertEquals(url, shadowOf((WebView) d.view("web_view")).getLastLoadedUrl());
        assertEquals("订单取消通知", d.text("toolbar_title"));
    }

    @Test
    public void rankSortsByEachFigureWithMedalsForTheTopThree() {
        menu("tv_rank");
        waitRows("mRecyclerView", 3);
        // The rider's own rank and figure show above the list, here first place with four orders.
        assertEquals("1", d.text("tv_mine_rank"));
        assertEquals("4单", d.text("tv_mine_ordernum"));
        assertEquals(Arrays.asList("李明", "王强", "赵刚"), texts("rank_name"));
        assertEquals(Arrays.asList("4单", "2单", "1单"), texts("rank_num"));
        // The top three show medal images instead of a number, so no rank text is visible.
        assertTrue(texts("rank_paiming").isEmpty());
        List<Integer> medals = new ArrayList<>();
        ViewGroup medalRows = (ViewGroup) d.view("mRecyclerView");
        for (int i = 0; i < 3; i++) {
            // Each of the first three row views is read in order, and the medal is named by the
            // resource it was built from.
            ImageView medal = medalRows.getChildAt(i).findViewById(R.id.iv_rank_paiming);
            medals.add(shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.ic_rank_1, R.drawable.ic_rank_2, R.drawable.ic_rank_3), medals);

        // Switching the sort reloads the list: by punctuality the rider drops to second, at
        // 75.00%.
        d.tap("rl_punctuality");
        d.waitUntil("by punctuality", () -> "2".equals(d.text("tv_mine_rank")));
        assertEquals("75.00%", d.text("tv_mine_ordernum"));
        assertEquals(Arrays.asList("赵刚", "李明", "王强"), texts("rank_name"));
        assertTrue(d.view("imv_punctuality").isShown());
        // Only the selected sort shows its arrow.
        assertTrue(d.find("imv_order_num") == null);
        d.tap("rl_delivery_time");
        d.waitUntil("by delivery time", () -> d.text("tv_mine_ordernum").endsWith("分钟"));
        d.tap("rl_delivery_distance");
        d.waitUntil("by distance", () -> "13.64公里".equals(d.text("tv_mine_ordernum")));

        d.swipe("mRefreshLayout", "down");
        d.swipe("mRefreshLayout", "up");
        // After a refresh and a load-more the distance list keeps its three rows in falling order.
        assertEquals(Arrays.asList("13.64公里", "5.94公里", "3.52公里"), texts("rank_num"));
    }

    @Test
    public void rankOfflineSaysSoAndKeepsTheTab() {
        menu("tv_rank");
        waitRows("mRecyclerView", 3);
        // With no active network the app's own connectivity check fails before any request is
        // sent, which gives "网络连接失败" instead of the toast from d.online(false).
        shadowOf((ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d.tap("rl_punctuality");
        assertEquals("网络连接失败", d.lastToast());
        failedPullStopsTheSpinner();
        // The failed switch leaves the order-count tab selected and its figure unchanged.
        assertTrue(d.view("imv_order_num").isShown());
        assertTrue(d.find("imv_punctuality") == null);
        assertEquals("4单", d.text("tv_mine_ordernum"));
    }

    @Test
    public void aFixMovesTheMapMarksItAndListsTheTrackPageByPage() {
        d.waitSeconds(2); // the delivering tab's first reports go up now, not between the track's pages
        // Twelve track points are sent straight to the API, two more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            d.api("rider/order/addRiderLng", "token=" + UserPrefManager.getToken() + "&lng=120.1&lat=30.2&address=A" + i);
        }
        d.tap("title_menu");
        d.giveLocation();
        d.tap("tv_menu_localtion");
        assertTrue(d.top() instanceof LocationMapActivity);
        // The first page shows ten rows; the last two need a load-more.
        waitRows("mRecyclerView", 10);
        AMap map = ((MapView) d.view("map")).getMap();
        // The camera centers on the fix at zoom 17, and one marker is placed at the same point.
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(AppDriver.LAT, map.getCameraPosition().target.latitude, 0.01);
        assertEquals(AppDriver.LNG, map.getCameraPosition().target.longitude, 0.01);
        assertEquals(1, map.getMapScreenMarkers().size());
        LatLng fix = map.getCameraPosition().target, marker = map.getMapScreenMarkers().get(0).getPosition();
        assertEquals(fix.latitude + "," + fix.longitude, marker.latitude + "," + marker.longitude);
        // The first row's address is the fix written as "longitude,latitude".
        assertEquals(fix.longitude + "," + fix.latitude, texts("tv_location_address").get(0));

        RecyclerView list = d.top().findViewById(R.id.mRecyclerView);
        // Scrolling to the last row lets the pull-up below ask for page two.
        list.scrollToPosition(9);
        d.waitSeconds(0.5);
        d.online(false);
        d.swipe("mRefreshLayout", "up");
        d.waitUntil("the failure", () -> "网络不可用，请稍后再试".equals(d.lastToast()));
        d.online(true);
        d.swipe("mRefreshLayout", "up"); // the failed page again
        List<String> addresses = new ArrayList<>();
        for (Object row : rows("mRecyclerView")) {
            addresses.add(((MyLocationBean.RowsBean) row).getAddress());
        }
        for (int i = 1; i <= 12; i++) {
            // Each address appears exactly once, so the failed page was neither skipped nor loaded
            // twice.
            assertEquals("A" + i, 1, addresses.stream().filter(("A" + i)::equals).count());
        }
    }

    @Test
    public void aFailedFixSaysToAllowLocation() {
        LocationManager manager = (LocationManager) d.app().getSystemService(Context.LOCATION_SERVICE);
        // With location off and the last fix forgotten, there is no position the screen could fall
        // back on.
        shadowOf(manager).setLocationEnabled(false);
        AppDriver.forgetLastFix();
        menu("ll_setting");
        d.tap("rl_mine_location");
        d.waitUntil("the toast", () -> "定位失败,请打开定位权限".equals(d.lastToast()));
        assertTrue(d.view("暂无数据").isShown());
        assertEquals(0, rows("mRecyclerView").size());
        // No report with source "my_location" reaches the backend when the fix fails.
        assertFalse(d.backend.positions("1").stream().anyMatch(p -> p.get("source").equals("my_location")));
    }
}

package com.rallavik.qishou.ui.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.data.local.MessageDaoManager;
import com.rallavik.qishou.data.local.MessageLocalManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

/** The rider signed in, on the main screen, the update dialog put off. */
abstract class MineBase {

    AppDriver d;

    @Before
    public void signIn() {
        d = new AppDriver();
        d.signIn();
        d.waitUntil("the update dialog", () -> d.find("以后再说") != null);
        d.tap("以后再说");
    }

    /** The message store's managers are singletons for the process: a new install starts without them. */
    static void freshMessageStore() {
        ReflectionHelpers.setStaticField(MessageDaoManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(MessageLocalManager.class, "mInstance", null);
    }

    @After
    public void close() {
        d.close();
    }

    /** Pulls to refresh with the backend off the network: the failure shows and the spinner stops. */
    void failedPullStopsTheSpinner() {
        d.online(false);
        d.swipe("mRefreshLayout", "down");
        d.waitToast("网络不可用，请稍后再试");
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = d.top().findViewById(d.app().getResources().getIdentifier("mRefreshLayout", "id", d.app().getPackageName()));
        assertFalse(layout.isRefreshing() || layout.isLoading());
        d.online(true);
    }

    /** Opens the side menu (unless it is open) and taps a row. */
    void menu(String row) {
        if (d.find(row) == null) {
            d.tap("title_img_left");
            d.waitSeconds(1);
            d.draw();
        }
        d.tap(row);
    }

    /** The rows bound to a list of the top screen (on a pager, its current page). */
    List<?> rows(String listId) {
        View list = d.find(listId);
        if (list == null || list.getRootView() != d.top().getWindow().getDecorView()) {
            list = d.top().findViewById(d.app().getResources().getIdentifier(listId, "id", d.app().getPackageName()));
        }
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    void waitRows(String listId, int n) {
        d.waitUntil(n + " rows", () -> rows(listId).size() == n);
    }

    /** The texts of the views with this id in the top-most window (a pager's current page only). */
    List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        List<View> windows = d.windows();
        collect(windows.get(windows.size() - 1), id, out);
        return out;
    }

    private void collect(View v, String id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && id.equals(AppDriver.idName(v))) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!(g instanceof ViewPager) || ((ViewPager) g).getCurrentItem()
                        == ReflectionHelpers.<Integer>getField(g.getChildAt(i).getLayoutParams(), "position")) {
                    collect(g.getChildAt(i), id, out);
                }
            }
        }
    }
}

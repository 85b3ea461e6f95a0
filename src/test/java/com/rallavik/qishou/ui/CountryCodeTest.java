/*
 * Opens CountryCodeListActivity for a result from a plain caller activity, then checks where its
 * letter headers fall. It then drives its SideBar with synthetic touches and picks a row to see
 * the code and name come back to the caller. The driver is a field built for each test instance
 * and closed in tearDown. touch() stamps events with the uptime clock and settles after each one.
 */
package com.rallavik.qishou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.activity.CountryCodeListActivity;
import com.rallavik.qishou.ui.activity.TestPhotoPicActivity;
import com.rallavik.qishou.widget.SideBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The country code list (CountryCodeListActivity): grouped by letter, a side bar, a choice returned. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theSideBarJumpsToALetterAndAChoiceReturnsItsCodeToTheCaller() {
        // The caller is started first so the list has an activity to return its result to.
        Activity caller = driver.start(new Intent(driver.app(), TestPhotoPicActivity.class), -1);
        caller.startActivityForResult(new Intent(caller, CountryCodeListActivity.class), 7);
        driver.settle();
        Activity list = driver.top();
        assertEquals("国家和地区", driver.text("toolbar_title"));
        RecyclerView rows = (RecyclerView) driver.view("rv_pick");
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // View type 0 marks a letter header; collecting their positions gives a string such as
            // '0 2 4 '.
            if (rows.getAdapter().getItemViewType(i) == 0) {
                letters.append(i).append(' ');
            }
        }
        // A 澳大利亚, H 韩国, M 美国, R 日本, X 新加坡, Y 英国, Z the four 中国 rows
        assertEquals("0 2 4 6 8 10 12 ", letters.toString());
        // The '中国 +86' row lies below the first screen before the jump, so it cannot be found yet.
        assertNull(driver.find("中国 +86"));

        SideBar side = (SideBar) driver.view("side");
        // Aims at the centre of Z's slot: with Z at index i of n letters, y is height × (i + 0.5)
        // / n.
        float y = side.getHeight() * (side.indexes.indexOf("Z") + 0.5f) / side.indexes.size();
        touch(side, MotionEvent.ACTION_DOWN, y);
        assertEquals("Z", driver.text("tv_letter"));
        // Z's group is last, so jumping to it must bring the final row into view.
        assertEquals(rows.getAdapter().getItemCount() - 1, ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition());
        touch(side, MotionEvent.ACTION_UP, y);
        assertEquals(View.GONE, list.findViewById(R.id.tv_letter).getVisibility());

        driver.tap("中国 +86");
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("86", shadowOf(list).getResultIntent().getStringExtra("code"));
        assertEquals("中国", shadowOf(list).getResultIntent().getStringExtra("name"));
        // After the choice the list finishes and the caller is on top again.
        assertSame(caller, driver.top());
    }

    private void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f, y, 0));
        driver.settle();
    }
}

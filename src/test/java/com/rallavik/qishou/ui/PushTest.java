/*
 * Signs in, grants location, dismisses the 以后再说 prompt and waits three seconds so the order tabs
 * are loaded, then delivers JPush messages through AppDriver.push and checks sound, vibration, tab
 * counts and the title icon. push() clears the SoundPool's played list first, so each
 * wasResourcePlayed check sees only sounds from the latest message.
 */
package com.rallavik.qishou.ui;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.widget.ImageView;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.utils.SoundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush custom messages, delivered as JPush does (a broadcast to the app), on the order tabs. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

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

    private void push(String types) {
        sounds().clearPlayed();
        d.push("{\"types\":\"" + types + "\"}");
    }

    private ShadowSoundPool sounds() {
        // Reads SoundUtils' private pool field by reflection to reach its Robolectric shadow.
        return shadowOf(ReflectionHelpers.<SoundPool>getField(SoundUtils.getInstance(), "pool"));
    }

    private String tab(String name) {
        // Whitespace is stripped so a tab label and its count on separate lines compare as one
        // string, e.g. 新任务11.
        return d.text(name).replaceAll("\\s", "");
    }


    @Test
    public void pushesPlayTheirSoundAndRefreshTheirTabs() {
        // Order 1002 is taken outside this app before the push and the new-task tab is expected at
        // 11; after 1001 is taken the same way it reads 10.
        d.grabElsewhere("1002");
        push("10015");
        assertTrue(sounds().wasResourcePlayed(R.raw.push_to_refund));
        assertEquals("新任务11", tab("新任务"));

        d.grabElsewhere("1001");
        push("40000");
        assertTrue(sounds().wasResourcePlayed(R.raw.accept_assign_task));
        assertTrue(shadowOf((Vibrator) d.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals("新任务10", tab("新任务"));
        assertEquals("您有新的订单，已为您刷新", d.text("tv_remark"));

        d.api("rider/order/wait_order_refuse", "token=" + UserPrefManager.getToken() + "&wait_id=1003");
        push("10018");
        assertTrue(sounds().wasResourcePlayed(R.raw.accept_assign_task));
        assertEquals("待接单1", tab("待接单"));
        d.tap("待接单");
        assertEquals("您有新的订单，已为您刷新", d.text("tv_remark"));

        push("10016");
        // 10016 plays no accept sound, since push cleared the list, and shows a countdown in the
        // form mm : ss.
        assertFalse(sounds().wasResourcePlayed(R.raw.accept_assign_task));
        assertTrue(d.text("tv_count_time").matches("\\d\\d : \\d\\d"));

        push("40001");
        assertEquals(R.drawable.icon_mine_busy, shadowOf(((ImageView) d.view("title_img_left")).getDrawable()).getCreatedFromResId());
    }
}

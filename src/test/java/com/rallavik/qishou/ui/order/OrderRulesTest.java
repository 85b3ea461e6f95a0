/*
 * Tests OrderCountTimer and Utils.isFastClick on their own, with no screen driven. The main
 * looper's clock is moved forward by hand through run, so the timer's ticks and the tap guard's
 * time gaps can be set exactly.
 */
package com.rallavik.qishou.ui.order;

import android.os.Looper;
import android.widget.TextView;

import com.rallavik.qishou.utils.Utils;
import com.rallavik.qishou.widget.OrderCountTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order tabs rest on: the penalty countdown's text and the double-tap guard. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * idleFor moves the paused main looper's clock forward and runs each task that falls due;
     * run(0) runs only what is already due.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void penaltyCountdownShowsMinutesAndSecondsThenClearsAndTells() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        boolean[] done = {false};
        // 3725 s is 1 h 2 min 5 s, but only minutes and seconds are shown, so the text reads "02 :
        // 05".
        OrderCountTimer timer = new OrderCountTimer(3725, text); // 1 h 2 min 5 s: the hour is not shown
        timer.setCountOnClickListtener(() -> done[0] = true);
        timer.start();
        run(0);
        assertEquals("02 : 05", text.getText().toString());
        assertFalse(text.isEnabled());
        // 66 s later 3659 s are left, which is 1 h 0 min 59 s, shown as "00 : 59".
        run(66000);
        assertEquals("00 : 59", text.getText().toString());
        // Far past the end: the text clears, the view is enabled again, and the listener set above
        // is called.
        run(3700000);
        assertEquals("", text.getText().toString());
        assertTrue(text.isEnabled());
        assertTrue(done[0]);
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        // Sets the last accepted tap far enough back that the first call counts as a fresh tap;
        // true means the tap passes.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", -500L);
        assertTrue(Utils.isFastClick());
        run(499);
        assertFalse(Utils.isFastClick());
        // 500 ms after the first accepted tap another tap passes, so the refused tap at 499 ms did
        // not reset the time.
        run(1);
        assertTrue(Utils.isFastClick());
        assertFalse(Utils.isFastClick());
    }
}

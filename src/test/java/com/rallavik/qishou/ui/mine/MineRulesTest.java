/*
 * Checks two pieces of app logic directly, without driving any screen. The first test covers
 * TimeUtils, which turns Unix seconds into text in the JVM's default time zone and parses a date
 * back into seconds. The second covers MessageLocalManager, which saves message rows and reads
 * them back by type. The time test pins the default zone to Shanghai and restores it in a finally
 * block, so later tests see the zone they started with. The store test first clears the store's
 * singletons through MineBase, so rows left by an earlier test cannot change its counts.
 */
package com.rallavik.qishou.ui.mine;

import com.google.gson.Gson;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.local.MessageLocalManager;
import com.rallavik.qishou.data.local.entity.Message;
import com.rallavik.qishou.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules under the rider's screens: TimeUtils' formats and the message store's order. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Test
    public void timesAreUnixSecondsShownInTheDevicesZone() {
        // TimeZone.setDefault changes the zone for the whole JVM, so the old zone is kept here and
        // put back in the finally block.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1560299400 s is 00:30 UTC on 2019-06-12, which is 08:30 in Shanghai (UTC+8); each
            // formatter below reads that same instant.
            long t = 1560299400L;
            assertEquals("2019-06-12 08:30", TimeUtils.timeFormart(t));
            assertEquals("08:30", TimeUtils.timeFormart_h(t));
            assertEquals("06月12日", TimeUtils.timeFormart_month_day(t));
            // Midnight of 2019-06-12 in Shanghai is 16:00 UTC the day before: 1560297600 − 8 ×
            // 3600 = 1560268800.
            assertEquals(1560268800L, TimeUtils.dateToStamp("2019-06-12"));
            assertEquals("06月12日", TimeUtils.timeFormart_month_day(TimeUtils.dateToStamp("2019-06-12")));
            // A date in another pattern, and null, both come back as 0 rather than throwing.
            assertEquals(0, TimeUtils.dateToStamp("12/06/2019"));
            assertEquals(0, TimeUtils.dateToStamp(null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void messagesAreSavedWithKeysAndReadByTypeNewestFirst() {
        // Without this reset, a store opened by an earlier test in the same process could still
        // hold its rows.
        MineBase.freshMessageStore();
        MessageLocalManager store = MessageLocalManager.getInstance();
        List<MessageBean.ListsBean.RowsBean> rows = new ArrayList<>();
        // Each triple is id, type and createtime in seconds: id 3 has type 1 and is newer than id
        // 1, so the type-1 query must list it first.
        for (String[] m : new String[][]{{"1", "1", "1560000100"}, {"2", "2", "1560000300"}, {"3", "1", "1560000200"}}) {
            rows.add(new Gson().fromJson("{\"id\":\"" + m[0] + "\",\"type\":\"" + m[1] + "\",\"title\":\"t" + m[0]
                    + "\",\"createtime\":\"" + m[2] + "\"}", MessageBean.ListsBean.RowsBean.class));
        }
        // The null row is skipped: four rows go in and three are saved.
        rows.add(null);
        List<Message> saved = store.setMessageLocalSave(rows);
        assertEquals(3, saved.size());
        for (Message m : saved) {
            assertNotNull(m.getMessage_Id());
        }
        // The result is newest first within a type: 1560000200 (id 3) comes before 1560000100 (id
        // 1).
        assertEquals(Arrays.asList("3", "1"), ids(store.getCommentMessage("1")));
        assertEquals(Arrays.asList("2"), ids(store.getCommentMessage("2")));
        assertEquals("t3", store.getCommentMessage("1").get(0).getTitle());
        // clearAll removes every type at once, so the unfiltered list comes back empty.
        store.clearAll();
        assertTrue(store.getListMessage().isEmpty());
    }

    private static List<String> ids(List<Message> messages) {
        List<String> ids = new ArrayList<>();
        for (Message m : messages) {
            ids.add(m.getId());
        }
        return ids;
    }
}

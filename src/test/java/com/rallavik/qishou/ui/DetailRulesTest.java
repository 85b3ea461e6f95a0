/*
 * Tests three rules directly, without the app driver. PositionEntity must survive its
 * encode/decode round trip and give null for bad input. SoundUtils must map push types to sounds
 * and EventBus events. CityBeanAdapter must turn letters into group positions. The test instance
 * registers itself with EventBus only during the push test, and collects each
 * UpateVoiceOrderEvent's type in events.
 */
package com.rallavik.qishou.ui;

import android.app.Activity;
import android.media.SoundPool;

import com.rallavik.qishou.R;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.entity.main.AggregateEntity;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;
import com.rallavik.qishou.lbs.PositionEntity;
import com.rallavik.qishou.ui.adapter.CityBeanAdapter;
import com.rallavik.qishou.utils.SoundUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the detail, push and city screens: the position blob, push types, letter positions. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    /**
     * Filled by the subscriber below and cleared before each push case, so a case sees only its
     * own events.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(UpateVoiceOrderEvent event) {
        events.add(event.type);
    }

    @Test
    public void positionSurvivesItsEncryptedFormAndBadInputGivesNone() {
        // Fields assigned after construction, such as province, area and both ids, must survive
        // the round trip as well.
        PositionEntity p = new PositionEntity(31.23, 121.47, "", "上海市", "外滩");
        p.province = "上海市";
        p.area = "黄浦区";
        p.city_id = 321;
        p.area_id = 4321;
        PositionEntity back = PositionEntity.decodeUserInfo(p.encodeUserInfo());
        assertEquals("31.23 121.47 上海市 上海市 黄浦区 321 4321", back.latitue + " " + back.longitude + " " + back.province
                + " " + back.city + " " + back.area + " " + back.city_id + " " + back.area_id);
        assertEquals("浙江省杭州市", p.getAddress());
        assertNull(PositionEntity.decodeUserInfo(null));
        // Bytes that are not an encoded position decode to null rather than throwing.
        assertNull(PositionEntity.decodeUserInfo("not a position".getBytes()));
    }

    @Test
    public void pushTypesPickTheirSoundAndEvent() {
        SoundUtils sound = SoundUtils.getInstance();
        // The SoundPool is read from SoundUtils' private 'pool' field so its shadow can report
        // which raw resources were played.
        ShadowSoundPool pool = shadowOf(ReflectionHelpers.<SoundPool>getField(sound, "pool"));
        EventBus.getDefault().register(this);
        // Each row holds a push type, its expected sound (0 for none) and its expected event type
        // (-1 for none). For example, 10015 plays push_to_refund and posts 2, while 10017 plays
        // nothing and posts nothing.
        int[][] cases = {{10015, R.raw.push_to_refund, 2}, {10018, R.raw.accept_assign_task, 1}, {40000, R.raw.accept_assign_task, 0},
                {10016, 0, 3}, {40001, 0, 4}, {10017, 0, -1}};
        for (int[] c : cases) {
            events.clear();
            pool.clearPlayed();
            // The push is a JSON object whose 'types' string carries the number.
            sound.setMessageVoice("{\"types\":\"" + c[0] + "\"}");
            assertEquals(c[0] + " event", c[2] < 0 ? Arrays.asList() : Arrays.asList(c[2]), events);
            for (int raw : new int[]{R.raw.push_to_refund, R.raw.accept_assign_task}) {
                // Both sounds are checked for every case, so a case must play its own sound and
                // not the other.
                assertEquals(c[0] + " sound", raw == c[1], pool.wasResourcePlayed(raw));
            }
        }
        // An empty message is passed with no assertion after it, so it only has to return without
        // throwing.
        sound.setMessageVoice("");
        // Indexed by setVoice's type: 1, 2 and 3 map to the start, end and complete sounds, and
        // slot 0 is never read.
        int[] voices = {0, R.raw.push_to_startwork, R.raw.push_to_endtwork, R.raw.push_to_complete};
        for (int type = 1; type <= 3; type++) {
            pool.clearPlayed();
            sound.setVoice(type);
            assertEquals(true, pool.wasResourcePlayed(voices[type]));
        }
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void lettersHeadTheirGroupsInPinyinOrderWithOthersLast() {
        CityBeanAdapter adapter = new CityBeanAdapter(Robolectric.buildActivity(Activity.class).get());
        List<AggregateEntity.Aggregate> provinces = new ArrayList<>(App.getListAggregateEntity());
        // Adds an entry whose name starts with a digit and another under Z, to test the '#' group
        // and a Z group with more than one entry.
        provinces.add(new AggregateEntity.Aggregate(0, "1号区"));
        provinces.add(new AggregateEntity.Aggregate(0, "浙东"));
        adapter.setCityType(1);
        adapter.updateListViewProvince(provinces);
        // Eleven items in all, headers included.
        assertEquals(11, adapter.getItemCount());
        // G, J, S and Z head their groups at 0, 2, 4 and 6; lower-case z finds the same position
        // as Z; '#' heads the group at 9; and A, which has no entries, gives -1.
        assertEquals("0 2 4 6 6 9 -1", adapter.getLetterPosition("G") + " " + adapter.getLetterPosition("J") + " "
                + adapter.getLetterPosition("S") + " " + adapter.getLetterPosition("Z") + " " + adapter.getLetterPosition("z")
                + " " + adapter.getLetterPosition("#") + " " + adapter.getLetterPosition("A"));
        // Items 0 and 9 are both headers and items 8 and 10 are both entries, so '#' heads the
        // last group and its one entry sits at 10.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(9));
        assertEquals(adapter.getItemViewType(8), adapter.getItemViewType(10));
        assertNotEquals(adapter.getItemViewType(9), adapter.getItemViewType(10));
    }
}

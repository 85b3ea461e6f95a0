/*
 * Plays short notification sounds and turns push message types into order-update events. One
 * shared instance comes from getInstance, and initPool must be called on it before any sound can
 * play. initPool loads five sound resources into a SoundPool and keeps their sound ids in listPool
 * in a fixed order, and playVoice picks one of them by index. setMessageVoice parses a JSON
 * message and, depending on its type code, plays a sound and posts an UpateVoiceOrderEvent, while
 * setVoice maps a work status to a sound. The isOpen flag silences playback without unloading the
 * sounds.
 */
package com.rallavik.qishou.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;

import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.MessageTypeBean;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundUtils {

    private SoundUtils() {
    }

    private static SoundUtils instance = null;
    private SoundPool pool;
    /**
     * Holds sound ids from SoundPool.load in load order: 0 accept, 1 refund, 2 complete, 3 start
     * work, 4 end work. playVoice, setMessageVoice and setVoice all depend on this order.
     */
    private List<Object> listPool = new ArrayList<Object>();

    public void initPool(Context context) {
        // Every initPool call turns playback back on, even after setOpen(false).
        setOpen(true);
        // SoundPool.Builder exists only from Lollipop on, so older devices use the constructor on
        // the system stream. Both branches allow at most 10 sounds playing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(10);
            pool = spb.build();
        } else {
            pool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }
        listPool.add(pool.load(context, R.raw.accept_assign_task, 1));//接单了
        listPool.add(pool.load(context, R.raw.push_to_refund, 1));//退单
        listPool.add(pool.load(context, R.raw.push_to_complete, 1));//订单完成
        listPool.add(pool.load(context, R.raw.push_to_startwork, 1));//开始上班
        listPool.add(pool.load(context, R.raw.push_to_endtwork, 1));//下班
    }

    /**
     * Creates the single instance lazily under a class lock, so two concurrent first calls still
     * get one shared object.
     */
    public static SoundUtils getInstance() {
        synchronized (SoundUtils.class) {
            if (instance == null) {
                instance = new SoundUtils();
            }
        }

        return instance;
    }

    private boolean isOpen;

    private boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * flag is an index into listPool, 0 to 4 after initPool. Playback runs at full volume on both
     * channels, priority 1, no loop, normal rate. Sounds load asynchronously, so a play right
     * after initPool may be silent.
     */
    public synchronized void playVoice(int flag) {
        if (isOpen()) {
            if (pool != null) {
                int millOrder = (int) listPool.get(flag);
                pool.play(millOrder, 1, 1, 1, 0, 1);
            }
        } else {
            System.out.println("===========语音提示关闭");
        }

    }


    /**
     * content is a JSON payload whose types field becomes an int. 10015 plays the refund sound and
     * posts event 2. 10018 and 40000 play the accept sound and post 1 and 0. 10016 and 40001 post
     * 3 and 4 with no sound. Any other code does nothing. getInstance returns this same object, so
     * the nested synchronized call re-enters a lock it already holds.
     */
    public synchronized void setMessageVoice(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MessageTypeBean typeBean = GsonUtils.getInstant().toObject(content, MessageTypeBean.class);
        if (typeBean != null) {
            int msgType = ConverterUtil.getInteger(typeBean.getTypes());
            if (msgType == 10015) {
                SoundUtils.getInstance().playVoice(1);
                EventBus.getDefault().post(new UpateVoiceOrderEvent(2));
            } else if (msgType == 10018) {
                SoundUtils.getInstance().playVoice(0);
                EventBus.getDefault().post(new UpateVoiceOrderEvent(1));
            } else if (msgType == 40000) {
                SoundUtils.getInstance().playVoice(0);
                EventBus.getDefault().post(new UpateVoiceOrderEvent(0));
            } else if (msgType == 10016) {
                EventBus.getDefault().post(new UpateVoiceOrderEvent(3));
            } else if (msgType == 40001) {
                EventBus.getDefault().post(new UpateVoiceOrderEvent(4));
            }

        }

    }

    /**
     * Maps type 1 to the start-work sound (index 3), 2 to end-work (index 4) and 3 to order
     * complete (index 2). Any other value is ignored.
     */
    public synchronized void setVoice(int type) {
        if (type == 1) {//开始上班
            SoundUtils.getInstance().playVoice(3);
        } else if (type == 2) {//下班
            SoundUtils.getInstance().playVoice(4);
        } else if (type == 3) {//订单完成
            SoundUtils.getInstance().playVoice(2);
        }
    }
}

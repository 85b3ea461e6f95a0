package com.rallavik.qishou.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.rallavik.qishou.utils.SoundUtils;

/**
 * JPush's custom message: its text goes to SoundUtils, which plays the sound and posts the list
 * updates by type, and the rider is alerted as the order settings ask.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            SoundUtils.getInstance().setMessageVoice(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            JPushUtils.setNotiStatus();
        }
    }
}

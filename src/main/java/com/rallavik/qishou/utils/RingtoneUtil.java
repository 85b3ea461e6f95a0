package com.rallavik.qishou.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class RingtoneUtil {

    /**
     * Plays the device's default sound of the given RingtoneManager type.
     */
    public static void playRingTone(Context context, int type) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(type));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}

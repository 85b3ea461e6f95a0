/*
 * Runs a countdown on a TextView. Each tick shows the remaining whole seconds and keeps the view
 * disabled, and when it finishes the view is enabled again with retry text. The view is held
 * weakly, so a running timer doesn't keep it alive.
 */
package com.rallavik.qishou.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountTimer extends CountDownTimer {
    private WeakReference<TextView> weakText;

    /**
     * millisInFuture总时长,countDownInterval间隔时间
     */
    public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        weakText = new WeakReference<>(tv);
    }

    /**
     * tv显示
     */
    @Override
    public void onTick(long millisUntilFinished) {

        if (weakText.get() != null) {
            // Integer division truncates, so 59,400 ms left shows as 59.
            weakText.get().setText(millisUntilFinished / 1000 + "秒");
            weakText.get().setClickable(false);
            weakText.get().setEnabled(false);
        }
    }

    /**
     * 倒数结束后执行
     */
    @Override
    public void onFinish() {
        if (weakText.get() != null) {
            weakText.get().setText("重新获取");
            weakText.get().setClickable(true);
            weakText.get().setEnabled(true);
        }
    }
}

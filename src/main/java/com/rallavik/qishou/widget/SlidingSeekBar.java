package com.rallavik.qishou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Slide to confirm: the thumb is dragged to the end to confirm. Released before the end it
 * snaps back to 0; reaching the end calls the listener once and then resets. The label fades out
 * as the thumb moves.
 */
public class SlidingSeekBar extends SeekBar {

    public interface OnSlideUnlockListener {
        void onUnlock();
    }

    private TextView label;
    private OnSlideUnlockListener listener;
    private boolean tracking;
    private boolean unlocked;

    public SlidingSeekBar(Context context) {
        super(context);
    }

    public SlidingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Can be called again for a recycled row: it replaces the label and listener and resets the
     * thumb.
     */
    public void initSlideToRightUnlock(Context context, TextView label, OnSlideUnlockListener listener) {
        this.label = label;
        this.listener = listener;
        if (getMax() <= 0) {
            setMax(100);
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateLabel(progress);
                if (progress >= getMax() && !unlocked) {
                    unlocked = true;
                    if (SlidingSeekBar.this.listener != null) {
                        SlidingSeekBar.this.listener.onUnlock();
                    }
                    // While the finger is still down the reset waits for the release.
                    if (!tracking) {
                        reset();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                reset();
            }
        });
        tracking = false;
        reset();
    }

    private void reset() {
        setProgress(0);
        unlocked = false;
        updateLabel(0);
    }

    private void updateLabel(int progress) {
        if (label != null && getMax() > 0) {
            label.setAlpha(1f - Math.min(1f, (float) progress / getMax()));
        }
    }

    /**
     * A slide has to start on the thumb: a tap further along the track would otherwise jump the
     * thumb there, and a tap at the end would confirm without sliding.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getMax() > 0) {
            int track = getWidth() - getPaddingLeft() - getPaddingRight();
            float thumbX = getPaddingLeft() + track * (float) getProgress() / getMax();
            Drawable thumb = getThumb();
            float reach = Math.max(thumb != null ? thumb.getIntrinsicWidth() : 0,
                    48 * getResources().getDisplayMetrics().density);
            if (event.getX() > thumbX + reach) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}

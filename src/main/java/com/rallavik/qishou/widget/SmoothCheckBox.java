/*
 * A round check box view whose look follows a fraction from 0 (grey ring) to 1 (filled circle with
 * a white tick). setChecked stores the boolean state at once, then either animates the fraction
 * toward the matching end or jumps to it; onDraw reads only the fraction. A click toggles with
 * animation, and detaching snaps the fraction to the stored state.
 */
package com.rallavik.qishou.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A click toggles it.
 */
public class SmoothCheckBox extends View {

    /**
     * Check and uncheck animation length, in milliseconds.
     */
    private static final int DURATION = 250;

    /**
     * One Paint is shared by the ring, fill and tick, so onDraw sets style, width and colour
     * before each shape; setColor also replaces the alpha the tick set.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt on every draw from the current radius and centre.
     */
    private final Path tick = new Path();
    private final int checkedColor = Color.parseColor("#FF7F24");
    private final int borderColor = Color.parseColor("#DFDFDF");
    private boolean checked;
    /** 0 = unchecked look, 1 = checked look; animated in between. */
    private float fraction;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable, so a tap reaches performClick, which toggles.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // A running animator would otherwise keep writing the fraction toward the old target.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // Starts from the current fraction, so reversing midway continues from there, e.g.
        // unchecking at 0.6 animates 0.6 to 0 over the full 250 ms.
        if (animate && fraction != target) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        // State changes before super.performClick, so a click listener already reads the new value
        // from isChecked.
        setChecked(!checked, true);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 22 dp rounded to a pixel, e.g. density 3 gives 66; resolveSize lets an exact or
        // smaller parent limit win.
        int size = (int) (22 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller padded side sets the radius so the circle fits inside the padding.
        float r = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // An eighth of the radius, never under 1 px, e.g. r = 33 gives about 4.1.
        float stroke = Math.max(1f, r / 8f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(borderColor);
        // Inset by half the stroke so the ring's outer edge stays inside the content box.
        canvas.drawCircle(cx, cy, r - stroke / 2f, paint);
        if (fraction <= 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checkedColor);
        // The fill grows from the centre with the fraction and reaches the full radius at 1.
        canvas.drawCircle(cx, cy, r * fraction, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke * 1.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The tick fades in with the fill, e.g. fraction 0.5 gives alpha 127.
        paint.setAlpha((int) (255 * fraction));
        tick.reset();
        // Tick corners as fractions of the radius from the centre: left, lower middle, upper
        // right.
        tick.moveTo(cx - r * 0.45f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        canvas.drawPath(tick, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With no animator left, the view draws the final look of its state when it is attached
        // again.
        fraction = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }
}

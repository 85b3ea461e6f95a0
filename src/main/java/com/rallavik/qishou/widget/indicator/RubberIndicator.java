/*
 * Draws a centred row of count dots: small grey ones and one larger coloured focus dot.
 * focusPosition is the logical index; drawPosition is a float that an animator with overshoot
 * moves from where the dot is drawn to the new index, so onDraw can place the dot between or
 * briefly past slots. moveToLeft and moveToRight step by one and ignore moves past either end.
 */
package com.rallavik.qishou.widget.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * A row of dots for a pager; the focused dot is bigger and coloured, and slides with a little
 * overshoot when it moves one step left or right.
 */
public class RubberIndicator extends View {

    /**
     * Slide animation length, in milliseconds.
     */
    private static final int DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float smallRadius;
    private final float bigRadius;
    private final float gap;
    private final int normalColor = Color.parseColor("#D8D8D8");
    private final int focusColor = Color.parseColor("#FF7F24");

    private int count;
    /**
     * Index of the focused dot; drawPosition settles on it when an animation ends.
     */
    private int focusPosition;
    /** Where the focus dot is drawn, in dot positions; it runs from the old to the new position. */
    private float drawPosition;
    /**
     * Kept so a new move or detaching can cancel the running slide.
     */
    private ValueAnimator animator;

    public RubberIndicator(Context context) {
        this(context, null);
    }

    public RubberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RubberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are dp times density, e.g. density 2 gives radii 8 and 14 px and a 24 px gap.
        float density = getResources().getDisplayMetrics().density;
        smallRadius = 4 * density;
        bigRadius = 7 * density;
        gap = 12 * density;
    }

    public void setCount(int count) {
        // Negative counts become 0; both positions go back to the first dot, and requestLayout
        // follows because the measured width depends on count.
        this.count = Math.max(0, count);
        focusPosition = 0;
        drawPosition = 0;
        requestLayout();
        invalidate();
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    public void moveToRight() {
        moveTo(focusPosition + 1);
    }

    public void moveToLeft() {
        moveTo(focusPosition - 1);
    }

    private void moveTo(int position) {
        // Also stops every move when count is 0.
        if (position < 0 || position >= count) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        focusPosition = position;
        // Starts from drawPosition, which may be mid-slide; the overshoot carries it slightly past
        // the target before it settles, e.g. a move from 1 to 2 goes a little above 2.
        animator = ValueAnimator.ofFloat(drawPosition, position);
        animator.setDuration(DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(a -> {
            drawPosition = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float step() {
        // Width of one dot slot, e.g. 28 + 24 = 52 px at density 2.
        return bigRadius * 2 + gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is count slots plus padding, e.g. 5 dots at density 2 give 260 px; height
        // is the big diameter plus 2 px.
        int w = (int) (count * step()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (bigRadius * 2 + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The slots are centred in the content width and startX is the centre of the first, e.g.
        // content 300 and 5 slots of 52: 20 + 26 = 46.
        float startX = getPaddingLeft() + (contentWidth - count * step()) / 2f + step() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < count; i++) {
            // The small dot at the focus index is skipped, since at rest the big dot covers that
            // slot.
            if (i != focusPosition) {
                canvas.drawCircle(startX + i * step(), cy, smallRadius, paint);
            }
        }
        paint.setColor(focusColor);
        // Fractional positions fall between slots, which draws the slide.
        canvas.drawCircle(startX + drawPosition * step(), cy, bigRadius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Detached mid-slide, the dot is drawn at its target next time.
        drawPosition = focusPosition;
        super.onDetachedFromWindow();
    }
}

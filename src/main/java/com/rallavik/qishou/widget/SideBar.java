/*
 * A view that draws each string in indexes in equal cells from top to bottom and tracks which cell
 * is under the finger. onMeasure asks for a width of two text sizes and a height of 1.5 text sizes
 * per entry. onDraw and onTouchEvent then split whatever height was actually given into equal
 * cells. While a finger is down, the chosen entry is drawn bold orange on a faint grey background.
 */
package com.rallavik.qishou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index A-Z. Touching or dragging over a letter reports it once per change;
 * lifting the finger reports a reset.
 */
public class SideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    /**
     * Starts as A to Z. It is public and mutable, but only addIndex re-measures and redraws after
     * a change.
     */
    public List<String> indexes = new ArrayList<>();

    private OnLetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /**
     * -1 means nothing is chosen. It is set to -1 only on up or cancel.
     */
    private int selected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (char c = 'A'; c <= 'Z'; c++) {
            indexes.add(String.valueOf(c));
        }
        // 12sp converted to pixels, so the size follows the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void addIndex(String index, int position) {
        // Inserts before the entry now at position. A position outside 0..size throws
        // IndexOutOfBoundsException. requestLayout is needed because the wanted height grows by
        // one cell.
        indexes.add(position, index);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with textSize 24px and 26 entries, the view wants a width of 48 and a height of
        // 24*1.5*26 = 936, both plus padding. resolveSize lets the parent's limits win.
        int w = (int) (textSize * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) (textSize * 1.5f * indexes.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float cellHeight() {
        int n = indexes.size();
        // No entries gives a cell height of 0, which onTouchEvent checks for before it divides.
        return n == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text in its cell. Example: ascent -22 and descent 6 give (-16)/2 = -8, so
        // the baseline is cell/2 + 8.
        float baseline = cell / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF7F24") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == selected);
            canvas.drawText(indexes.get(i), x, getPaddingTop() + cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                // Example: a 936px inner height gives cells of 36, so y=100 maps to index 2 ("C").
                // The clamp keeps drags outside the view in range: y=2000 gives 55, clamped to 25,
                // and y=-10 truncates to 0.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                // Reports only changes, so moving inside one cell fires no repeated callbacks.
                if (index != selected) {
                    selected = index;
                    setBackgroundColor(Color.parseColor("#1A000000"));
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChange(indexes.get(index));
                    }
                }
                // Returning true on ACTION_DOWN claims the gesture, so the MOVE and UP events keep
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 means that touching the same letter again reports it again.
                selected = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                if (listener != null) {
                    listener.onReset();
                }
                return true;
            default:
                return true;
        }
    }
}

/*
 * Turns a flat list of PyEntity into a RecyclerView list grouped by first letter. update sorts a
 * copy of the input, inserts a LetterEntity row before each new letter, records where each header
 * lands and then refreshes the view. Subclasses create and bind the holders for the two row types;
 * this class picks the type for each position and forwards entity clicks to an optional listener.
 * entityList and letterPositions are rebuilt together, so getLetterPosition matches the rows on
 * screen.
 */
package com.rallavik.qishou.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rallavik.qishou.call.PyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list grouped by the first letter of each entity's pinyin: entities are sorted by pinyin, and a
 * letter row goes before each group. Names that start with no letter go under "#", last.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The view type comes from the row's class in entityList, so these two values are the only
     * types subclasses receive.
     */
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_ENTITY = 1;

    public interface OnItemClickListener {
        void onItemClick(PyEntity entity, int position);
    }

    /**
     * Header and entity rows in display order. Changing it anywhere but update would leave
     * letterPositions pointing at wrong rows.
     */
    protected final List<PyEntity> entityList = new ArrayList<>();
    private final Map<String, Integer> letterPositions = new HashMap<>();
    private OnItemClickListener listener;

    public PyAdapter() {
    }

    public void update(List<? extends PyEntity> entities) {
        entityList.clear();
        letterPositions.clear();
        // A null list just empties the adapter, and the view is still refreshed.
        if (entities != null) {
            List<PyEntity> sorted = new ArrayList<>(entities);
            // Groups are ordered by letter with "#" last, then by upper-cased pinyin within a
            // group. For example, "bei", "an", "123" have letters B, A and # and sort as an, bei,
            // 123.
            Collections.sort(sorted, (a, b) -> {
                String la = letterOf(a);
                String lb = letterOf(b);
                if (!la.equals(lb)) {
                    return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
                }
                return pinyinOf(a).compareTo(pinyinOf(b));
            });
            String last = null;
            for (PyEntity entity : sorted) {
                String letter = letterOf(entity);
                if (!letter.equals(last)) {
                    // The header's index is the list size before it is added. Continuing the
                    // example, A is at 0, an at 1, B at 2, bei at 3, # at 4 and 123 at 5.
                    letterPositions.put(letter, entityList.size());
                    entityList.add(new LetterEntity(letter));
                    last = letter;
                }
                entityList.add(entity);
            }
        }
        notifyDataSetChanged();
    }

    private static String pinyinOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        // A null pinyin is treated as empty, and Locale.ROOT keeps upper-casing the same whatever
        // the device locale is.
        return pinyin == null ? "" : pinyin.toUpperCase(Locale.ROOT);
    }

    private static String letterOf(PyEntity entity) {
        String pinyin = pinyinOf(entity);
        char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        // Only ASCII A to Z count as letters. Digits, symbols, non-ASCII letters and empty pinyin
        // all fall under "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * The adapter position of the letter's row, or -1 when no entity starts with it.
     */
    public int getLetterPosition(String letter) {
        if (letter == null) {
            return -1;
        }
        // The letter is upper-cased so that "a" finds the header stored as "A"; "#" can be looked
        // up as well.
        Integer position = letterPositions.get(letter.toUpperCase(Locale.ROOT));
        return position == null ? -1 : position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private boolean isLetter(int position) {
        return entityList.get(position) instanceof LetterEntity;
    }

    @Override
    public int getItemViewType(int position) {
        return isLetter(position) ? TYPE_LETTER : TYPE_ENTITY;
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
            return;
        }
        // The position is read when the click happens rather than captured at bind time, because
        // rows may move afterwards; NO_POSITION, for a row being removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) {
                listener.onItemClick(entityList.get(p), p);
            }
        });
        // Subclasses bind entity rows after the click listener is set, so they can replace the
        // listener if they need to.
        onBindHolder(holder, entity, position);
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, PyEntity entity, int position);

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);
}

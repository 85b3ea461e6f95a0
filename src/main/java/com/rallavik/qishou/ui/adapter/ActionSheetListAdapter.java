/*
 * Shows a list of strings, one row each: convert writes the item into the tv_item text view of the
 * row layout passed to the constructor, so that layout must contain tv_item.
 */
package com.rallavik.qishou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavik.qishou.R;

/**
 * One text row per option of the bottom sheets.
 */
public class ActionSheetListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ActionSheetListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
    }
}

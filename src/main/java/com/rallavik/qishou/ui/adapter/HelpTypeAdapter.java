/*
 * Lists help categories, putting each category's name into the tv_help_title view of the row
 * layout.
 */
package com.rallavik.qishou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;

public class HelpTypeAdapter extends BaseQuickAdapter<HelpIndexBean.DataBean, BaseViewHolder> {

    /**
     * The caller picks the layout, which must contain tv_help_title.
     */
    public HelpTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpIndexBean.DataBean item) {
        helper.setText(R.id.tv_help_title, item.getName());
    }
}

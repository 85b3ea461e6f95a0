/*
 * Binds help questions as expandable rows: each row shows a title and content, and the item's show
 * flag decides whether the content block is open.
 */
package com.rallavik.qishou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.HelpBean;

public class HelpListAdapter extends BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder> {


    public HelpListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
        helper.setText(R.id.tv_help_title, item.getTitle());
        helper.setText(R.id.tv_help_text, item.getContent());
        // setGone with true makes ll_help_text visible with icon_down; false sets it GONE with
        // mine_setting_more, so flipping the flag and refreshing the row opens or closes it.
        if (item.isShow()) {
            helper.setGone(R.id.ll_help_text, true);
            helper.setImageResource(R.id.imv_enter, R.drawable.icon_down);
        } else {
            helper.setGone(R.id.ll_help_text, false);
            helper.setImageResource(R.id.imv_enter, R.drawable.mine_setting_more);
        }
    }

}

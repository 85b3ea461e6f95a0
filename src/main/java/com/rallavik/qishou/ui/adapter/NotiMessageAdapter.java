/*
 * Shows stored notification messages as rows of title, content and formatted creation time.
 */
package com.rallavik.qishou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.local.entity.Message;
import com.rallavik.qishou.utils.TimeUtils;

public class NotiMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {


    public NotiMessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.item_msg_title, item.getTitle());
        helper.setText(R.id.item_msg_content, item.getContent());
        // The creation time is handled as in LocationListAdapter: converted to a long, then passed
        // to TimeUtils.timeFormart.
        helper.setText(R.id.item_msg_time, TimeUtils.timeFormart(ConverterUtil.getLong(item.getCreatetime())));
    }
}

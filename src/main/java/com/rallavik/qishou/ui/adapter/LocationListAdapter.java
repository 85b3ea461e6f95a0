/*
 * Lists recorded rider locations, each row showing the address and the creation time.
 */
package com.rallavik.qishou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.utils.TimeUtils;

public class LocationListAdapter extends BaseQuickAdapter<MyLocationBean.RowsBean, BaseViewHolder> {


    public LocationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocationBean.RowsBean item) {
        helper.setText(R.id.tv_location_address, item.getAddress());
        // createtime is converted to a long by ConverterUtil before TimeUtils.timeFormart turns it
        // into display text.
        helper.setText(R.id.tv_location_time,TimeUtils.timeFormart(ConverterUtil.getLong(item.getCreatetime())));
    }

}

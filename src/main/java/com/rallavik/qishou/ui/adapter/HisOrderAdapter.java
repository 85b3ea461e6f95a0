/*
 * Binds finished-order history rows with order number, shop name and destination, plus one status
 * view chosen by type. Type 1 shows a punctuality label derived from ontime, and type 2 shows the
 * order's status name.
 */
package com.rallavik.qishou.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;

public class HisOrderAdapter extends BaseQuickAdapter<MyOrderHisBean.RowsBean, BaseViewHolder> {


    /**
     * Defaults to 1; setType affects rows bound afterwards, and any value other than 1 or 2 leaves
     * both status views as the recycled row had them.
     */
    private int type = 1;

    public HisOrderAdapter(int layoutResId) {
        super(layoutResId);


    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderHisBean.RowsBean item) {

        helper.setText(R.id.tv_order_number, item.getDelivery_num());
        helper.setText(R.id.tv_merchants, item.getShop_name());
        helper.setText(R.id.tv_destination, item.getAddress());
        if (type == 1) {
            helper.setGone(R.id.tv_normal, true);
            helper.setGone(R.id.tv_cancel, false);
            int ontime = item.getOntime();
            // ontime 0 (late) and 2 (early) both use colorFC1A1F and 1 (on time) uses color010101;
            // any other ontime value leaves tv_normal's previous text and color.
            if (ontime == 0) {
                helper.setText(R.id.tv_normal, "超时送达");
                helper.setTextColor(R.id.tv_normal, Color.parseColor(mContext.getString(R.color.colorFC1A1F)));
            }else if (ontime == 1) {
                helper.setText(R.id.tv_normal, "正常送达");
                helper.setTextColor(R.id.tv_normal, Color.parseColor(mContext.getString(R.color.color010101)));
            } else if (ontime == 2){
                helper.setText(R.id.tv_normal, "提前送达");
                helper.setTextColor(R.id.tv_normal, Color.parseColor(mContext.getString(R.color.colorFC1A1F)));
            }
        }
        if (type == 2) {
            helper.setGone(R.id.tv_normal, false);
            helper.setGone(R.id.tv_cancel, true);
            helper.setText(R.id.tv_cancel, item.getStatus_name());

        }


    }


}

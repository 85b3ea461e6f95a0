/*
 * Lists the goods in an order's detail, one row per item with its name, quantity and price.
 */
package com.rallavik.qishou.ui.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.GoodsListBean, BaseViewHolder> {

    public OrderDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsListBean item) {
        helper.setText(R.id.goods_name, item.getName());
        // Quantity gets an x prefix and price a ¥ and space, e.g. 2 and 9.5 show as x2 and ¥ 9.5.
        helper.setText(R.id.goods_num, "x" + item.getNums());
        helper.setText(R.id.goods_price, "¥ " + item.getPrice());
    }
}

/*
 * Binds orders the rider is delivering: a title with the remaining time or an overdue notice, shop
 * and destination details, the expected meal-ready time, an optional remark, and controls to
 * finish the delivery, call someone or open the shop's location. Finishing reaches the screen
 * through OverOnClickListtener with the order id. It comes straight from the button, or, when type
 * is 1, from the slider the button reveals.
 */
package com.rallavik.qishou.ui.adapter.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.dialog.PhoneListDialog;
import com.rallavik.qishou.utils.TimeUtils;
import com.rallavik.qishou.utils.ToGaoDeUtils;
import com.rallavik.qishou.widget.SlidingSeekBar;

public class OverOrderAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> {


    /**
     * 0 by default; only 1 turns the finish button into a click-then-slide step, and the button
     * listener reads it at click time.
     */
    private int type = 0;

    public OverOrderAdapter(int layoutResId) {
        super(layoutResId);


    }


    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.RowsBean item) {

        // Negative remaining minutes are clamped to 0, e.g. -4 shows as 剩余0分钟 when the order is
        // not flagged overdue.
        int remain_deliver_time = ConverterUtil.getInteger(item.getRemain_deliver_time());
        if (remain_deliver_time <= 0) {
            remain_deliver_time = 0;
        }

        // Only ontime 0 switches to the overdue title in colorFC1A1F. Every other value shows the
        // countdown title in color333333, so both text and color are reset on each bind.
        if (item.getOntime() == 0) {
            helper.setText(R.id.tv_title, "订单已超时");
            helper.setTextColor(R.id.tv_title, Color.parseColor(mContext.getString(R.color.colorFC1A1F)));
        } else {
            helper.setText(R.id.tv_title, "剩余" + remain_deliver_time + "分钟(建议" + TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getExpect_time())) + "前送达)");
            helper.setTextColor(R.id.tv_title, Color.parseColor(mContext.getString(R.color.color333333)));

        }


        // An empty delivery number clears the text a recycled row had.
        if (!TextUtils.isEmpty(item.getDelivery_num())) {
            helper.setText(R.id.tv_order_number, "" + item.getDelivery_num());
        } else {
            helper.setText(R.id.tv_order_number, "");
        }
        helper.setText(R.id.tv_merchants, item.getShop_info().getName());
        helper.setText(R.id.tv_address, item.getShop_info().getAddress());
        helper.setText(R.id.tv_destination, item.getAddress_info().getAddress() + item.getAddress_info().getHouse_number());
        helper.setText(R.id.tv_order_distance, item.getDistance() + "km");
        helper.setText(R.id.tv_meal_time, "预计" + TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getOut_meal_time())) + "出餐");
        // A null or empty desc hides tv_remark rather than showing an empty 备注： label.
        if (!TextUtils.isEmpty(item.getDesc())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, "备注：" + item.getDesc());
        } else {
            helper.setGone(R.id.tv_remark, false);
        }


        // Type 1 keeps a slider the rider has revealed; other types reset slideStatus and show the
        // button.
        if (type == 1) {
            helper.setGone(R.id.rl_seek, item.isSlideStatus());
            helper.setGone(R.id.tv_btndelivery, !item.isSlideStatus());

        } else {
            item.setSlideStatus(false);
            helper.setGone(R.id.rl_seek, false);
            helper.setGone(R.id.tv_btndelivery, true);
        }

        TextView tv_slide_to_right = helper.getView(R.id.tv_slide_to_right);
        SlidingSeekBar sb_progress = helper.getView(R.id.sb_progress);
        // Completing the slide finishes the order directly; the callback is rebuilt on every bind
        // so it carries this row's item id.
        sb_progress.initSlideToRightUnlock(mContext, tv_slide_to_right, () -> {
            if (mOverOnClickListtener != null) {
                mOverOnClickListtener.onOver(item.getId());
            }
        });
        // helper.setOnClickListener replaces the listener left by the row's previous bind, so each
        // click acts on the item now shown. In type 1 the first click stores slideStatus on the
        // item, which the visibility block above reads on rebind.
        helper.setOnClickListener(R.id.tv_btndelivery, view -> {
            if (type == 1) {
                item.setSlideStatus(true);
                helper.setGone(R.id.rl_seek, true);
                helper.setGone(R.id.tv_btndelivery, false);

            } else {
                if (mOverOnClickListtener != null) {
                    mOverOnClickListtener.onOver(item.getId());
                }
            }

        });


        helper.setOnClickListener(R.id.tv_btncontact, view -> {
            PhoneListDialog dialog = new PhoneListDialog(mContext);
            // The dialog receives the customer, shop and platform service numbers, in that order.
            dialog.setAdapterData(item.getUser_tel(), item.getShop_info().getPhone(), item.getPlat_service_tel());
            dialog.show();
        });

        helper.setOnClickListener(R.id.imv_merchants_coordinates, view -> {


            // Built at click time from the shop's own coordinates and passed with its address to
            // ToGaoDeUtils.openGaode.
            DPoint dPoint = new DPoint();

            dPoint.setLatitude(Double.valueOf(item.getShop_info().getLatitude()));
            dPoint.setLongitude(Double.valueOf(item.getShop_info().getLongitude()));


            ToGaoDeUtils.openGaode(mContext, item.getShop_info().getAddress(), dPoint);

        });

    }


    /**
     * Optional: both call sites check for null, so without it finishing does nothing.
     */
    private OverOnClickListtener mOverOnClickListtener;

    public void setOverOnClickListtener(OverOnClickListtener mOverOnClickListtener) {
        this.mOverOnClickListtener = mOverOnClickListtener;
    }

    public interface OverOnClickListtener {
        void onOver(String orderid);
    }


}

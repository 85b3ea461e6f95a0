/*
 * Binds each order in the pickup list to a row showing a countdown or overdue title, shop and
 * destination text, an optional remark and one of two action buttons chosen by status. The adapter
 * does not act on the pickup and arrive buttons itself. It passes the order id to listeners that
 * the host screen registers through the two setters, and a tap does nothing while no listener is
 * set. The contact button opens a phone dialog, and the shop pin hands the shop's coordinates to
 * the map helper.
 */
package com.rallavik.qishou.ui.adapter.order;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.location.DPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.dialog.PhoneListDialog;
import com.rallavik.qishou.utils.TimeUtils;
import com.rallavik.qishou.utils.ToGaoDeUtils;

/**
 * 取货中订单列表的adapter
 */

public class PickupOrderAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> {
    /**
     * Receives the order id when the pickup button is tapped; it stays null until
     * setClaimOnClickListtener is called.
     */
    private ClaimOnClickListtener mClaimOnClickListtener;
    private AppearOnClickListtener   mAppearOnClickListtener;

    public PickupOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.RowsBean item) {
        // Negative remaining minutes are clamped to zero so the title never shows a negative
        // count; for example, -5 becomes "剩余0分钟".
        int remain_deliver_time = ConverterUtil.getInteger(item.getRemain_deliver_time());
        if (remain_deliver_time <=0){
            remain_deliver_time=0;
        }
          // An ontime value of 0 marks the order overdue and shows the warning in red, and any
          // other value shows the minutes left and the suggested arrival time in dark grey. Both
          // branches set the text and the colour, so a recycled row never keeps the previous
          // order's style.
          if (item.getOntime()==0){
              helper.setText(R.id.tv_title, "订单已超时");
              helper.setTextColor(R.id.tv_title, Color.parseColor(mContext.getString(R.color.colorFC1A1F)));
          }else {
              helper.setText(R.id.tv_title, "剩余" + remain_deliver_time+ "分钟(建议"+ TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getExpect_time()))+"前送达)");
              helper.setTextColor(R.id.tv_title, Color.parseColor(mContext.getString(R.color.color333333)));
          }


        // Without a delivery number the text is cleared, so a recycled row never shows another
        // order's number.
        if (!TextUtils.isEmpty(item.getDelivery_num())) {
            helper.setText(R.id.tv_order_number, "" + item.getDelivery_num());
        } else {
            helper.setText(R.id.tv_order_number, "");
        }
        helper.setText(R.id.tv_merchants, item.getShop_info().getName());
        helper.setText(R.id.tv_address, item.getShop_info().getAddress());
        // The address and house number are joined with no separator.
        helper.setText(R.id.tv_destination, item.getAddress_info().getAddress() + item.getAddress_info().getHouse_number());
        helper.setText(R.id.tv_order_distance, item.getDistance() + "km");
        helper.setText(R.id.tv_meal_time, "预计" + TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getOut_meal_time())) + "出餐");

        // In this adapter library the boolean passed to setGone means visible, so the remark shows
        // only when desc is non-empty and is removed from the layout otherwise.
        if (!TextUtils.isEmpty(item.getDesc())) {
            helper.setGone(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, "备注：" + item.getDesc());
        } else {
            helper.setGone(R.id.tv_remark, false);
        }
        // Status 3 shows the arrive button and hides pickup, and status 4 does the reverse. Any
        // other status value changes neither button.
        int status = ConverterUtil.getInteger(item.getStatus());
        if (status == 3) {
            helper.setGone(R.id.tv_btnappear, true);
            helper.setGone(R.id.tv_btnclaim, false);
        } else if (status == 4) {
            helper.setGone(R.id.tv_btnappear, false);
            helper.setGone(R.id.tv_btnclaim, true);
        }
        //联系
        helper.setOnClickListener(R.id.tv_btncontact, view -> {
            PhoneListDialog dialog = new PhoneListDialog(mContext);
            dialog.setAdapterData(item.getUser_tel(), item.getShop_info().getPhone(), item.getPlat_service_tel());
            dialog.show();
        });
        //去取餐
        helper.setOnClickListener(R.id.tv_btnclaim, view -> {
            if (mClaimOnClickListtener != null) {
                mClaimOnClickListtener.onClaim(item.getId());
            }
        });
        //到达
        helper.setOnClickListener(R.id.tv_btnappear, view -> {
            if (mAppearOnClickListtener != null) {
                mAppearOnClickListtener.onAppear(item.getId());
            }
        });
        //商家导航
        helper.setOnClickListener(R.id.imv_merchants_coordinates, view -> {
            DPoint dPoint = new DPoint();
            // Double.valueOf parses the shop's coordinate strings when the pin is tapped, so a
            // non-numeric value throws NumberFormatException at that moment.
            dPoint.setLatitude(Double.valueOf(item.getShop_info().getLatitude()));
            dPoint.setLongitude(Double.valueOf(item.getShop_info().getLongitude()));
            ToGaoDeUtils.openGaode(mContext, item.getShop_info().getAddress(), dPoint);
        });

    }

    //去取餐的回调监听
    public interface ClaimOnClickListtener {
        void onClaim(String order_id);
    }

    /**
     * Replaces any earlier listener, and passing null stops pickup taps from being forwarded.
     */
    public void setClaimOnClickListtener(ClaimOnClickListtener claimOnClickListtener) {
        mClaimOnClickListtener = claimOnClickListtener;
    }

    //到达
    public interface AppearOnClickListtener {
        void onAppear(String order_id);
    }

    public void setAppearOnClickListtener(AppearOnClickListtener appearOnClickListtener) {
        mAppearOnClickListtener = appearOnClickListtener;
    }
}

/*
 * Binds new orders the rider can grab, each with a grab button, a slide-to-confirm bar and a
 * per-row countdown of the time left to grab. A grab from either control reaches the screen
 * through GrabOnClickListtener with the order id. When a countdown runs out,
 * RefreshOnClickListtener asks the screen to reload. Each bind cancels the holder's old timer
 * before starting a new one.
 */
package com.rallavik.qishou.ui.adapter.order;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.utils.TimeUtils;
import com.rallavik.qishou.widget.SlidingSeekBar;

import java.util.HashSet;
import java.util.Set;

public class NewTaskOrderAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, NewTaskOrderAdapter.CountDownHolder> {


    /**
     * With 0 the grab button grabs at once; with 1 it first reveals the slider, so a grab needs a
     * click and then a slide.
     */
    private int type = 0;

    /** Every holder bound so far, so the screen can stop their countdowns when it closes. */
    private final Set<CountDownHolder> holders = new HashSet<>();

    public NewTaskOrderAdapter(int layoutResId) {
        super(layoutResId);

    }


    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected void convert(CountDownHolder helper, OrderListBean.RowsBean item) {

        helper.setText(R.id.tv_title, "立即(建议" + TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getExpect_time())) + "前送达)");
        // An empty or null delivery number writes an empty string, so a recycled row does not keep
        // the previous order's number.
        if (!TextUtils.isEmpty(item.getDelivery_num())) {
            helper.setText(R.id.tv_order_number, "" + item.getDelivery_num());
        } else {
            helper.setText(R.id.tv_order_number, "");
        }
        helper.setText(R.id.tv_merchants, item.getShop_info().getName());
        helper.setText(R.id.tv_address, item.getShop_info().getAddress());
        helper.setText(R.id.tv_destination, item.getAddress_info().getAddress() + item.getAddress_info().getHouse_number());
        helper.setText(R.id.tv_order_distance, item.getDistance() + "km");
        TextView tv_btn_grab = helper.getView(R.id.tv_btn_grab);
        TextView tv_slide_to_right = helper.getView(R.id.tv_slide_to_right);
        SlidingSeekBar sb_progress = helper.getView(R.id.sb_progress);

        // The slider's unlock callback grabs in either type; it is rewired on every bind so it
        // carries the current item's id.
        sb_progress.initSlideToRightUnlock(mContext, tv_slide_to_right, () -> {
            if (mGrabOnClickListtener != null) {
                mGrabOnClickListtener.onGrab(item.getId());
            }
        });


        // Type 1 keeps a slider the rider has revealed; type 0 resets slideStatus and shows the
        // button.
        if (type == 1) {
            helper.setGone(R.id.rl_seek, item.isSlideStatus());
            helper.setGone(R.id.tv_btn_grab, !item.isSlideStatus());

        } else {
            item.setSlideStatus(false);
            helper.setGone(R.id.rl_seek, false);
            helper.setGone(R.id.tv_btn_grab, true);
        }
        // The lambda reads type when clicked, not when bound. In type 1 it stores slideStatus on
        // the item, so a later rebind keeps the slider shown.
        tv_btn_grab.setOnClickListener(view -> {
            if (type == 1) {
                item.setSlideStatus(true);
                helper.setGone(R.id.rl_seek, true);
                helper.setGone(R.id.tv_btn_grab, false);

            } else {
                if (mGrabOnClickListtener != null) {
                    mGrabOnClickListtener.onGrab(item.getId());
                }
            }
        });

        // A HashSet keeps each holder once, however often it is rebound, since recycled holders
        // are the same objects.
        holders.add(helper);
        int remain_rob_time = ConverterUtil.getInteger(item.getRemain_rob_time());
        // A recycled holder may still be counting down for the order it showed before; cancelling
        // first stops that timer from writing old seconds into this row or firing a refresh.
        if (helper.timer != null) {
            helper.timer.cancel();
        }

        // No time left means no countdown; the button and slider show their plain labels.
        if (remain_rob_time <= 0) {
            tv_btn_grab.setText("抢单");
            tv_slide_to_right.setText("滑动确认");
           return;
        }

        // One extra second offsets the truncation in millisUntilFinished / 1000: with
        // remain_rob_time 5 the timer runs 6000 ms, so a first tick a little under 6000 reads 5s,
        // not 4s.
        helper.timer = new CountDownTimer((remain_rob_time + 1) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒回调一次onTick()方法
                tv_btn_grab.setText("抢单" + millisUntilFinished / 1000 + "s");
                tv_slide_to_right.setText("滑动确认" + millisUntilFinished / 1000 + "s");

            }

            @Override
            public void onFinish() {
                //如果计时器正常结束，则执行此代码
                helper.timer.cancel();
                // The listener is optional; without it an expired row keeps its last label until
                // it is rebound.
                if (mRefreshOnClickListtener != null) {
                    mRefreshOnClickListtener.onRefresh();
                }
            }
        }.start();



    }


    /**
     * Stops every row's countdown; called when the screen closes.
     */
    public void cancelTimers() {
        for (CountDownHolder holder : holders) {
            if (holder.timer != null) {
                holder.timer.cancel();
            }
        }
    }

    private RefreshOnClickListtener mRefreshOnClickListtener;

    private GrabOnClickListtener mGrabOnClickListtener;


    public void setGrabOnClickListtener(GrabOnClickListtener mGrabOnClickListtener) {
        this.mGrabOnClickListtener = mGrabOnClickListtener;
    }


    public void setRefreshOnClickListtener(RefreshOnClickListtener mRefreshOnClickListtener) {
        this.mRefreshOnClickListtener = mRefreshOnClickListtener;
    }


    public interface RefreshOnClickListtener {
        void onRefresh();
    }


    public interface GrabOnClickListtener {
        void onGrab(String orderId);
    }


    public class CountDownHolder extends BaseViewHolder {

        /**
         * At most one timer per holder; convert replaces it on each bind, and cancelTimers reads
         * it.
         */
        private CountDownTimer timer;

        public CountDownHolder(View view) {
            super(view);
        }
    }

}

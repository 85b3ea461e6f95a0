/*
 * Shows one delivery order's details and turns the rider's taps and slides into order actions
 * carried out by OrderDetailPresenter. The launching intent supplies the order ids, a type code
 * and a status, and initView uses them to decide which action buttons, tips and menu are visible.
 * initData asks the presenter for the order, and orderDetail fills the screen once the bean
 * arrives. Each action button or confirmation slider calls requstDate or waitOrder. The presenter
 * reports back through one of the View callbacks, and each callback shows a toast, posts one or
 * more UpateOrderEvent codes on EventBus, then finishes the activity.
 */
package com.rallavik.qishou.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.DPoint;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;
import com.rallavik.qishou.dialog.PhoneListDialog;
import com.rallavik.qishou.dialog.ZhuanDanDialog;
import com.rallavik.qishou.event.UpateOrderEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.OrderDetailContract;
import com.rallavik.qishou.mvp.presenter.OrderDetailPresenter;
import com.rallavik.qishou.ui.adapter.order.OrderDetailAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.utils.SoundUtils;
import com.rallavik.qishou.utils.TimeUtils;
import com.rallavik.qishou.utils.ToGaoDeUtils;
import com.rallavik.qishou.utils.Utils;
import com.rallavik.qishou.widget.SlidingSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_slide_to_right)
    TextView tvSlideToRight;
    @BindView(R.id.tv_slide_to_right_over)
    TextView tvSlideToRightOver;
    @BindView(R.id.sb_new_progress)
    SlidingSeekBar sbNewProgress;
    @BindView(R.id.sb_over_progress)
    SlidingSeekBar sbOverProgress;
    @BindView(R.id.rl_seek_new)
    RelativeLayout rlSeekNew;
    @BindView(R.id.rl_seek_over)
    RelativeLayout rlSeekOver;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_btnshoudao)
    TextView tvBtnshoudao;

    /**
     * 标题 商家部分
     */
    @BindView(R.id.tv_shop_dian)
    TextView tvShopDian;
    @BindView(R.id.tv_merchants)
    TextView tvMerchants;
    @BindView(R.id.imv_merchants)
    ImageView imvMerchants;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * 标题 目的地部分
     */
    @BindView(R.id.tv_btncontact)
    TextView tv_btncontact;
    @BindView(R.id.tv_time_remain)
    TextView tvTimeRemain;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.imv_destination)
    ImageView imvDestination;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_meal_time)
    TextView tvMealTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_boxes)
    TextView tvBoxes;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;


    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_qiangdan)
    TextView tvQiangdan;
    @BindView(R.id.tv_zhuandan)
    TextView tvZhuandan;
    @BindView(R.id.ll_botton)
    LinearLayout llBotton;

    @BindView(R.id.ll_botton2)
    LinearLayout llBotton2;

    @BindView(R.id.tv_btnclaim)
    TextView tvBtnclaim;
    @BindView(R.id.tv_btndelivery)
    TextView tvBtndelivery;

    /**
     * Holds the goods list rows; it stays empty until setData receives a non-empty goods list.
     */
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Read from the intent in getIntent. Bundle.getString yields null when the key is absent,
     * which is why the menu click checks this field for null.
     */
    private String order_id = "";
    /**
     * Layout selector read from the intent. Values 2 to 7 each change which views initView shows;
     * any other value keeps the layout defaults.
     */
    private int type = 0;
    private String status = "";
    /**
     * Taken from the intent and used only by initView for the tip text; setData reads the server's
     * value into a local variable instead.
     */
    private int ontime = 1;

    /**
     * Stays null until orderDetail runs, so the contact, navigation and menu handlers do nothing
     * or send less data before the load finishes.
     */
    private OrderDetailBean detailBean;
    private String wait_id = "";
    /**
     * Countdown for type 6 orders; at most one runs, because setData cancels any earlier timer
     * before making a new one.
     */
    private CountDownTimer mTimer;

    /**
     * The three confirmation flags are read once in initView. When a flag is 1, the matching
     * action needs a second step (a slider or a dialog) before the request is sent.
     */
    private int slipConfirm;
    private int slideConfirm;
    private int grabConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        // With no extras every field keeps its initial value, so order_id stays "" and type stays
        // 0, and no type branch applies.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        order_id = bundle.getString("order_id");
        wait_id = bundle.getString("wait_id");
        status = bundle.getString("status");
        type = bundle.getInt("type");
        // A bundle without the "ontime" key gives 0 here, which would show the overdue tip for a
        // type 4 order.
        ontime = bundle.getInt("ontime");

    }

    @Override
    protected void initView() {
        setToolBarTitle("订单详情");

        // Puts the overflow icon on the toolbar's right view and clears its background; a click
        // opens popupOverflowMenu.
        getToolbarRightSubtitle().setImageResource(R.drawable.icon_menu_dian);
        getToolbarRightSubtitle().setBackgroundResource(0);
        getToolbarRightSubtitle().setOnClickListener(v -> {
            if (order_id == null) {
                return;
            }
            popupOverflowMenu();
        });
        // Picks the visible controls from type. For type 2 it also looks at status: status 3 shows
        // the shop-arrival button and status 4 shows the claim button. Any other status leaves
        // both as the layout defines them.
        if (type == 2) {
            if (!TextUtils.isEmpty(status)) {
                int mStatus = ConverterUtil.getInteger(status);
                if (mStatus == 3) {
                    tvShopDian.setVisibility(View.VISIBLE);
                    tvBtnclaim.setVisibility(View.GONE);
                } else if (mStatus == 4) {
                    tvShopDian.setVisibility(View.GONE);
                    tvBtnclaim.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == 3) {
            tvShopDian.setVisibility(View.GONE);
            tvBtndelivery.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            // Type 4 chooses the tip from the intent's ontime: 0 shows the overdue text, 2 shows
            // the early text, and 1 shows no tip.
            if (ontime == 0) {
                tvOrderTip.setVisibility(View.VISIBLE);
                tvOrderTip.setText("该订单超时送达");
            } else if (ontime == 2) {
                tvOrderTip.setVisibility(View.VISIBLE);
                tvOrderTip.setText("该订单提前送达");
            }
            tvTimeRemain.setVisibility(View.GONE);
            llBotton.setVisibility(View.GONE);
            getToolbarRightSubtitle().setVisibility(View.GONE);
        } else if (type == 5) {
            tvTimeRemain.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.VISIBLE);
            llBotton.setVisibility(View.GONE);
            getToolbarRightSubtitle().setVisibility(View.GONE);
        } else if (type == 6) {
            tvTimeRemain.setVisibility(View.GONE);
            llBotton.setVisibility(View.GONE);
            getToolbarRightSubtitle().setVisibility(View.GONE);
            llBotton2.setVisibility(View.VISIBLE);
        } else if (type == 7) {
            tvZhuandan.setVisibility(View.VISIBLE);
            tvBtnshoudao.setVisibility(View.VISIBLE);
            tv_btncontact.setVisibility(View.GONE);
            tvShopDian.setVisibility(View.GONE);
            tvTimeRemain.setVisibility(View.GONE);
            getToolbarRightSubtitle().setVisibility(View.GONE);
        }

        orderDetailAdapter = new OrderDetailAdapter(R.layout.item_order_detail_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(orderDetailAdapter);

        // Preference values are read only at this point, so changes made while the screen is open
        // take effect only the next time it opens.
        grabConfirm = UserPrefManager.grabConfirm();
        slideConfirm = UserPrefManager.slideConfirm();
        slipConfirm = UserPrefManager.slipConfirm();
    }

    /**
     * Builds a new popup on every tap. Its width comes from the x320 dimension and its height
     * wraps the content.
     */
    public void popupOverflowMenu() {
        View popView = getLayoutInflater().inflate(R.layout.menu_order_popup, null);
        PopupWindow popupWindow = new PopupWindow(popView, (int) ValuesUtil.getDimensResources(mActivity, R.dimen.x320),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The -25 vertical offset places the popup 25 pixels higher than a plain drop-down under
        // the toolbar icon would sit.
        popupWindow.showAsDropDown(getToolbarRightSubtitle(), 0, -25);

        TextView tvmenuAbnormal = (TextView) popView.findViewById(R.id.tv_menu_abnormal);
        tvmenuAbnormal.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            // city_name is sent only after the detail has loaded with address info; otherwise
            // AbnormalActivity receives just the order id.
            if (detailBean != null && detailBean.getAddress_info() != null) {
                bundle.putString("city_name", detailBean.getAddress_info().getCity_name() + "");
            }
            startActivity(AbnormalActivity.class, bundle);
            popupWindow.dismiss();
        });
    }

    @Override
    protected void initListener() {
        // A completed slide sends the same request codes as the buttons do when confirmation is
        // off: 7 for the new-order slider and 5 for the finish slider.
        sbNewProgress.initSlideToRightUnlock(mActivity, tvSlideToRight, () -> {
            requstDate(7);
        });
        sbOverProgress.initSlideToRightUnlock(mActivity, tvSlideToRightOver, () -> {
            requstDate(5);
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * The presenter reads order_id from its own field, so the id must be assigned before
     * OrderDetail is called. The result comes back through orderDetail or showError.
     */
    private void loadData() {
        mPresenter.order_id = order_id;
        mPresenter.OrderDetail();
    }

    /**
     * One handler for all action buttons. Apart from contact and the two map links, each case
     * returns early whenever Utils.isFastClick() is false.
     */
    @OnClick({R.id.tv_btnclaim, R.id.tv_destination_coordinates, R.id.tv_btndelivery, R.id.tv_shop_dian, R.id.tv_zhuandan, R.id.tv_qiangdan, R.id.tv_merchants_coordinates, R.id.tv_btnshoudao,
            R.id.tv_btncontact
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_btncontact:
                if (detailBean == null) {
                    return;
                }
                // The dialog is given the customer mobile, the shop phone and the platform service
                // number, in that order.
                PhoneListDialog dialog = new PhoneListDialog(mActivity);
                dialog.setAdapterData(detailBean.getAddress_info().getMobile(), detailBean.getShop_info().getPhone(), detailBean.getPlat_service_tel());
                dialog.show();
                break;
            case R.id.tv_btnclaim:
                if (!Utils.isFastClick()) {
                    return;
                }
                requstDate(4);
                break;
            case R.id.tv_btndelivery:
                if (!Utils.isFastClick()) {
                    return;
                }
                // With slide confirmation on, the first tap only swaps the button for the finish
                // slider; the request is sent later by the slider's callback in initListener.
                if (slideConfirm == 1) {
                    tvBtndelivery.setVisibility(View.GONE);
                    rlSeekOver.setVisibility(View.VISIBLE);
                    return;
                }
                requstDate(5);
                break;
            case R.id.tv_btnshoudao:
                if (!Utils.isFastClick()) {
                    return;
                }
                requstDate(6);
                break;
            case R.id.tv_merchants_coordinates://商家定位
                if (detailBean == null || detailBean.getShop_info() == null) {
                    return;
                }
                // Builds a map point from the shop's latitude and longitude and hands it, with the
                // shop address, to ToGaoDeUtils for navigation.
                DPoint dPoint2 = new DPoint();
                dPoint2.setLatitude(Double.valueOf(detailBean.getShop_info().getLatitude()));
                dPoint2.setLongitude(Double.valueOf(detailBean.getShop_info().getLongitude()));
                ToGaoDeUtils.openGaode(mActivity, detailBean.getShop_info().getAddress(), dPoint2);
                break;
            case R.id.tv_destination_coordinates://去派送定位
                if (detailBean == null || detailBean.getAddress_info() == null) {
                    return;
                }
                DPoint dPoint = new DPoint();
                dPoint.setLatitude(Double.valueOf(detailBean.getAddress_info().getLatitude()));
                dPoint.setLongitude(Double.valueOf(detailBean.getAddress_info().getLongitude()));
                ToGaoDeUtils.openGaode(mActivity, detailBean.getAddress_info().getAddress(), dPoint);
                break;
            case R.id.tv_qiangdan:
                if (!Utils.isFastClick()) {
                    return;
                }
                // With grab confirmation on, the button is replaced by the new-order slider. The
                // slider's text is kept in step with the countdown in setData.
                if (grabConfirm == 1) {
                    tvQiangdan.setVisibility(View.GONE);
                    rlSeekNew.setVisibility(View.VISIBLE);
                    return;
                }
                requstDate(7);
                break;
            case R.id.tv_zhuandan://点转单按钮
                if (!Utils.isFastClick()) {
                    return;
                }
                // With transfer confirmation on, waitOrder runs only when the dialog's listener
                // fires. Otherwise it runs at once.
                if (slipConfirm == 1) {
                    final ZhuanDanDialog zhuanDanDialog = new ZhuanDanDialog(mActivity);
                    zhuanDanDialog.setOnonZhuanDanListenter(() -> waitOrder());
                    zhuanDanDialog.show();
                    return;
                }
                waitOrder();
                break;
            case R.id.tv_shop_dian: //点到店按钮
                if (!Utils.isFastClick()) {
                    return;
                }
                requstDate(3);
                break;
            default:
                break;
        }
    }

    /**
     * Sets only order_id, unlike requstDate; the outcome arrives through waitOrderRefuse.
     */
    private void waitOrder() {
        mPresenter.order_id = order_id;
        mPresenter.waitOrderRefuse();
    }

    /**
     * Passes the order ids to the presenter and runs its location request for the given order action.
     */
    private void requstDate(int i) {
        // Both ids must be assigned before location runs. The codes used in this class are 3 (shop
        // arrival), 4 (claim), 5 (delivery), 6 (shoudao) and 7 (grab).
        mPresenter.wait_id = wait_id;
        mPresenter.order_id = order_id;
        mPresenter.location(mActivity, i);
    }


    /**
     * A null result is ignored, so an earlier bean and its display stay in place.
     */
    @Override
    public void orderDetail(OrderDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        this.detailBean = detailBean;
        setData(detailBean);
    }

    @SuppressLint("SetTextI18n")
    private void setData(OrderDetailBean data) {
        // A negative remaining time is clamped, so -5 minutes is shown as "剩余0分钟".
        int remain_deliver_time = ConverterUtil.getInteger(data.getRemain_deliver_time());
        if (remain_deliver_time <= 0) {
            remain_deliver_time = 0;
        }
        // This local value comes from the server and hides the field of the same name. Only 0
        // switches the text to the overdue message.
        int ontime = data.getOntime();//配送 0已超时 1正常 2提前
        if (ontime == 0) {
            tvTimeRemain.setText("订单已超时");
        } else {
            tvTimeRemain.setText("剩余" + remain_deliver_time + "分钟" + "(建议" + TimeUtils.timeFormart_h(ConverterUtil.getLong(data.getExpect_time())) + "前送达)");
        }

        tvMerchants.setText(data.getShop_info().getName());
        tvAddress.setText(data.getShop_info().getAddress());

        tvDestination.setText(data.getAddress_info().getAddress());
        String sex;
        if (ConverterUtil.getInteger(data.getAddress_info().getSex()) == 1) {
            sex = "先生";
        } else {
            sex = "女士";
        }

        String mobile = data.getAddress_info().getMobile();
        // Keeps the first three characters and everything from index 7 onward, so an 11-digit
        // number shows its first three and last four digits around "****". A missing or shorter
        // number is shown as it is.
        if (mobile == null) {
            mobile = "";
        } else if (mobile.length() >= 7) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        tvContact.setText(data.getAddress_info().getName() + " (" + sex + ") " + mobile);

        tvMealTime.setText("预计出餐时间" + TimeUtils.timeFormart_h(ConverterUtil.getLong(data.getOut_meal_time())));

        tvOrderNumber.setText(data.getDelivery_num());

        // The remark view is only ever made visible here and is never hidden again; an empty
        // description leaves it as the layout set it.
        if (!TextUtils.isEmpty(data.getDesc())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注:" + data.getDesc());
        }

        List<OrderDetailBean.GoodsListBean> goods_list = data.getGoods_list();
        // An empty or null goods list leaves the adapter's current rows unchanged.
        if (goods_list != null && goods_list.size() > 0) {
            orderDetailAdapter.setNewData(goods_list);
        }

        tvDelivery.setText("¥ " + data.getDelivery_price());
        tvBoxes.setText("¥ " + data.getPack_price());
        tvTotal.setText("¥ " + data.getReal_price());

        tvOrderNum.setText(data.getOrder_sn());
        tvOrderTime.setText(TimeUtils.timeFormart(ConverterUtil.getLong(data.getCreatetime())));

        // Only type 6 runs a countdown. Its ticks rewrite both the grab button and the slider
        // label with the seconds left.
        if (type == 6) {
            int remain_rob_time = ConverterUtil.getInteger(data.getRemain_rob_time());
            // Cancelling first means a reload never leaves two timers running on the same views.
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (remain_rob_time <= 0) {
                return;
            } else {
                // One second is added to the total, so a remain_rob_time of 30 makes a 31000 ms
                // timer that ticks every 1000 ms. The shown seconds are millisUntilFinished /
                // 1000, rounded down.
                mTimer = new CountDownTimer((remain_rob_time + 1) * 1000, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvQiangdan.setText("抢单" + millisUntilFinished / 1000 + "s");
                        tvSlideToRight.setText("滑动确认" + millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        mTimer.cancel();
                        EventBus.getDefault().post(new UpateOrderEvent(3));
                        finish();
                    }
                };
                mTimer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish calls from touching views or finishing an
        // activity that is already destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void taskOrder() {
        showToast("取餐成功");
        EventBus.getDefault().post(new UpateOrderEvent(1));
        EventBus.getDefault().post(new UpateOrderEvent(2));
        finish();
    }

    @Override
    public void overOrder() {
        showToast("送达成功");
        EventBus.getDefault().post(new UpateOrderEvent(2));
        SoundUtils.getInstance().setVoice(3);
        finish();
    }

    @Override
    public void reachOrder() {
        showToast("上报到店成功");
        EventBus.getDefault().post(new UpateOrderEvent(1));
        finish();
    }

    /**
     * Posts code 4 and then code 1 before closing; grabOrder below posts code 3 and then code 1 in
     * the same way.
     */
    @Override
    public void waitOrderAccept() {
        showToast("收到成功");
        EventBus.getDefault().post(new UpateOrderEvent(4));
        EventBus.getDefault().post(new UpateOrderEvent(1));
        finish();
    }

    @Override
    public void waitOrderRefuse() {
        showToast("转单成功");
        EventBus.getDefault().post(new UpateOrderEvent(5));
        finish();
    }

    @Override
    public void grabOrder() {
        showToast("抢单成功");
        EventBus.getDefault().post(new UpateOrderEvent(3));
        EventBus.getDefault().post(new UpateOrderEvent(1));
        finish();
    }

    /**
     * Shows the message from the presenter, then posts code 3 and closes, the same code the
     * countdown's end posts.
     */
    @Override
    public void updateOrder(String msg) {
        showToast(msg);
        EventBus.getDefault().post(new UpateOrderEvent(3));
        finish();
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

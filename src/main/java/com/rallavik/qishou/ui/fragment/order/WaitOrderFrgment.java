/*
 * Shows the rider's list of waiting orders and keeps it current. The presenter fetches list pages
 * and the abnormal countdown, then calls back into waitOrderList and abnormalTime, which fill the
 * adapter, the tab badge and a countdown panel. A Handler chain reloads the list every refTime
 * seconds, but only while statusType is 1, which WorkStatusEvent sets. Other EventBus events
 * switch the adapter mode, change the interval or force reloads. Row buttons store an id on the
 * presenter before calling it, and onDestroy stops both the chain and the timer.
 */
package com.rallavik.qishou.ui.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;
import com.rallavik.qishou.event.CountTimeEvent;
import com.rallavik.qishou.event.RefreshWaitOrderEvent;
import com.rallavik.qishou.event.SettingOrderEvent;
import com.rallavik.qishou.event.UpateOrderEvent;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;
import com.rallavik.qishou.event.WorkStatusEvent;
import com.rallavik.qishou.event.WorkStatusMainEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.WaitOrderContract;
import com.rallavik.qishou.mvp.presenter.WaitOrderPresenter;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.adapter.order.WaitOrderAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;
import com.rallavik.qishou.utils.Utils;
import com.rallavik.qishou.widget.OrderCountTimer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOrderFrgment extends BaseFragment<WaitOrderPresenter> implements WaitOrderContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.imv_refresh)
    ImageView imvRefresh;
    @BindView(R.id.ll_kaidong)
    LinearLayout llKaidong;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.ll_count_time)
    RelativeLayout llCountTime;
    private WaitOrderAdapter mWaitOrderAdapter;
    /**
     * Countdown shown in tvCountTime; at most one runs, since setCountTime cancels the old one
     * before starting another.
     */
    private OrderCountTimer countTimer;
    private MainActivity activity;
    /**
     * Seconds between automatic reloads: 60, 180 or 300 for refresh models 1 to 3, and 1 for model
     * 0, which the Handler treats as reload once without repeating.
     */
    private int refTime = 0;
    /**
     * Type of the last WorkStatusEvent, 0 until the first one arrives; only 1 lets the Handler and
     * voice events reload the list.
     */
    private int statusType = 0;

    /**
     * Builds the fragment with the given value stored in its arguments under the key "type".
     */
    public static WaitOrderFrgment getInstance(int type) {
        WaitOrderFrgment frgment = new WaitOrderFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frgment.setArguments(bundle);
        return frgment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected WaitOrderPresenter createPresenter() {
        return new WaitOrderPresenter();
    }

    @Override
    protected void initView() {
        mWaitOrderAdapter = new WaitOrderAdapter(R.layout.item_order_wait);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setAdapter(mWaitOrderAdapter);
        // Opening a row passes both its wait id and its order id to the detail screen, together
        // with type 7.
        mWaitOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            String wait_id = mWaitOrderAdapter.getData().get(position).getId();
            String order_id = mWaitOrderAdapter.getData().get(position).getOrder_id();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            bundle.putString("wait_id", wait_id);
            bundle.putInt("type", 7);
            startActivity(OrderDetailActivity.class, bundle);
        });
        mWaitOrderAdapter.setReceiveOnClickListtener(wait_id -> {
            // A tap is dropped whenever Utils.isFastClick() returns false; the wait id is set on
            // the presenter first because location() takes no id.
            if (!Utils.isFastClick()) return;
            mPresenter.wait_id = wait_id;
            mPresenter.location(getActivity());
        });
        // Uses the same tap guard and stores the order id before waitOrderRefuse(); success comes
        // back through this fragment's waitOrderRefuse().
        mWaitOrderAdapter.setTransfeOrderOnClickListtener(order_id -> {
            if (!Utils.isFastClick()) return;
            mPresenter.order_id = order_id;
            mPresenter.waitOrderRefuse();
        });

        // The adapter mode starts from the stored UserPrefManager.slipConfirm() value, and
        // SettingOrderEvent can switch it later.
        int confirm = UserPrefManager.slipConfirm();
        mWaitOrderAdapter.setType(confirm);
        UserInfo userInfo = UserPrefManager.getUserInfo();
        // Without saved user info, refTime stays 0 and no reload message is queued here.
        if (userInfo == null) return;
        if (userInfo.getRider_info() != null) {
            // A stored model of "2", for example, gives refTime 180 and queues a first message
            // after one second; that message reloads only if statusType is already 1.
            int refresh_model = ConverterUtil.getInteger(userInfo.getRider_info().getRefresh_model());
            setRefTime(refresh_model);
        }
    }

    @Override
    protected void initListener() {
        // The host is kept because waitOrderList writes the list count into its tab 2 badge.
        activity = (MainActivity) getActivity();
        setUseEventBus();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Type 1 shows the list and the refresh button, and type 2 shows the off-duty panel instead.
     * Any type other than 1 still overwrites statusType, which ends the reload chain at its next
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkStatusEvent statusEvent) {
        statusType = statusEvent.type;
        if (statusEvent.type == 1) {
            llKaidong.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            imvRefresh.setVisibility(View.VISIBLE);
            // Entering the working state reloads the list and fetches the abnormal countdown
            // together; the reload chain, stopped while off duty, starts again with that reload.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
            loadCountTime();
        } else if (statusEvent.type == 2) {
            llKaidong.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            imvRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 3 is handled: status 1 or 0 switches the adapter mode, and all rows are rebound
     * even if the status is neither.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SettingOrderEvent event) {
        if (event.type == 3) {
            if (event.status == 1) {
                mWaitOrderAdapter.setType(1);
            } else if (event.status == 0) {
                mWaitOrderAdapter.setType(0);
            }
            mWaitOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored unless statusType is 1. Type 1 shows the remark for three seconds, hides the
     * countdown panel and reloads; type 2 only reloads; type 3 reloads both the list and the
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void Event(UpateVoiceOrderEvent event) {
        if (statusType == 1) {
            if (event.type == 1) {
                tvRemark.setVisibility(View.VISIBLE);
                llCountTime.setVisibility(View.GONE);
                loadData(true);
                // A separate Handler hides the remark, so removing mHandler's messages never
                // cancels this step.
                new Handler().postDelayed(() -> tvRemark.setVisibility(View.GONE), 3000);
            } else if (event.type == 2) {
                loadData(true);
            } else if (event.type == 3) {
                countTime();
            }
        }
    }

    /**
     * Clears the pending reload before setRefTime queues a new one, so only one chain runs. The
     * chosen model is then saved so that initView restores it next time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshWaitOrderEvent event) {
        mHandler.removeCallbacksAndMessages(null);
        UserInfo userInfo = UserPrefManager.getUserInfo();
        int type = event.type;
        setRefTime(type);
        userInfo.getRider_info().setRefresh_model("" + type);
        UserPrefManager.saveUserInfo(userInfo);
    }

    /**
     * Type 4, also posted by the refresh button, reloads the list; type 5 reloads the list and the
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateOrderEvent event) {
        if (event.type == 4) {
            loadData(true);
        } else if (event.type == 5) {
            countTime();
        }
    }

    /**
     * Maps a refresh model to refTime; an unknown model leaves refTime as it was, and the first
     * message is queued after one second either way.
     */
    private void setRefTime(int type) {
        if (type == 1) {
            refTime = 60;
        } else if (type == 2) {
            refTime = 180;
        } else if (type == 3) {
            refTime = 300;
        } else if (type == 0) {
            refTime = 1;
        }
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void initData() {


    }

    // Periodic reload while working; refTime == 1 means a single reload without rescheduling
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // While working, it reloads and queues the next message refTime seconds later, e.g.
            // 180 000 ms for model 2. Off duty, it neither reloads nor reschedules, so the chain
            // stays stopped until a WorkStatusEvent of type 1 restarts it.
            if (statusType == 1) {
                loadData(true);
                if (refTime != 1)
                    mHandler.sendEmptyMessageDelayed(0, refTime * 1000);
            }
            return false;
        }
    });

    /**
     * With true, the returned rows replace the adapter data; with false they are appended as a
     * load-more (see waitOrderList).
     */
    public synchronized void loadData(boolean isRefresh) {
        mPresenter.getWaitOrderList(isRefresh);
    }

    private synchronized void loadCountTime() {
        mPresenter.abnormalTime();
    }

    /**
     * Ends both the refresh and the load-more spinner, since the failed request may have been
     * either.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.imv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_refresh:
                // Posts types 1 to 4 for every UpateOrderEvent subscriber; this fragment handles
                // only type 4, which reloads its list.
                EventBus.getDefault().post(new UpateOrderEvent(1));
                EventBus.getDefault().post(new UpateOrderEvent(2));
                EventBus.getDefault().post(new UpateOrderEvent(3));
                EventBus.getDefault().post(new UpateOrderEvent(4));
                break;
            case R.id.tv_next:
                EventBus.getDefault().post(new WorkStatusMainEvent(1));
                break;
        }
    }

    @Override
    public void waitOrderList(WaitOrderListBean listBean, boolean isRefresh) {
        // The badge takes the response's count field, not the number of rows in this page.
        activity.setTabNum(2, listBean.getCount());

        List<WaitOrderListBean.RowsBean> rows = listBean.getRows();
        // Non-empty rows replace or extend the list. Empty rows show the empty state on a refresh,
        // and on a load-more they mark that no more data exists.
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mWaitOrderAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mWaitOrderAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void waitOrderAccept() {
        // After an accept, the list is reloaded and UpateOrderEvent 1 is posted for other
        // subscribers.
        showToast("收到成功");
        loadData(true);
        EventBus.getDefault().post(new UpateOrderEvent(1));
    }

    @Override
    public void waitOrderRefuse() {
        // A successful transfer reloads both the countdown and the list.
        showToast("转单成功");
        countTime();
    }

    /**
     * The two requests answer separately, through abnormalTime and waitOrderList.
     */
    private synchronized void countTime() {
        loadCountTime();
        loadData(true);
    }

    @Override
    public void abnormalTime(AbnormalTimeBean timeBean) {
        int abnormal_time = timeBean.getAbnormal_time();
        // A zero time starts no timer and leaves any running timer and the panel as they are; a
        // nonzero time is also posted as a CountTimeEvent.
        if (abnormal_time != 0) {
            EventBus.getDefault().post(new CountTimeEvent(abnormal_time));
            setCountTime(abnormal_time);
        }
    }

    @Override
    public void abnormalTime() {
        // The presenter's call without a time re-runs both the countdown fetch and the list
        // reload.
        countTime();
    }

    private void setCountTime(int abnormal_time) {
        // The old timer is cancelled so that two timers never write tvCountTime at once.
        if (countTimer != null)
            countTimer.cancel();
        countTimer = new OrderCountTimer(abnormal_time,tvCountTime);
        countTimer.start();
        // The timer's callback hides the panel again.
        countTimer.setCountOnClickListtener(() -> llCountTime.setVisibility(View.GONE));
        llCountTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops reloads after the fragment is gone; the timer is
        // cancelled and dropped for the same reason.
        mHandler.removeCallbacksAndMessages(null);
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging from mRefreshLayout appends; pull-to-refresh below replaces.
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

}

/*
 * Shows the order list that the presenter fetches with type 1, with pull-to-refresh, paging,
 * per-row grabbing and a countdown banner, mostly driven by EventBus events. A WorkStatusEvent
 * sets statusType: type 1 starts a Handler poll that reloads the list, type 2 stops it and shows
 * the off-duty panel. The presenter answers through myTaskList, showError, grabOrder and
 * updateOrder. countType and countTimer are shared by the poll, setCountTime and the voice event,
 * so only one countdown runs and the poll stops rescheduling while it does.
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

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.event.CountTimeEvent;
import com.rallavik.qishou.event.SettingOrderEvent;
import com.rallavik.qishou.event.UpateOrderEvent;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;
import com.rallavik.qishou.event.WorkStatusEvent;
import com.rallavik.qishou.event.WorkStatusMainEvent;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.mvp.contract.OrderListContract;
import com.rallavik.qishou.mvp.presenter.OrderListPresenter;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.adapter.order.NewTaskOrderAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;
import com.rallavik.qishou.utils.Utils;
import com.rallavik.qishou.widget.OrderCountTimer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTaskOrderFrgment extends BaseFragment<OrderListPresenter> implements OrderListContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.imv_refresh)
    ImageView imvRefresh;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ll_kaidong)
    LinearLayout llKaidong;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.ll_count_time)
    RelativeLayout llCountTime;


    private MainActivity activity;
    private NewTaskOrderAdapter mNewTaskAdapter;
    /**
     * Duty state from the last WorkStatusEvent: 1 on duty, 2 off duty, 0 before any event. The
     * poll loads only at 1, so nothing reloads automatically until a type 1 event arrives.
     */
    private int statusType = 0;
    private OrderCountTimer countTimer;
    /**
     * True means no countdown is showing, so the handler may reschedule its 30s poll; setCountTime
     * clears it and the timer's listener sets it back and restarts the poll when the countdown ends.
     */
    private boolean countType = true;


    /**
     * Builds the fragment through Fragment arguments, so the value survives re-creation of the
     * fragment by the system.
     */
    public static NewTaskOrderFrgment getInstance(int type) {
        NewTaskOrderFrgment fragment = new NewTaskOrderFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initView() {
        // The empty state shows from the start and stays until a load returns rows.
        mLoadingLayout.showEmpty();
        mNewTaskAdapter = new NewTaskOrderAdapter(R.layout.item_order_new_task);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mNewTaskAdapter);
        // A row tap opens the detail screen for that order id, passing type 6 under the same
        // "type" key the detail screen receives from the other list.
        mNewTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
            String order_id = mNewTaskAdapter.getData().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            bundle.putInt("type", 6);
            startActivity(OrderDetailActivity.class, bundle);
        });
        mNewTaskAdapter.setGrabOnClickListtener(order_id -> {
            // Guard against repeated taps: the grab goes ahead only when Utils.isFastClick()
            // returns true.
            if (!Utils.isFastClick()) {
                return;
            }
            // The order id is stored on the presenter before location is called with code 1, so
            // the presenter reads it from its own field rather than from an argument.
            mPresenter.order_id = order_id;
            mPresenter.location(getActivity(),1);
        });
        mNewTaskAdapter.setRefreshOnClickListtener(() -> {
            loadData(true);
        });

        // The adapter's type starts from the stored preference, and SettingOrderEvent type 1 can
        // change it later.
        int confirm = UserPrefManager.grabConfirm();
        mNewTaskAdapter.setType(confirm);


    }

    @Override
    protected void initListener() {
        // The cast requires the host to be MainActivity, otherwise it throws ClassCastException.
        // myTaskList later uses the reference to update the tab count.
        activity = (MainActivity) getActivity();
        setUseEventBus();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkStatusEvent statusEvent) {
        statusType = statusEvent.type;
        // Going on duty clears any queued poll before scheduling the first load 600 ms later, so
        // repeated type 1 events never leave two poll chains running.
        if (statusEvent.type == 1) {
            llKaidong.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            imvRefresh.setVisibility(View.VISIBLE);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 600);
        } else if (statusEvent.type == 2) {
            // Going off duty removes queued poll messages. Even a message that slipped through
            // would do nothing, because statusType is now 2.
            mHandler.removeCallbacksAndMessages(null);
            llKaidong.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            imvRefresh.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateVoiceOrderEvent event) {
        // Voice and refresh events are ignored while off duty. Type 0 shows the remark for 3 s,
        // sets countType back to true and restarts the poll chain with a reload.
        if (statusType == 1) {
            if (event.type == 0) {
                tvRemark.setVisibility(View.VISIBLE);
                llCountTime.setVisibility(View.GONE);
                countType = true;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(0);
                new Handler().postDelayed(() -> tvRemark.setVisibility(View.GONE), 3000);
            } else if (event.type == 2) {
                loadData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SettingOrderEvent event) {
        // Only settings of type 1 concern this list. A status other than 0 or 1 keeps the current
        // adapter type but still redraws the rows.
        if (event.type == 1) {
            if (event.status == 1) {
                mNewTaskAdapter.setType(1);
            } else if (event.status == 0) {
                mNewTaskAdapter.setType(0);
            }
            mNewTaskAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountTimeEvent event) {
        // The event's value is passed on as the countdown length and replaces any countdown
        // already running.
        setCountTime(event.miao);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateOrderEvent event) {
        // Type 3 is the type this list reloads on. The refresh button and grabOrder post other
        // types as well, which this fragment ignores.
        if (event.type == 3) {
            loadData(true);
        }
    }

    /**
     * Only one countdown runs at a time: the old timer is cancelled before it is replaced.
     * countType stays false until the countdown ends, so the next poll will not reschedule itself.
     */
    private void setCountTime(int abnormal_time) {
        if (countTimer != null) {
            countTimer.cancel();
        }
        countType = false;
        countTimer = new OrderCountTimer(abnormal_time, tvCountTime);
        countTimer.start();
        countTimer.setCountOnClickListtener(() -> {
            llCountTime.setVisibility(View.GONE);
            countType = true;
            // Clearing queued messages before sending a new one keeps a single poll chain. The
            // immediate send reloads at once, then repeats every 30 s.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
        });
        llCountTime.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    // While on duty, reloads the list and repeats every 30s unless a countdown is running
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example: after a type 1 event, the load runs at 600 ms, 30.6 s, 60.6 s and so on. If
            // setCountTime runs at 45 s, the load at 60.6 s still happens but queues nothing more,
            // until the countdown ends and resends.
            if (statusType == 1) {
                loadData(true);
                if (countType) {
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                }
            }
            return false;
        }
    });

    /**
     * The presenter type is written before every request because the presenter holds it as a
     * field. A request made without setting it would use whatever value was last stored there.
     */
    public synchronized void loadData(boolean isRefresh) {
        mPresenter.type = 1;
        mPresenter.getOrderList(isRefresh);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Both refresh and load-more are finished, because the error does not say which request
        // failed and the refresh layout must stop spinning either way.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.imv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The refresh button fans out four UpateOrderEvent types. This fragment reloads on
            // type 3, and OverOrderFrgment reloads on type 2.
            case R.id.imv_refresh:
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
    public void myTaskList(OrderListBean listBean, boolean isRefresh) {
        // The tab badge gets the response's total count, even when this page brought no rows.
        activity.setTabNum(1, listBean.getCount());
        List<OrderListBean.RowsBean> rows = listBean.getRows();
        // A null row list is treated the same as an empty one.
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mNewTaskAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mNewTaskAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                // An empty page while paging keeps the rows already shown and marks the list as
                // having no more data.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void grabOrder() {
        showToast("抢单成功");
        loadData(true);
        // After a grab, this list reloads itself directly. The posted event carries type 1, which
        // this fragment's own UpateOrderEvent handler ignores.
        EventBus.getDefault().post(new UpateOrderEvent(1));
    }

    @Override
    public void reachOrder() {

    }

    @Override
    public void taskOrder() {

    }

    @Override
    public void overOrder() {

    }

    @Override
    public void addRiderSuccess() {

    }

    @Override
    public void updateOrder(String msg) {
        showToast(msg);
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queued poll and countdowns are stopped so they cannot touch views after the fragment
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // The adapter's timers are cancelled too, so nothing it scheduled keeps running after the
        // fragment is destroyed.
        mNewTaskAdapter.cancelTimers();
    }

}

/*
 * Shows the order list that the presenter fetches with type 3 and counts it on tab 4. Each row can
 * be finished through the presenter's location call with code 5. A WorkStatusEvent sets
 * statusType: type 1 reloads the list, type 2 shows the off-duty panel. Each load that returns
 * rows starts a Handler chain. Two seconds later, and then every 30 s, the chain calls addRiderLng
 * once for every listed order id. The chain stops when the list comes back empty, when the duty
 * state leaves 1, or when the fragment is destroyed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.OrderListBean;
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
import com.rallavik.qishou.ui.adapter.order.OverOrderAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;
import com.rallavik.qishou.utils.SoundUtils;
import com.rallavik.qishou.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverOrderFrgment extends BaseFragment<OrderListPresenter> implements OrderListContract.View, OnRefreshLoadMoreListener {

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

    private MainActivity activity;
    private OverOrderAdapter mOverOrderAdapter;


    /**
     * Duty state from the last WorkStatusEvent: 1 on duty, 2 off duty, 0 before any event. The
     * position chain runs only at 1.
     */
    private int statusType = 0;

    public static OverOrderFrgment getInstance(int type) {
        OverOrderFrgment fragment = new OverOrderFrgment();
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
        // The presenter's one-argument location call is made once as the view is set up, before
        // any row can be finished.
        mPresenter.location(getActivity());
        mOverOrderAdapter = new OverOrderAdapter(R.layout.item_order_over);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setAdapter(mOverOrderAdapter);
        mOverOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            String order_id = mOverOrderAdapter.getData().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            bundle.putInt("type", 3);
            startActivity(OrderDetailActivity.class, bundle);
        });

        // Finishing a row stores its id on the presenter and then calls location with code 5. The
        // presenter reads the id from its field, and overOrder is called when the request
        // succeeds.
        mOverOrderAdapter.setOverOnClickListtener(order_id -> {
            // Repeated taps are filtered: the request goes ahead only when Utils.isFastClick()
            // returns true.
            if (!Utils.isFastClick()) {
                return;
            }
            mPresenter.order_id = order_id;
            mPresenter.location(getActivity(),5);
        });


        // The adapter's type starts from the stored preference, and SettingOrderEvent type 2 can
        // change it later.
        int confirm = UserPrefManager.slideConfirm();
        mOverOrderAdapter.setType(confirm);

    }

    @Override
    protected void initListener() {
        activity = (MainActivity) getActivity();
        setUseEventBus();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkStatusEvent statusEvent) {
        statusType = statusEvent.type;
        // Going on duty reloads directly, and the position chain starts once myTaskList receives
        // rows. The refresh icon stays hidden in both states here.
        if (statusEvent.type == 1) {
            llKaidong.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            imvRefresh.setVisibility(View.GONE);
            loadData(true);
        } else if (statusEvent.type == 2) {
            // Queued messages are not removed here. The next one finds statusType 2, does nothing
            // and queues no follow-up, so the chain ends by itself.
            llKaidong.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            imvRefresh.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateOrderEvent event) {
        // Type 2 is the type this list reloads on, and the other fragment's refresh button posts
        // it.
        if (event.type == 2) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateVoiceOrderEvent event) {
        if (event.type == 2) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SettingOrderEvent event) {
        // Only settings of type 2 concern this list. A status other than 0 or 1 keeps the adapter
        // type but still redraws the rows.
        if (event.type == 2) {
            if (event.status == 1) {
                mOverOrderAdapter.setType(1);
            } else if (event.status == 0) {
                mOverOrderAdapter.setType(0);
            }
            mOverOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

    }

    // While on duty, reports the rider position for every listed order every 30s
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (statusType == 1) {
                List<OrderListBean.RowsBean> data = mOverOrderAdapter.getData();
                // The message reschedules only while rows exist. Example: with three orders
                // listed, each run sends three addRiderLng calls and queues the next run 30 s
                // later. With zero orders, the chain stops.
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String id = data.get(i).getId();
                        mPresenter.addRiderLng(id);
                    }
                    mHandler.sendEmptyMessageDelayed(0, 30000);
                }

            }
            return false;
        }
    });

    /**
     * The presenter type is written before every request because the presenter keeps it as a field
     * and may be reused by other calls.
     */
    public synchronized void loadData(boolean isRefresh) {
        mPresenter.type = 3;
        mPresenter.getOrderList(isRefresh);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        mRefreshLayout.finishRefresh();
        // Both refresh and load-more are finished, because the error does not say which request
        // failed.
        mRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.imv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_refresh:
                // Unlike the new-task list, this refresh button reloads only this list and posts
                // no events.
                loadData(true);
                break;
            case R.id.tv_next:
                EventBus.getDefault().post(new WorkStatusMainEvent(1));
                break;
        }
    }

    @Override
    public void myTaskList(OrderListBean listBean, boolean isRefresh) {
        activity.setTabNum(4, listBean.getCount());
        List<OrderListBean.RowsBean> rows = listBean.getRows();
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mOverOrderAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mOverOrderAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            // Removing queued messages before scheduling keeps one chain. Three refreshes within 2
            // s leave a single pending message, which then restarts the 30 s cycle.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 2000);
            mLoadingLayout.showContent();
        } else {
            // An empty list stops the chain; a load-more that finds nothing new leaves it running
            // for the orders still listed.
            if (isRefresh) {
                mHandler.removeCallbacksAndMessages(null);
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void grabOrder() {

    }

    @Override
    public void reachOrder() {

    }

    @Override
    public void taskOrder() {

    }

    @Override
    public void overOrder() {
        // After a successful finish, the list reloads and a sound is played through SoundUtils
        // with code 3.
        showToast("送达成功");
        loadData(true);
        SoundUtils.getInstance().setVoice(3);
    }

    @Override
    public void addRiderSuccess() {

    }

    @Override
    public void updateOrder(String msg) {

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
        mHandler.removeCallbacksAndMessages(null);
        // locationTasks may never have been created on the presenter, so it is checked for null
        // before its onDestroy is called.
        if (mPresenter.locationTasks == null) {
            return;
        }
        mPresenter.locationTasks.onDestroy();
    }

}

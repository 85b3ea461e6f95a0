/*
 * Shows the courier's list of orders with paging, pull-to-refresh and item actions, all backed by
 * an OrderListPresenter. Every load goes through loadData, which sets the presenter's type to 2
 * before requesting a page. Results return through myTaskList, which fills the adapter and settles
 * the refresh and loading widgets, or through showError. EventBus events can swap the list for the
 * llKaidong panel or trigger a reload. Item buttons store an order id on the presenter and then
 * call location with an action code.
 */
package com.rallavik.qishou.ui.fragment.order;

import android.os.Bundle;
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
import com.rallavik.qishou.event.UpateOrderEvent;
import com.rallavik.qishou.event.UpateVoiceOrderEvent;
import com.rallavik.qishou.event.WorkStatusEvent;
import com.rallavik.qishou.event.WorkStatusMainEvent;
import com.rallavik.qishou.mvp.contract.OrderListContract;
import com.rallavik.qishou.mvp.presenter.OrderListPresenter;
import com.rallavik.qishou.ui.activity.MainActivity;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.adapter.order.PickupOrderAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;
import com.rallavik.qishou.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickupOrderFrgment extends BaseFragment<OrderListPresenter> implements OrderListContract.View, OnRefreshLoadMoreListener {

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
    /**
     * This is assigned in initListener by casting the host, so a host that is not a MainActivity
     * throws a ClassCastException there.
     */
    private MainActivity activity;
    private PickupOrderAdapter mPickupOrderAdapter;

    public static PickupOrderFrgment getInstance(int type) {
        PickupOrderFrgment sf = new PickupOrderFrgment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        sf.setArguments(b);
        return sf;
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

        this.mPickupOrderAdapter = new PickupOrderAdapter(R.layout.item_order_pickup);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.mRecyclerView.setNestedScrollingEnabled(false);
        this.mRecyclerView.setVerticalScrollBarEnabled(true);
        this.mRecyclerView.setAdapter(mPickupOrderAdapter);

        // A tapped row opens OrderDetailActivity with that row's id and status and a fixed type of
        // 2.
        mPickupOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            String order_id = mPickupOrderAdapter.getData().get(position).getId();
            String status = mPickupOrderAdapter.getData().get(position).getStatus();

            Bundle b = new Bundle();
            b.putString("order_id", order_id);
            b.putInt("type", 2);
            b.putString("status", status);
            startActivity(OrderDetailActivity.class, b);
        });
        mPickupOrderAdapter.setClaimOnClickListtener(order_id -> {
            // Only when Utils.isFastClick() returns true does the tap go on to the presenter;
            // otherwise it is dropped.
            if (!Utils.isFastClick()) {
                return;
            }
            // order_id is written to the shared presenter field before location runs. The claim
            // button passes code 4, while the appear button below passes 3.
            mPresenter.order_id = order_id;
            mPresenter.location(getActivity(), 4);
        });
        mPickupOrderAdapter.setAppearOnClickListtener(order_id -> {
            if (!Utils.isFastClick()) {
                return;
            }
            mPresenter.order_id = order_id;
            mPresenter.location(getActivity(), 3);
        });
    }

    @Override
    protected void initListener() {
        this.activity = (MainActivity) getActivity();
        setUseEventBus();
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkStatusEvent event) {
        // Type 1 shows the list and hides llKaidong, then refreshes. Type 2 does the reverse. Any
        // other type leaves the views unchanged. The refresh icon is hidden in both cases.
        if (event.type == 1) {
            llKaidong.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            imvRefresh.setVisibility(View.GONE);
            loadData(true);
        } else if (event.type == 2) {
            llKaidong.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            imvRefresh.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateVoiceOrderEvent event) {
        if (event.type == 2) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateOrderEvent event) {
        // Only type 1 reloads, so the UpateOrderEvent(2) posted by taskOrder does not make this
        // fragment reload a second time.
        if (event.type == 1) {
            loadData(true);
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * Both refresh and paging use this method. Setting type 2 right before each getOrderList call
     * means the request always goes out with this fragment's type.
     */
    public synchronized void loadData(boolean isRefresh) {
        mPresenter.type = 2;
        mPresenter.getOrderList(isRefresh);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        // Both finish calls are made because the error may answer either a refresh or a load-more,
        // and the spinner that is running must stop.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @OnClick({R.id.imv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_refresh:
                loadData(true);
                break;
            case R.id.tv_next:
                // Instead of changing views here, the fragment posts WorkStatusMainEvent(1) and
                // leaves the status change to whatever subscribes to that event.
                EventBus.getDefault().post(new WorkStatusMainEvent(1));
                break;
        }
    }

    @Override
    public void myTaskList(OrderListBean orderListBean, boolean isRefresh) {
        // The tab badge at index 3 gets the server's total count, not the number of rows in this
        // page.
        activity.setTabNum(3, orderListBean.getCount());

        List<OrderListBean.RowsBean> rows = orderListBean.getRows();
        // There are four outcomes. Rows on a refresh replace the list, and rows on a load-more are
        // appended. No rows on a refresh show the empty view. No rows on a load-more mark paging
        // as finished and leave the loading layout as it is.
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mPickupOrderAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mPickupOrderAdapter.addData(rows);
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
    public void grabOrder() {

    }

    @Override
    public void reachOrder() {
        // After the confirmation toast, the list is reloaded from the first page so the row shows
        // its new state.
        showToast("上报到店成功");
        loadData(true);

    }

    @Override
    public void taskOrder() {
        showToast("取餐成功");
        loadData(true);
        // After reloading itself, it notifies subscribers with type 2.
        EventBus.getDefault().post(new UpateOrderEvent(2));
    }

    @Override
    public void overOrder() {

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
}

/*
 * Shows a paged, pull-to-refresh list of past orders for one status picked by the "type" argument,
 * and opens an order's detail page when a row is tapped. Each request copies the type and the
 * current date filter into the presenter, which answers through onLoadData or showError. A refresh
 * replaces the adapter data and a load-more appends to it. A date posted in an UpateHisOrderEvent
 * replaces the filter and starts a fresh first-page load.
 */
package com.rallavik.qishou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.event.UpateHisOrderEvent;
import com.rallavik.qishou.mvp.contract.MyOrderHisContract;
import com.rallavik.qishou.mvp.presenter.MyOrderHisPresenter;
import com.rallavik.qishou.ui.activity.OrderDetailActivity;
import com.rallavik.qishou.ui.activity.mine.HistoryOrderActivity;
import com.rallavik.qishou.ui.adapter.HisOrderAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryOrderFrgment extends BaseFragment<MyOrderHisPresenter> implements MyOrderHisContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Read from the arguments in initView: 1 gives the delivered empty text and detail type 4, 2
     * gives detail type 5, and any value other than 1 gets the cancelled empty text.
     */
    private int type;
    /**
     * The date filter starts empty and changes only in Event; loadData sends it to the presenter
     * as a string.
     */
    private String date = "";
    private HisOrderAdapter mHisOrderAdapter;
    /**
     * Set in initListener by casting the host activity, so this fragment must sit inside
     * HistoryOrderActivity or the cast throws ClassCastException; onLoadData uses it to show the
     * total count on this type's tab.
     */
    private HistoryOrderActivity historyOrderActivity;

    /**
     * The type goes into the arguments Bundle rather than a field, so initView can read it back
     * from getArguments.
     */
    public static HistoryOrderFrgment getInstance(int type) {
        HistoryOrderFrgment sf = new HistoryOrderFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order;
    }

    @Override
    protected MyOrderHisPresenter createPresenter() {
        return new MyOrderHisPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // With no arguments the method returns before the empty text, adapter and click handler
        // are set up.
        if (bundle == null){//拦截空指针异常
            return;
        }
        type = bundle.getInt("type", 0);
        if (type ==1 ) {
            mLoadingLayout.setEmptyText("暂无已送达订单");
        } else {
            mLoadingLayout.setEmptyText("暂无已取消订单");
        }
        //历史订单列表adapter
        mHisOrderAdapter = new HisOrderAdapter(R.layout.item_order_history);
        mHisOrderAdapter.setType(type);
        rvClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClassify.setNestedScrollingEnabled(false);         //设置RecyclerView不滚动
        rvClassify.setVerticalScrollBarEnabled(true);
        rvClassify.setAdapter(mHisOrderAdapter);
        // The tapped row is read from the adapter's current data by position; type 1 sends detail
        // type 4 plus the row's ontime, type 2 sends detail type 5, and any other type sends only
        // order_id.
        mHisOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            String order_id = mHisOrderAdapter.getData().get(position).getId();
            int ontime =mHisOrderAdapter.getData().get(position).getOntime();
            Bundle bundles = new Bundle();
            bundles.putString("order_id", order_id);
            if (type==1){
                bundles.putInt("type", 4);
                bundles.putInt("ontime", ontime);
            }else if (type==2){
                bundles.putInt("type", 5);
            }
            startActivity(OrderDetailActivity.class, bundles);
        });
    }

    @Override
    protected void initListener() {
        setUseEventBus();
        historyOrderActivity = (HistoryOrderActivity) getActivity();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        loadData(true);
    }


    /**
     * The presenter reads type and date from its own fields, so they must be set before
     * getMyHisList; for example type 1 and an empty date are sent as "1" and "".
     */
    private void loadData(boolean isRefresh) {
        mPresenter.type = type+"";
        mPresenter.date = date+"";
        mPresenter.getMyHisList(isRefresh);
    }

    /**
     * The new date is stored even when it is empty, but only a non-empty date reloads at once; an
     * empty one is sent with the next pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpateHisOrderEvent event) {
        date = event.date;
        if (!TextUtils.isEmpty(date)) {
            loadData(true);
        }
    }

    /**
     * Both finish calls run because the failed request may have been either a refresh or a
     * load-more, and whichever indicator is showing must be stopped.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The count goes to the tab before the rows are checked, so it updates even when the page is
     * empty. With rows, a refresh replaces the list and a load-more appends. Without rows, a
     * refresh shows the empty state and a load-more marks the list as having no more data.
     */
    @Override
    public void onLoadData(MyOrderHisBean orderHisBean, boolean isRefresh) {
        historyOrderActivity.setTabNum(type,orderHisBean.getCount());
        List<MyOrderHisBean.RowsBean> rows = orderHisBean.getRows();
        if (rows != null && rows.size() > 0) {
            if (isRefresh) {
                mHisOrderAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mHisOrderAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();          /*下拉刷新*/
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Part of the view contract; this screen does nothing with the days result.
     */
    @Override
    public void getDays(GetDaysBean beans) {
    }


    /**
     * Pull-up asks for the following page, which the presenter appends through onLoadData with
     * isRefresh false.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {/*上拉加载*/
       loadData(false);
    }

    /**
     * Pull-down reloads the first page with the current date filter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }


}

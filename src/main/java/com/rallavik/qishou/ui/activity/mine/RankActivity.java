/*
 * Rider leaderboard that loads ranked rows page by page through the presenter and shows the
 * current user's own rank above the list. One sort field, 1 to 4, picks the metric. Tapping a
 * metric header checks the network, moves the selection marker, sets sort and reloads from the
 * first page. loadData passes sort to the presenter as a string and to the adapter. onLoadData
 * then fills the user's own row with the matching unit and either replaces or appends rows. Pull
 * to refresh and load more both go through loadData, and an error ends either gesture.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.NetworkUtils;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.RankListBean;
import com.rallavik.qishou.mvp.contract.RankListContract;
import com.rallavik.qishou.mvp.presenter.RankListPresenter;
import com.rallavik.qishou.ui.adapter.RankAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

import java.util.List;

//骑手排行榜
public class RankActivity extends BaseMvpActivity<RankListPresenter> implements RankListContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_mine_rank)
    TextView tvMineRank;
    @BindView(R.id.imv_mine_head)
    ImageView imvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_ordernum)
    TextView tvMineOrdernum;//日单流水

    /**
     * One marker per metric in sort order: index 0 belongs to sort 1 and index 3 to sort 4.
     */
    @BindViews({R.id.imv_order_num, R.id.imv_punctuality, R.id.imv_delivery_time, R.id.imv_delivery_distance})
    List<ImageView> imv_list;

    @BindViews({R.id.rl_order_num, R.id.rl_punctuality, R.id.rl_delivery_time, R.id.rl_delivery_distance})
    List<RelativeLayout> re_list;

    @BindView(R.id.ll_my_order)
    LinearLayout ll_my_order;

    private RankAdapter mRankAdapter;
    /**
     * Starts at 1, so the first load from initData uses the first metric.
     */
    private int sort = 1;//排序类型 1为日单流水 2 为准时率 3 配送时长 4 配送里程

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

        mRankAdapter = new RankAdapter(R.layout.item_rank_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setAdapter(mRankAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        // The presenter's sort is set as a string before each request, so every request uses the
        // current metric; the adapter is given the same value.
        mPresenter.sort = sort + "";
        mPresenter.getRankList(isRefresh);
        mRankAdapter.setType(sort);
    }

    @OnClick({R.id.iv_back, R.id.rl_order_num, R.id.rl_punctuality, R.id.rl_delivery_time, R.id.rl_delivery_distance})
    public void onViewClicked(View view) {
        // Each metric header checks the network first and returns early when offline, leaving the
        // marker and sort unchanged. When online it marks the header, updates sort and reloads
        // from the first page.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_order_num://日单流水
                if (noNetwork()) return;
                setSelectTab(0);
                sort = 1;
                loadData(true);
                break;
            case R.id.rl_punctuality: //准时率
                if (noNetwork()) return;
                setSelectTab(1);
                sort = 2;
                loadData(true);
                break;
            case R.id.rl_delivery_time:
                if (noNetwork()) return;
                setSelectTab(2);
                sort = 3;
                loadData(true);
                break;
            case R.id.rl_delivery_distance:
                if (noNetwork()) return;
                setSelectTab(3);
                sort = 4;
                loadData(true);
                break;
        }
    }

    /**
     * Returns true and shows a toast when offline, so each caller can bail out in one line.
     */
    private boolean noNetwork() {
        if (!NetworkUtils.isConnected(mActivity)) {
            showToast("网络连接失败");
            return true;
        }
        return false;
    }

    //修改click
    public void setSelectTab(int pos) {
        // All markers are hidden first, so a pos past the end leaves none visible; with four
        // markers, pos 4 hides them all.
        for (int i = 0; i < imv_list.size(); i++) {
            imv_list.get(i).setVisibility(View.GONE);
        }
        if (pos >= imv_list.size()) {
            return;
        }
        imv_list.get(pos).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onLoadData(RankListBean beans, boolean isRefresh) {
        //        显示我的参与排名
        RankListBean.MyRankDataBean my_rank_data = beans.getMy_rank_data();
        // The own-rank block is filled only when the response carries it; otherwise the old values
        // stay. The unit follows sort: with sort 2 and an on-time rate of 95 the text reads "95%",
        // and with sort 3 and a time of 30 it reads "30分钟".
        if (my_rank_data != null) {
            tvMineRank.setText(my_rank_data.getRank());
            tvMineName.setText(my_rank_data.getNickname());
            GlideUtils.loadCircleImage(mActivity, imvMineHead, my_rank_data.getPortrait(), R.drawable.gray_head_icon);
            if (sort == 1) { //日单流水 显示
                tvMineOrdernum.setText(my_rank_data.getOrder_num() + "单");
            } else if (sort == 2) { //准时率
                tvMineOrdernum.setText(my_rank_data.getOntime_rate() + "%");
            } else if (sort == 3) {//配送时长（分钟）
                tvMineOrdernum.setText(my_rank_data.getDeli_time() + "分钟");
            } else if (sort == 4) {//配送里程（公里）
                tvMineOrdernum.setText(my_rank_data.getDeli_mileage() + "公里");
            }
        }


        List<RankListBean.RowsBean> rows = beans.getRows();
        // A non-empty page replaces the list on refresh or is appended on load more. Each path
        // ends its own gesture and then shows the content.
        if (rows != null && rows.size() > 0) {

            if (isRefresh) {
                mRankAdapter.setNewData(rows);
                mRefreshLayout.finishRefresh();
            } else {
                mRankAdapter.addData(rows);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            // An empty first page shows the empty state, while an empty later page is marked as
            // having no more data.
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected RankListPresenter createPresenter() {
        return new RankListPresenter();
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
        // Both finish calls run because the failed request may have come from either gesture.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    //上啦刷新
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes false so onLoadData appends the rows instead of replacing them.
        loadData(false);
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }
}

/*
 * Help list screen that loads the entries for one category id and lets the user expand or collapse
 * each entry. The id comes from the launching intent's "id" extra. initData, pull-to-refresh and
 * the loading layout's retry all end in the same presenter call, and the presenter replies through
 * onLoadData(HelpBean) or showError. Each reply stops the refresh animation and switches the
 * loading layout between its content and empty states.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.HelpBean;
import com.rallavik.qishou.mvp.contract.HelpListContract;
import com.rallavik.qishou.mvp.presenter.HelpListPresenter;
import com.rallavik.qishou.ui.adapter.HelpListAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class HelpListActivity extends BaseMvpActivity<HelpListPresenter> implements HelpListContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    private HelpListAdapter helpListAdapter;
    /**
     * Category id read from the "id" extra. It stays null when the intent has no extras and is
     * passed to the presenter as is.
     */
    private String id;


    @Override
    protected HelpListPresenter createPresenter() {
        return new HelpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            id = extras.getString("id");
        }
    }

    @Override
    protected void initView() {
        setToolBarTitle("帮助中心");
        helpListAdapter = new HelpListAdapter(R.layout.item_help_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(helpListAdapter);

        helpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's isShow flag inside the adapter's own list, then redraws
                // every row so each one is rebound with its current flag.
                boolean isShow = helpListAdapter.getData().get(position).isShow();
                if (isShow) {
                    helpListAdapter.getData().get(position).setShow(false);
                } else {
                    helpListAdapter.getData().get(position).setShow(true);
                }
                helpListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mLoadingLayout.setRetryListener(v->onLoadData());
    }

    @Override
    protected void initData() {
        onLoadData();
    }

    /**
     * Private overload of the contract callback name: it only requests data, while
     * onLoadData(HelpBean) receives it.
     */
    private void onLoadData(){
        mPresenter.getHelpList(id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadData(HelpBean beans) {
        // A null or empty list goes to the empty state without replacing adapter data, so the
        // adapter keeps any rows from an earlier load.
        if(beans.getData()!=null&&beans.getData().size()>0){
            helpListAdapter.setNewData(beans.getData());
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showContent();
        }else{
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        mRefreshLayout.finishRefresh();
        // Failures also show the empty state, where the retry listener set in initListener can
        // reload.
        mLoadingLayout.showEmpty();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadData();
    }
}

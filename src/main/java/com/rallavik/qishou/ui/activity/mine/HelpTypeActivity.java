/*
 * Help category screen that fetches the category list once in initData and shows it in a vertical
 * list. Tapping a row opens HelpListActivity with that row's id under the "id" key, the same key
 * HelpListActivity reads in getIntent. The presenter answers through onLoadData, which replaces
 * the adapter data, or through showError, which only shows a toast.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;
import com.rallavik.qishou.mvp.contract.HelpTypeContract;
import com.rallavik.qishou.mvp.presenter.HelpTypePresenter;
import com.rallavik.qishou.ui.adapter.HelpTypeAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class HelpTypeActivity extends BaseMvpActivity<HelpTypePresenter> implements HelpTypeContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HelpTypeAdapter helpTypeAdapter;

    @Override
    protected HelpTypePresenter createPresenter() {
        return new HelpTypePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helptype;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("帮助中心");
        helpTypeAdapter = new HelpTypeAdapter(R.layout.item_helptype);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(helpTypeAdapter);

        helpTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The position indexes the adapter's current data, so the click reads the row as
                // last set by onLoadData.
                bundle.putString("id",helpTypeAdapter.getData().get(position).getId());
                startActivity(HelpListActivity.class,bundle);
            }
        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getHelpType();
    }

    @Override
    public void onLoadData(HelpIndexBean indexBean) {
        // There is no empty or null branch here: whatever list the bean carries goes straight to
        // the adapter.
        helpTypeAdapter.setNewData(indexBean.getData());
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

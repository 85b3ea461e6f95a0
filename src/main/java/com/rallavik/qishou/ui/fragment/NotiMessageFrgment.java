/*
 * Lists notification messages of one type, combining messages kept in local storage with new ones
 * fetched from the server. loadData reads the stored list first and asks the presenter for
 * messages newer than the first stored id, or from "0" when none are stored. onShowNetList saves
 * the fetched rows locally, puts the stored ones after them and shows the result, or the empty
 * state when neither source has anything. Only type 2 rows open a detail web page.
 */
package com.rallavik.qishou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.api.ApiH5;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.local.MessageLocalManager;
import com.rallavik.qishou.data.local.entity.Message;
import com.rallavik.qishou.mvp.contract.NotiMessageContract;
import com.rallavik.qishou.mvp.presenter.NotiMessagePresenter;
import com.rallavik.qishou.ui.activity.X5WebActivity;
import com.rallavik.qishou.ui.adapter.NotiMessageAdapter;
import com.rallavik.qishou.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NotiMessageFrgment extends BaseFragment<NotiMessagePresenter> implements NotiMessageContract.View {

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    private NotiMessageAdapter notiMessageAdapter;
    /**
     * Stored messages read in loadData and reused in onShowNetList, so the network result is
     * always merged with the list read before the request was sent.
     */
    private List<Message> ms_listBean;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int type = 0;

    public static NotiMessageFrgment getInstance(int type) {
        NotiMessageFrgment sf = new NotiMessageFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected NotiMessagePresenter createPresenter() {
        return new NotiMessagePresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        //消息列表adapter
        notiMessageAdapter = new NotiMessageAdapter(R.layout.item_message);
        rvClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClassify.setNestedScrollingEnabled(false);         //设置RecyclerView不滚动
        rvClassify.setVerticalScrollBarEnabled(true);
        rvClassify.setAdapter(notiMessageAdapter);

        // Rows of any other type get no click handler, so tapping them does nothing.
        if (type==2){//点击打开消息详情网页
            notiMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<Message> data = notiMessageAdapter.getData();
                // The page URL is built from the tapped message's id, and its title is passed to
                // X5WebActivity.
                String url = ApiH5.getMessageH5(data.get(position).getId());
                X5WebActivity.startActivity(getActivity(), url, data.get(position).getTitle());
            });
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The id of the newest stored message (getCommentMessage returns newest first) is sent as
        // the starting point, and "0" when nothing is stored.
        ms_listBean = MessageLocalManager.getInstance().getCommentMessage(type + "");
        if (ms_listBean != null && ms_listBean.size() > 0) {
            mPresenter.getMessageList(ms_listBean.get(0).getId(), type + "");
        } else {
            mPresenter.getMessageList("0", type + "");
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Fetched rows are saved through setMessageLocalSave and its returned list is extended with
     * the stored ones, newest first; for example 3 fetched and 5 stored rows give 8 rows with the
     * fetched 3 on top. An empty or null fetch shows only the stored rows.
     */
    @Override
    public void onShowNetList(List<MessageBean.ListsBean.RowsBean> list) {
        List<Message> messageBeanList;
        if (list != null && list.size() > 0) {
            messageBeanList = MessageLocalManager.getInstance().setMessageLocalSave(list);
            if (ms_listBean != null && ms_listBean.size() > 0) {
                messageBeanList.addAll(ms_listBean);
            }
        } else {
            messageBeanList = new ArrayList<>();
            if (ms_listBean != null && ms_listBean.size() > 0) {
                messageBeanList.addAll(ms_listBean);
            }
        }

        // setNewData replaces the adapter's list, so each call shows the full merged list and
        // never stacks on an earlier one.
        if (messageBeanList.size() > 0) {
            mLoadingLayout.showContent();
            notiMessageAdapter.setNewData(messageBeanList);
        } else {
            mLoadingLayout.showEmpty();
        }
    }


}

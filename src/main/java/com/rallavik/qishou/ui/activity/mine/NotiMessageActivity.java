/*
 * Notification center with two tabs, business notices and system messages, each a
 * NotiMessageFrgment. It reuses the statistics layout and binds the pager and tab strip the same
 * way. The first tab's fragment is built with 2 and the second with 1.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.base.BaseActivity;
import com.rallavik.qishou.ui.base.BaseFragmentAdapter;
import com.rallavik.qishou.ui.fragment.NotiMessageFrgment;
import com.rallavik.qishou.widget.ZNViewPager;

import java.util.ArrayList;

/**
 * 通知中心
 */

public class NotiMessageActivity extends BaseActivity {

    //通知中心
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ZNViewPager mViewPager;

    /**
     * Index 0 goes with the fragment made with 2 and index 1 with the one made with 1; reordering
     * one list without the other mislabels the tabs.
     */
    private String[] mTitles = {"业务通知", "系统消息"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // Uses the statistics screen's layout, which holds the same mTabLayout and mViewPager ids
        // that this screen binds.
        return R.layout.activity_statistical;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

        setToolBarTitle("通知中心");

        NotiMessageFrgment businessFragment = NotiMessageFrgment.getInstance(2);
        mFragments.add(businessFragment);

        NotiMessageFrgment systemFragment = NotiMessageFrgment.getInstance(1);
        mFragments.add(systemFragment);


        mViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles));

        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}

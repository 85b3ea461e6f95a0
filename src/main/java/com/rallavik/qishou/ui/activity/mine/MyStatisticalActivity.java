/*
 * Statistics screen with three tabs, for yesterday, this month and last month. Each tab is a
 * StatisticalFrgment built with argument 1, 2 or 3. BaseFragmentAdapter pairs the fragment list
 * and the title array by index, and the tab strip is bound to the pager after the adapter is set.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.base.BaseActivity;
import com.rallavik.qishou.ui.base.BaseFragmentAdapter;
import com.rallavik.qishou.ui.fragment.StatisticalFrgment;
import com.rallavik.qishou.widget.ZNViewPager;

import java.util.ArrayList;

/**
 * 我的统计
 */
public class MyStatisticalActivity extends BaseActivity {
    //我的统计
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ZNViewPager mViewPager;

    /**
     * Must match the fragments added in initView in count and order, or the tabs get the wrong
     * labels.
     */
    private String[] mTitles = {"昨天", "本月", "上月"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

        setToolBarTitle("我的统计");

        StatisticalFrgment yesterdayFragment = StatisticalFrgment.getInstance(1);
        mFragments.add(yesterdayFragment);

        StatisticalFrgment monthFragment = StatisticalFrgment.getInstance(2);
        mFragments.add(monthFragment);

        StatisticalFrgment lastMonthFragment = StatisticalFrgment.getInstance(3);
        mFragments.add(lastMonthFragment);


        // The tab strip takes its tabs from the pager, so the adapter must be set before
        // setViewPager.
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

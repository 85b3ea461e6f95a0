/*
 * Shows three inflated intro pages in a ViewPager with a rubber indicator that follows page
 * changes. It extends AppCompatActivity directly, so onCreate does the view binding and setup
 * itself. Only a tap on the third page leaves, opening LoginActivity and finishing this screen.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.baselibs.utils.StatusBarUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.adapter.ViewPagerAdapter;
import com.rallavik.qishou.widget.indicator.RubberIndicator;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.rubber)
    RubberIndicator mRubberIndicator;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_guide);

        // Binding must happen before initView, which uses mViewPager and mRubberIndicator.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        initView();
        initData();
    }

    private void initView() {
        ArrayList<View> datas = new ArrayList<>();
        View viewOne = this.getLayoutInflater().inflate(R.layout.base_item_guide_one, null);
        datas.add(viewOne);

        View viewTwo = this.getLayoutInflater().inflate(R.layout.base_item_guide_two, null);
        datas.add(viewTwo);

        View viewThree = this.getLayoutInflater().inflate(R.layout.base_item_guide_three, null);

        // Only the last page has a click listener, so the guide can be left only from page three.
        viewThree.setOnClickListener(view -> {
            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
            this.startActivity(intent);
            this.finish();
        });
        datas.add(viewThree);
        viewPagerAdapter = new ViewPagerAdapter(datas);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // The count of 3 matches the three pages added above and has to be kept in step if pages
        // change.
        mRubberIndicator.setCount(3);
    }

    private void initData() {


    }

    /**
     * Last selected page; it starts at 0 to match the page the pager first shows.
     */
    private int mPostion = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        /*先判断位置是否与之前的一致。若一致，则返回*/
        if (position == mPostion) {
            return;
        }
        /*判断滑动方向，调用自定义View的相应方法*/
        if (position > mPostion) {
            // The indicator moves one step per selection, whatever the distance; a jump from page
            // 0 to 2 still calls moveToRight once.
            mRubberIndicator.moveToRight();
        } else {
            mRubberIndicator.moveToLeft();
        }
        mPostion = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}

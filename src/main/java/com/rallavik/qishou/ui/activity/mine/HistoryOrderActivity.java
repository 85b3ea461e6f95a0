/*
 * History order screen with two tabs, delivered and cancelled, each a HistoryOrderFrgment built
 * with type 1 or 2. initData asks the presenter for a list of days, which getDays stores. The
 * calendar subtitle opens a day picker from that list. Choosing a day updates the subtitle and
 * posts an UpateHisOrderEvent on the default EventBus. Tab titles carry counts and are rewritten
 * through setTabNum.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.dialog.HisSheetListDialog;
import com.rallavik.qishou.event.UpateHisOrderEvent;
import com.rallavik.qishou.mvp.contract.MyOrderHisContract;
import com.rallavik.qishou.mvp.presenter.MyOrderHisPresenter;
import com.rallavik.qishou.ui.base.BaseFragmentAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.ui.fragment.HistoryOrderFrgment;
import com.rallavik.qishou.utils.Utils;
import com.rallavik.qishou.widget.ZNViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryOrderActivity extends BaseMvpActivity<MyOrderHisPresenter> implements MyOrderHisContract.View {

    @BindView(R.id.mViewPager)
    ZNViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;

    private BaseFragmentAdapter adapter;
    /**
     * Starting tab titles with a zero count. setTabNum rewrites them through the adapter.
     */
    private String[] mTitles = {"已送达0", "已取消0"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Starts empty and is replaced by the presenter's day list in getDays. It can become null if
     * the bean has no data, which the subtitle click checks.
     */
    List<String> beansData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("历史订单");
        //设置副标题
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_calendar), null);
        getSubTitle().setCompoundDrawablePadding(Utils.dp2px(this, 10));
        getSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when exactly seven days are loaded. Before getDays
                // returns, or with any other count, the tap does nothing.
                if (beansData != null && beansData.size() > 0 && beansData.size() == 7) {
                    HisSheetListDialog sheetListDialog = new HisSheetListDialog(HistoryOrderActivity.this);
                    sheetListDialog.setAdapterData(beansData);
                    sheetListDialog.setActionListener((date, daystr) -> {
                                setToolbarSubTitle(daystr);
                                EventBus.getDefault().post(new UpateHisOrderEvent(date));
                            }
                    );
                    sheetListDialog.show();
                }
            }
        });

        // The order of adding fixes the tab indexes: type 1 is tab 0 and type 2 is tab 1, which
        // setTabNum relies on.
        HistoryOrderFrgment deliveryFragment = HistoryOrderFrgment.getInstance(1);
        mFragments.add(deliveryFragment);
        HistoryOrderFrgment cancelFragment = HistoryOrderFrgment.getInstance(2);
        mFragments.add(cancelFragment);

        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getDays();
    }

    /**
     * Maps a fragment type to its tab. setTabNum(2, "3") retitles tab 1 as the cancelled label
     * with 3 appended, a null count becomes "0", and any other type changes nothing. Setting the
     * view pager again makes the tab layout redraw the new titles.
     */
    public void setTabNum(int type, String stringNumber) {
        if (stringNumber == null) {
            stringNumber = "0";
        }
        if (type == 1) {
            adapter.setPageTitle(0, "已送达" + stringNumber);
        } else if (type == 2) {
            adapter.setPageTitle(1, "已取消" + stringNumber);
        }
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onLoadData(MyOrderHisBean beans, boolean isRefresh) {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void getDays(GetDaysBean beans) {
        beansData = beans.getData();
    }

    @Override
    protected MyOrderHisPresenter createPresenter() {
        return new MyOrderHisPresenter();
    }
}

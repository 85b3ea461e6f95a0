/*
 * Lets the user pick a province, then a city, then optionally an area, all from one list whose
 * adapter is refilled at each level and whose city type records the current level. initData builds
 * the adapter from App.getListAggregateEntity() at province level, and initListener wires the
 * SideBar letter jumps and the item clicks. initListener uses mAdapter and manager, which only
 * initData creates, so initData has to run first. The chosen province and city are held in fields
 * until the last level, when a CityChooseEvent is posted on the default EventBus and the screen
 * finishes.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.entity.main.AggregateEntity;
import com.rallavik.qishou.event.CityChooseEvent;
import com.rallavik.qishou.mvp.contract.CityChooseContract;
import com.rallavik.qishou.mvp.presenter.CityChoosePresenter;
import com.rallavik.qishou.ui.adapter.CityBeanAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择
 */
public class CityChooseActivity extends BaseMvpActivity<CityChoosePresenter> implements CityChooseContract.View {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.side)
    SideBar side;
    @BindView(R.id.tv_letter)
    TextView tvLetter;

    private CityBeanAdapter mAdapter;

    /**
     * Set when a province is clicked and read again when the event is posted, so the event carries
     * the province chosen one or two levels earlier.
     */
    private AggregateEntity.Aggregate province;
    private AggregateEntity.Aggregate.City city;
    /**
     * Level values for the adapter's city type; the click handler treats any level other than 1 or
     * 2 as the area level.
     */
    private int type_province = 1;
    private int type_city = 2;
    private int type_area = 3;
    private LinearLayoutManager manager;

    @Override
    protected CityChoosePresenter createPresenter() {
        return new CityChoosePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_citychoose;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("城市选择");
    }

    @Override
    protected void initListener() {
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // A result of -1 means no entry starts with this letter, so the list stays where
                // it is and only the overlay letter changes.
                int position = mAdapter.getLetterPosition(letter);
                if (position != -1) {
                    // An offset of 0 puts the first entry for the letter at the top of the list,
                    // not just somewhere on screen.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                // Called when the side bar is released, which hides the overlay letter shown
                // during the drag.
                tvLetter.setVisibility(View.GONE);
            }
        });

        mAdapter.setOnItemClickListener((entity, position) -> {
            int cityType = mAdapter.getCityType();
            if (cityType == type_province) {
                province = (AggregateEntity.Aggregate) entity;
                // The level is switched before the list is refilled, so the next click is read as
                // a city click.
                mAdapter.setCityType(type_city);
                mAdapter.updateListViewCity(province.children);
            } else if (cityType == type_city) {
                city = (AggregateEntity.Aggregate.City) entity;
                mAdapter.setCityType(type_area);
                // A city with a null or empty area list ends the selection at city level, so the
                // event is posted with a null area and no third list is shown.
                if (city.children != null && city.children.size() > 0) {
                    mAdapter.updateListViewArea(city.children);
                } else {
                    EventBus.getDefault().post(new CityChooseEvent(province, city, null));
                    finish();
                }

            } else {
                // Reaching this branch means the level is 3, so the entity is cast to an area and
                // the whole province, city and area path is posted.
                AggregateEntity.Aggregate.City.Area area = (AggregateEntity.Aggregate.City.Area) entity;
                EventBus.getDefault().post(new CityChooseEvent(province, city, area));

                finish();
            }


        });
    }

    @Override
    protected void initData() {
        mAdapter = new CityBeanAdapter(this);
        mAdapter.setCityType(type_province);
        mAdapter.updateListViewProvince(App.getListAggregateEntity());
        manager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(manager);
        rvPick.setAdapter(mAdapter);


        // Appends a "#" entry after all existing side bar indexes, using the current index count
        // as its position.
        side.addIndex("#", side.indexes.size());

    }

    @Override
    public void showError(String msg) {
        showToast(msg);

    }
}

/*
 * Shows a letter-indexed country list and hands the tapped country back to the caller. initData
 * creates the adapter and layout manager, adds a "#" entry to the side bar and asks the presenter
 * for the list, which comes back through showCountryCodeData, or as a message through showError.
 * initListener uses the adapter and manager made in initData, so initData must run first or those
 * calls hit null. Dragging on the side bar shows the letter overlay and scrolls that letter's
 * first entry to the top of the list.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.login.CountryCodeBean;
import com.rallavik.qishou.mvp.contract.CountryContract;
import com.rallavik.qishou.mvp.presenter.CountryPresenter;
import com.rallavik.qishou.ui.adapter.CountryCodeAdapter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;
import com.rallavik.qishou.widget.SideBar;

import java.util.List;

/**
 * 国家和地区: lists the countries of the asset Country_Code.json by letter; a tap returns
 * RESULT_OK with the extras "code" and "name" of the chosen country.
 */
public class CountryCodeListActivity extends BaseMvpActivity<CountryPresenter> implements CountryContract.View {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.side)
    SideBar side;
    @BindView(R.id.tv_letter)
    TextView tvLetter;

    private CountryCodeAdapter mAdapter;
    private LinearLayoutManager manager;

    @Override
    protected CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_citychoose;
    }

    /**
     * No extras are read; the screen needs nothing from its caller.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("国家和地区");
    }

    @Override
    protected void initListener() {
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // When getLetterPosition returns -1 the overlay still shows the letter, but the
                // list does not move.
                int position = mAdapter.getLetterPosition(letter);
                if (position != -1) {
                    // An offset of 0 puts the matched entry flush with the top edge instead of
                    // merely scrolling it into view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                tvLetter.setVisibility(View.GONE);
            }
        });

        mAdapter.setOnItemClickListener((entity, position) -> {
            // The cast assumes the adapter only passes CountryCodeBean entries; any other type
            // throws ClassCastException.
            CountryCodeBean bean = (CountryCodeBean) entity;
            Intent intent = new Intent();
            intent.putExtra("code", bean.getCode());
            intent.putExtra("name", bean.getName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        mAdapter = new CountryCodeAdapter(this);
        manager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(manager);
        rvPick.setAdapter(mAdapter);
        // Gives "#" the current size of side.indexes as its position, the slot past the existing
        // letters.
        side.addIndex("#", side.indexes.size());
        mPresenter.getCountryCodeList();
    }

    @Override
    public void showCountryCodeData(List<CountryCodeBean> data) {
        mAdapter.update(data);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

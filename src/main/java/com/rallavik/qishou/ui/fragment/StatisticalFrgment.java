/*
 * Shows a courier's delivery statistics for one time range chosen by the "time_type" argument.
 * initData sends that range to the presenter, whose statistics callback writes the returned values
 * into the text views as given, with no formatting or conversion.
 */
package com.rallavik.qishou.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.StatisticsBean;
import com.rallavik.qishou.mvp.contract.StatisticsContract;
import com.rallavik.qishou.mvp.presenter.StatisticsPresenter;
import com.rallavik.qishou.ui.base.BaseFragment;

public class StatisticalFrgment extends BaseFragment<StatisticsPresenter> implements StatisticsContract.View {

    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_punctuality)
    TextView tvPunctuality;
    @BindView(R.id.tv_punctuality_rank)
    TextView tvPunctualityRank;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_duration_rank)
    TextView tvDurationRank;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_rank)
    TextView tvDistanceRank;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_num_rank)
    TextView tvOrderNumRank;
    @BindView(R.id.tv_advance_num)
    TextView tvAdvanceNum;
    @BindView(R.id.tv_late_num)
    TextView tvLateNum;

    /**
     * Stays 1 when there are no arguments, but becomes 0 when the arguments exist without a
     * "time_type" key.
     */
    private int time_type = 1;

    public static StatisticalFrgment getInstance(int type) {
        StatisticalFrgment sf = new StatisticalFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("time_type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical;
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            time_type = bundle.getInt("time_type", 0);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * The presenter reads time_type from its field, so it is set as a string before statistics()
     * runs; for example range 2 is sent as "2".
     */
    private synchronized void loadData() {
        mPresenter.time_type = time_type + "";
        mPresenter.statistics();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * A null bean or a null data block leaves every text view showing its previous text.
     */
    @Override
    public void statistics(StatisticsBean bean) {
        if (bean != null) {
            StatisticsBean.DataBean data = bean.getData();
            if (data != null) {
                tvSatisfaction.setText(data.getPraise_rate());
                tvPunctuality.setText(data.getOntime_rate());
                tvDuration.setText(data.getDeli_time());
                tvDistance.setText(data.getDeli_mileage());
                tvOrderNum.setText(data.getOrder_num());
                tvAdvanceNum.setText(data.getAhead_num());
                tvLateNum.setText(data.getLate_num());
            }
        }
    }


}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.StatisticsBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.StatisticsContract;

import io.reactivex.Observable;

public class StatisticsModel implements StatisticsContract.Model {
    @Override
    public Observable<BaseHttpResult<StatisticsBean>> statistics(String token, String time_type) {
        return RetrofitUtils.getHttpService().statistics(token, time_type);
    }
}

package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.RankListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.RankListContract;

import io.reactivex.Observable;

public class RankListModel implements RankListContract.Model {
    @Override
    public Observable<BaseHttpResult<RankListBean>> getRankList(String token, String page, String pagesize, String sort) {
        return RetrofitUtils.getHttpService().rankList(token, page, pagesize, sort);
    }
}

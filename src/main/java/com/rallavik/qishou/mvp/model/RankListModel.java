package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.RankListBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.RankListContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, page, pagesize, sort), whatever the contract calls them.
public class RankListModel implements RankListContract.Model {
    @Override
    public Observable<BaseHttpResult<RankListBean>> getRankList(String userId, String type, String page_id, String pageSize) {
        return RetrofitUtils.getHttpService().rankList(userId, type, page_id, pageSize);
    }
}

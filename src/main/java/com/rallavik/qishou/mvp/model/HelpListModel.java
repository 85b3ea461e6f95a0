package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.HelpBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.HelpListContract;

import io.reactivex.Observable;

// Arguments arrive in ApiService's order (token, type_id), whatever the contract calls them.
public class HelpListModel implements HelpListContract.Model {
    @Override
    public Observable<BaseHttpResult<HelpBean>> getHelpList(String typeId, String userId) {
        return RetrofitUtils.getHttpService().getHelpList(typeId, userId);
    }
}

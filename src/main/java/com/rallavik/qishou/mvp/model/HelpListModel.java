/*
 * Fetches the help entries of one type_id for the rider's token, forwarding to the service's
 * getHelpList and returning its Observable of HelpBean unchanged.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.HelpBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.HelpListContract;

import io.reactivex.Observable;

public class HelpListModel implements HelpListContract.Model {
    @Override
    public Observable<BaseHttpResult<HelpBean>> getHelpList(String token, String type_id) {
        return RetrofitUtils.getHttpService().getHelpList(token, type_id);
    }
}

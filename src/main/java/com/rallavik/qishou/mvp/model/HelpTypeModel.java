/*
 * Fetches the help index for the rider's token as a HelpIndexBean, forwarding straight to the
 * service's getHelpType with no threading added.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.HelpTypeContract;

import io.reactivex.Observable;

public class HelpTypeModel implements HelpTypeContract.Model {
    @Override
    public Observable<BaseHttpResult<HelpIndexBean>> getHelpType(String token) {
        return RetrofitUtils.getHttpService().getHelpType(token);
    }
}

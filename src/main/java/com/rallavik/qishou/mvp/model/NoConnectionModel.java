/*
 * Asks the server, for one order, how long before the rider may report the customer unreachable;
 * the NoConnectionBean reply gives that wait in seconds.
 */
package com.rallavik.qishou.mvp.model;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.mvp.contract.NoConnectionContract;

import io.reactivex.Observable;

public class NoConnectionModel implements NoConnectionContract.Model {
    @Override
    public Observable<BaseHttpResult<NoConnectionBean>> noConnection(String token, String order_id) {
        return RetrofitUtils.getHttpService().noConnection(token, order_id);
    }
}

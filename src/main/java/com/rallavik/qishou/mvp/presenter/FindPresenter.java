/*
 * Binds FindContract's view to a new FindModel and adds no requests, leaving all behaviour to
 * BasePresenter.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.rallavik.qishou.mvp.contract.FindContract;
import com.rallavik.qishou.mvp.model.FindModel;

public class FindPresenter extends BasePresenter<FindContract.Model, FindContract.View> {

    @Override
    protected FindContract.Model createModel() {
        return new FindModel();
    }


}

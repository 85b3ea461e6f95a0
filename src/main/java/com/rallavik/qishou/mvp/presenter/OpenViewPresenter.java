/*
 * Binds its contract to a new OpenViewModel and adds no requests or state of its own.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.rallavik.qishou.mvp.contract.OpenViewContract;
import com.rallavik.qishou.mvp.model.OpenViewModel;

public class OpenViewPresenter extends BasePresenter<OpenViewContract.Model, OpenViewContract.View> {

    @Override
    protected OpenViewContract.Model createModel() {
        return new OpenViewModel();
    }
}

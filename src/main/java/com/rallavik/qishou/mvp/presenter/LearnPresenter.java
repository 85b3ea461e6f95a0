/*
 * Binds LearnContract's view to a new LearnModel and adds no requests, leaving all behaviour to
 * BasePresenter.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.rallavik.qishou.mvp.contract.LearnContract;
import com.rallavik.qishou.mvp.model.LearnModel;

public class LearnPresenter extends BasePresenter<LearnContract.Model, LearnContract.View> {

    @Override
    protected LearnContract.Model createModel() {
        return new LearnModel();
    }


}

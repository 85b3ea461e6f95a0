/*
 * Creates its model and exposes the base presenter's lifecycle provider publicly, so code outside
 * the presenter can bind its own Rx streams to the same lifecycle.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.rallavik.qishou.mvp.contract.TestPhotoPicContract;
import com.rallavik.qishou.mvp.model.TestPhotoPicModel;

public class TestPhotoPicPresenter extends BasePresenter<TestPhotoPicContract.Model, TestPhotoPicContract.View> {

    @Override
    protected TestPhotoPicContract.Model createModel() {
        return new TestPhotoPicModel();
    }

    public LifecycleProvider getLifeCycleProvider(){
        return getLifecycleProvider();
    }

}

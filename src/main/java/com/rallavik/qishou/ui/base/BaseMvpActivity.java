package com.rallavik.qishou.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IView;

/**
 * A screen with a presenter: the presenter is created and given this view and its lifecycle
 * before the init hooks of the start-up sequence run.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IView {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        super.onCreate(savedInstanceState);
    }
}

package com.rallavik.qishou.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IView;

/**
 * A screen with a presenter that picks and uploads photos (the photo flow is BasePhotoActivity's):
 * the presenter is attached as BaseMvpActivity does, before the init hooks run.
 */
public abstract class BasePhotoMvpActivity<P extends BasePresenter> extends BasePhotoActivity implements IView {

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

package com.rallavik.qishou.ui.base;

import com.galsatra.baselibs.mvp.BasePresenter;

/**
 * A screen with a presenter that picks and uploads photos (the photo flow is BasePhotoActivity's).
 */
public abstract class BasePhotoMvpActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
}

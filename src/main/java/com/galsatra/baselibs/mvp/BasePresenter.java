package com.galsatra.baselibs.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * A presenter gets its view and the view's lifecycle from the base activity or fragment before
 * the view's init hooks run; its model is created then.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {

    protected V mView;
    private M mModel;
    private LifecycleProvider lifecycleProvider;

    public void attachView(V view, LifecycleProvider provider) {
        this.mView = view;
        this.lifecycleProvider = provider;
        this.mModel = createModel();
    }

    protected abstract M createModel();

    protected M getModel() {
        return mModel;
    }

    public V getView() {
        return mView;
    }

    protected LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }
}

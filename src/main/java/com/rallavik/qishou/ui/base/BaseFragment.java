/*
 * Base for fragments backed by a presenter. onCreateView inflates the layout, and onViewCreated
 * binds the views with ButterKnife, creates and attaches the presenter, then runs initView,
 * initData and initListener in that order. The EventBus check comes after those hooks, so calling
 * setUseEventBus inside any of them takes effect. View bindings are released in onDestroyView, but
 * EventBus registration lasts until onDestroy, so it outlives a recreated view.
 */
package com.rallavik.qishou.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A page with a presenter: the view is inflated and bound, the presenter attached, then initView,
 * initData and initListener run; EventBus registration, asked for in any hook, follows them.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    protected P mPresenter;
    private Unbinder unbinder;
    private boolean isUseEventBus = false;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // createPresenter may return null. Then nothing is attached and mPresenter stays null, so
        // subclass code must check it before use.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        initView();
        initData();
        initListener();
        // onViewCreated runs again when the view is recreated while the fragment lives on. The
        // isRegistered check stops a second register of the same subscriber, which EventBus
        // rejects with an exception.
        if (isUseEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setUseEventBus() {
        isUseEventBus = true;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder keeps a later onDestroyView from unbinding the same bindings
            // twice, which ButterKnife rejects.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters whenever registered, whatever isUseEventBus says, so the subscriber is
        // always removed once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

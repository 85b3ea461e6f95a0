/*
 * Base observer for one network call whose reply is a BaseHttpResult. onSubscribe may show the
 * shared loading dialog, and each terminal path (onNext, onError, onComplete) hides it before
 * subclasses hear of the outcome. Subclasses implement only onSuccess and onFailure; the
 * isNetError flag tells a failed call apart from a reply the server rejected.
 */
package com.galsatra.baselibs.net;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.widget.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns a reply into onSuccess (status 200) or onFailure with the server's message and status;
 * errors of the call itself go through ServerException and reach onFailure as network errors.
 * While the call runs a loading dialog shows, unless showLoading is false.
 */
public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    private final IView view;
    private final boolean showLoading;

    public BaseObserver(IView view) {
        this(view, true);
    }

    public BaseObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(BaseHttpResult<T> result);

    public abstract void onFailure(String errMsg, boolean isNetError, int status);

    @Override
    public void onSubscribe(Disposable d) {
        Context context = getContext();
        // The dialog needs an activity context, so a view that is neither an Activity nor an
        // attached support Fragment gets no dialog.
        if (showLoading && context != null) {
            ProgressDialog.showProgress(context);
        }
    }

    @Override
    public void onNext(BaseHttpResult<T> result) {
        hideLoading();
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result.getMsg(), false, result.getStatus());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        ServerException exception = ServerException.handleException(e);
        // Here the code comes from ServerException, not from a reply status.
        onFailure(exception.getMessage(), true, exception.getCode());
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    /**
     * onNext followed by onComplete calls this twice; the second dismiss finds no dialog and does
     * nothing.
     */
    private void hideLoading() {
        if (showLoading) {
            ProgressDialog.dismissProgress();
        }
    }

    private Context getContext() {
        if (view instanceof Activity) {
            return (Activity) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }
}

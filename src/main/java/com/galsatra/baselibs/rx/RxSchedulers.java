package com.galsatra.baselibs.rx;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Runs the call on the io pool, answers on the main thread and ends with the given lifecycle.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider provider) {
        return upstream -> {
            io.reactivex.Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            return provider == null ? observable : observable.compose(provider.<T>bindToLifecycle());
        };
    }
}

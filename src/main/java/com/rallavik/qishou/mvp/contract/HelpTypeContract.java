/*
 * Fetches a HelpIndexBean with only the token, and the View's onLoadData receives that bean whole.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface HelpTypeContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<HelpIndexBean>> getHelpType(String token);
    }

    interface View extends IView {
        void onLoadData(HelpIndexBean data);
    }
}

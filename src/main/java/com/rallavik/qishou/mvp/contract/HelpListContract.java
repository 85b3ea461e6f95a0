/*
 * Fetches a HelpBean for a token and a type_id, and gives the whole bean to the View's onLoadData
 * without unwrapping it.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.main.HelpBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface HelpListContract {

    interface Model extends IModel {
        /**
         * Help entries within one type, picked by type_id.
         */
        Observable<BaseHttpResult<HelpBean>> getHelpList(String token, String type_id);
    }

    interface View extends IView {
        void onLoadData(HelpBean data);
    }
}

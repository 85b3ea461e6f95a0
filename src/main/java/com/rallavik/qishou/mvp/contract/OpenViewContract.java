/*
 * The Model adds nothing, and the View adds only openView, which takes no arguments.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * 接口契约
 */
public interface OpenViewContract {

    interface Model extends IModel {

    }

    interface View extends IView {
       void openView();
    }
}

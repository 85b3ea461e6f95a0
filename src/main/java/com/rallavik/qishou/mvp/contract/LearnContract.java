/*
 * Declares a Model and a View that add nothing to IModel and IView.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * 接口契约
 */
public interface LearnContract {

    interface Model extends IModel {

    }

    interface View extends IView {

    }
}

package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * 接口契约
 */
public interface FindContract {

    /**
     * Empty contract with no model calls.
     */
    interface Model extends IModel {

    }

    /**
     * Only the IView callbacks apply.
     */
    interface View extends IView {

    }
}

/*
 * The Model adds nothing to IModel, while the View takes a list of CountryCodeBean through
 * showCountryCodeData.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.rallavik.qishou.data.entity.login.CountryCodeBean;

import java.util.List;

/**
 * 接口契约
 */
public interface CountryContract {

    interface Model extends IModel {

    }

    interface View extends IView {
        void showCountryCodeData(List<CountryCodeBean> data);
    }
}

/*
 * Binds CityChooseContract's view to a new CityChooseModel and adds no requests, leaving all
 * behaviour to BasePresenter.
 */
package com.rallavik.qishou.mvp.presenter;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.rallavik.qishou.mvp.contract.CityChooseContract;
import com.rallavik.qishou.mvp.model.CityChooseModel;

public class CityChoosePresenter extends BasePresenter<CityChooseContract.Model, CityChooseContract.View> {

    @Override
    protected CityChooseContract.Model createModel() {
        return new CityChooseModel();
    }

}

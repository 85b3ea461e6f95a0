/*
 * Loads country code entries from a JSON file bundled in the app's assets and hands them straight
 * to the view, with no network request.
 */
package com.rallavik.qishou.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.entity.login.CountryCodeBean;
import com.rallavik.qishou.mvp.contract.CountryContract;
import com.rallavik.qishou.mvp.model.CountryModel;

import java.util.List;

public class CountryPresenter extends BasePresenter<CountryContract.Model, CountryContract.View> {

    @Override
    protected CountryContract.Model createModel() {
        return new CountryModel();
    }

    public void getCountryCodeList() {


        // The whole asset is read as text on the calling thread, and Gson then turns the JSON
        // array into a list of CountryCodeBean.
        String cityList = ValuesUtil.readAssets(App.getContext(), "Country_Code.json");

        List<CountryCodeBean> nameList = new Gson().fromJson(cityList, new TypeToken<List<CountryCodeBean>>() {
        }.getType());

        // Uses mView directly rather than getView(), and passes the list on whatever its length;
        // Gson yields null for empty input text.
        mView.showCountryCodeData(nameList);

    }


}

package com.rallavik.qishou.data.entity.login;

import android.support.annotation.NonNull;

import com.rallavik.qishou.call.PyEntity;
import com.rallavik.qishou.data.entity.main.AggregateEntity;

/**
 * One row of the asset Country_Code.json, e.g. {"name":"中国","code":"86"}; the pinyin of the name
 * groups the list by letter.
 */
public class CountryCodeBean implements PyEntity {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @NonNull
    @Override
    public String getPinyin() {
        return AggregateEntity.getPingYin(name);
    }
}

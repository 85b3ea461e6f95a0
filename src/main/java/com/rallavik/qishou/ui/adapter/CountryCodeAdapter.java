/*
 * Renders PyAdapter's grouped rows for countries. Letter rows inflate base_item_letter and show
 * the letter upper-cased; other rows inflate base_item_country_large_padding and show the name, a
 * space, a plus sign and the code. Every non-letter entity must be a CountryCodeBean, because
 * onBindHolder casts to it.
 */
package com.rallavik.qishou.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.call.PyEntity;
import com.rallavik.qishou.data.entity.login.CountryCodeBean;

/**
 * Country rows ("name +code") grouped by the pinyin letter of the name.
 */
public class CountryCodeAdapter extends PyAdapter<RecyclerView.ViewHolder> {

    /**
     * The Activity is kept only for getLayoutInflater when rows are created.
     */
    private Activity context;

    public CountryCodeAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
        return new LetterHolder(context.getLayoutInflater().inflate(R.layout.base_item_letter, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VH(context.getLayoutInflater().inflate(R.layout.base_item_country_large_padding, parent, false));
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
        // Any other PyEntity type throws ClassCastException here. For example, the name "Chile"
        // with code "56" is shown as "Chile +56".
        CountryCodeBean bean = (CountryCodeBean) entity;
        ((VH) holder).tvName.setText(bean.getName() + " +" + bean.getCode());
    }

    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
        ((LetterHolder) holder).textView.setText(entity.letter.toUpperCase());
    }

    class VH extends RecyclerView.ViewHolder {

        TextView tvName;

        VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    class LetterHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public LetterHolder(View itemView) {
            super(itemView);
            // The root view of base_item_letter must itself be a TextView, or this cast fails.
            textView = (TextView) itemView;
        }
    }
}

/*
 * Single-choice list in which each row shows a method name and a check box. Selection lives in the
 * choose flags of the list the caller passed in, so the caller's entities see every change, and
 * getCheckEntity reads the choice back from them. Tapping a row clears every flag, sets the tapped
 * one and redraws all rows.
 */
package com.rallavik.qishou.ui.adapter.recyer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.MethodChoseEntity;
import com.rallavik.qishou.widget.SmoothCheckBox;

import java.util.List;

public class MethodRecycleViewAdapter extends RecyclerView.Adapter<MethodRecycleViewAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list reference as given and never copies it; it must be
     * non-null because binding and getItemCount read it without a check.
     */
    private List<MethodChoseEntity> mData;

    public MethodRecycleViewAdapter(List<MethodChoseEntity> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_method_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textView.setText(mData.get(position).getName());
        // The position captured here stays correct because notifyDataSetChanged rebinds every row
        // after each selection.
        holder.ll_choose.setOnClickListener(view -> {
            if (mData != null && mData.size() > 0) {
                for (MethodChoseEntity entity:mData){
                    entity.setChoose(false);
                }
                mData.get(position).setChoose(true);
                notifyDataSetChanged();
            }
        });
        if (mData.get(position).isChoose()){
            // A chosen row checks its box with the animation flag set, and the other rows uncheck
            // without it.
            holder.smoothCheckBox.setChecked(true,true);
        }else {
            holder.smoothCheckBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public LinearLayout ll_choose;
        public SmoothCheckBox smoothCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_choosename);
            ll_choose = (LinearLayout)itemView.findViewById(R.id.ll_choose);
            smoothCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.che_smooth);
        }
    }

    /**
     * Returns the first entity whose flag is set, or null when none is set, for example before any
     * tap unless the caller preset a flag.
     */
    public MethodChoseEntity getCheckEntity() {
        for (MethodChoseEntity methodChoseEntity : mData) {
            if (methodChoseEntity.isChoose()) {
                return methodChoseEntity;
            }
        }
        return null;
    }

}

/*
 * Shows one level of a province, city and district picker as a lettered list. The inherited
 * PyAdapter asks it for letter header holders and item holders, and it fills them in. The caller
 * hands one level's list to update through one of the three updateListView methods and must set
 * cityType to the same level, because onBindHolder picks its cast from cityType alone.
 */
package com.rallavik.qishou.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.call.PyEntity;
import com.rallavik.qishou.data.entity.main.AggregateEntity;

import java.util.List;

public class CityBeanAdapter extends PyAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, which matches none of the three level codes, so rows bound before setCityType
     * is called get no name set.
     */
    private int cityType = 0;//1省，2市，3区

    public int getCityType() {
        return cityType;
    }

    //类型(3是区)
    private int type_province=1;
    private int type_city=2;
    private int type_area=3;


    /**
     * Supplies the LayoutInflater for both holder kinds.
     */
    private Activity context;

    public CityBeanAdapter(Activity context) {
        this.context = context;
    }


    /**
     * Each updateListView method only passes its list to the inherited update; none of them
     * changes cityType, so setCityType has to be called alongside.
     */
    public void updateListViewProvince(List<AggregateEntity.Aggregate> list) {
        update(list);
    }

    public void updateListViewCity(List<AggregateEntity.Aggregate.City> list) {
        update(list);
    }

    public void updateListViewArea(List<AggregateEntity.Aggregate.City.Area> list) {
        update(list);
    }

    public void setCityType(int type) {
        cityType = type;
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
        // Every non-letter row is created as a VH, so this cast holds; the entity cast below
        // relies on the entities being of the level that cityType names.
        VH vh = (VH) holder;
        if (cityType == type_province) {
            AggregateEntity.Aggregate aggregate = (AggregateEntity.Aggregate) entity;
            vh.tvName.setText(aggregate.name);
        } else if (cityType == type_city) {
            AggregateEntity.Aggregate.City city = (AggregateEntity.Aggregate.City) entity;
            vh.tvName.setText(city.name);
        } else if (cityType == type_area) {
            AggregateEntity.Aggregate.City.Area area = (AggregateEntity.Aggregate.City.Area) entity;
            vh.tvName.setText(area.name);
        }
    }

    @Override
    public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
        LetterHolder lh = (LetterHolder) holder;
        // Header letters are shown upper-case whatever case they arrive in.
        lh.textView.setText(entity.letter.toUpperCase());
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
            // The whole inflated base_item_letter view is cast, so that layout's root must be a
            // TextView.
            textView = (TextView) itemView;
        }
    }
}

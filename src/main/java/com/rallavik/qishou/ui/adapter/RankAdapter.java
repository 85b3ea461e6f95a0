/*
 * Binds leaderboard rows: a rank badge, a round avatar, a nickname and one statistic whose meaning
 * and unit are picked by type. Ranks 1 to 3 get their own badge image and hide the number; every
 * other rank shares one badge and shows its number in rank_paiming.
 */
package com.rallavik.qishou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.RankListBean;

public class RankAdapter extends BaseQuickAdapter<RankListBean.RowsBean, BaseViewHolder> {


    /**
     * 1 order count, 2 on-time rate, 3 delivery minutes, 4 delivery distance, matching the
     * suffixes added in convert; any other value leaves rank_num untouched.
     */
    private int type = 1;

    public RankAdapter(int layoutResId) {
        super(layoutResId);


    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.RowsBean item) {
        // For example, a rank of 7 falls to the else branch, takes ic_rank_4 and shows
        // item.getRank() in rank_paiming, while 2 shows only ic_rank_2 with the number hidden.
        int rank = ConverterUtil.getInteger(item.getRank());

        ImageView iv_rankView = helper.getView(R.id.iv_rank_paiming);
        TextView rankView = helper.getView(R.id.rank_paiming);
        if (rank == 1) {
            iv_rankView.setImageResource(R.drawable.ic_rank_1);
            rankView.setVisibility(View.GONE);
        } else if (rank == 2) {
            iv_rankView.setImageResource(R.drawable.ic_rank_2);
            rankView.setVisibility(View.GONE);
        } else if (rank == 3) {
            iv_rankView.setImageResource(R.drawable.ic_rank_3);
            rankView.setVisibility(View.GONE);
        } else {
            iv_rankView.setImageResource(R.drawable.ic_rank_4);
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(item.getRank());
        }

        // gray_head_icon is passed with the portrait as the default image argument.
        GlideUtils.loadCircleImage(mContext,(ImageView)helper.getView(R.id.iv_rank),item.getPortrait(),R.drawable.gray_head_icon);
        helper.setText(R.id.rank_name, item.getNickname());

        if (type == 1) {
            helper.setText(R.id.rank_num, item.getOrder_num() + "单");
        }
        if (type == 2) {
            helper.setText(R.id.rank_num, item.getOntime_rate() + "%");
        }
        if (type == 3) {
            helper.setText(R.id.rank_num, item.getDeli_time() + "分钟");
        }
        if (type == 4) {
            helper.setText(R.id.rank_num, item.getDeli_mileage() + "公里");
        }
    }


}

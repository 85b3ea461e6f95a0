/*
 * A side menu view that inflates its own layout once XML inflation finishes, wires click handling
 * for its items and shows the work status. Menu entries start activities straight from the view's
 * context. The three status buttons only pass a code (1 starts, 3 busy, 2 finish) to the
 * OnCheckListenter. setUserStatus highlights the matching button, shows or hides ll_mang and then
 * notifies the OnStatusListenter, so the displayed status changes only when a caller invokes it.
 */
package com.rallavik.qishou.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.activity.mine.HistoryOrderActivity;
import com.rallavik.qishou.ui.activity.mine.MineActivity;
import com.rallavik.qishou.ui.activity.mine.MySettingActivity;
import com.rallavik.qishou.ui.activity.mine.MyStatisticalActivity;
import com.rallavik.qishou.ui.activity.mine.NotiMessageActivity;
import com.rallavik.qishou.ui.activity.mine.RankActivity;

public class MainLeftView extends LinearLayout implements View.OnClickListener {

    /**
     * The public view references stay null until onFinishInflate has run initView. onFinishInflate
     * is called only when the view is inflated from XML, so creating it in code with a constructor
     * leaves them null.
     */
    public LinearLayout llMineInfo;
    /**
     * The context given at construction, used both to inflate the layout and to start the menu's
     * activities.
     */
    private Context mContext;
    private OnCheckListenter onCheckListenter;
    private OnStatusListenter onStatusListenter;
    public TextView tvStatusStarts;
    public TextView tvStatusBusy;
    public TextView tvStatusFinish;
    public LinearLayout llHistory;
    public LinearLayout llCount;
    public LinearLayout llMessage;
    public TextView tvWeather;
    public LinearLayout llWeather;
    public LinearLayout llSetting;
    public TextView tvRank;
    public LinearLayout ll_mang;

    /**
     * Both shorter constructors delegate to the three-argument one, so mContext is set whichever
     * is used.
     */
    public MainLeftView(Context context) {
        this(context, null);
    }

    public MainLeftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds the layout's views as children of this view. initView must come after this, because
        // findViewById only finds views once they are attached here.
        inflate(mContext, R.layout.activity_main_left, this);
        initView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Looks up each child and registers this view as its click handler. tvWeather and ll_mang are
     * only looked up, for display and for the visibility changes in setUserStatus.
     */
    private void initView() {
        llMineInfo = ((LinearLayout) findViewById(R.id.ll_mine_info));
        llMineInfo.setOnClickListener(this);
        tvStatusStarts = (TextView) findViewById(R.id.tv_status_starts);
        tvStatusStarts.setOnClickListener(this);
        tvStatusBusy = (TextView) findViewById(R.id.tv_status_busy);
        tvStatusBusy.setOnClickListener(this);
        tvStatusFinish = (TextView) findViewById(R.id.tv_status_finish);
        tvStatusFinish.setOnClickListener(this);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        llHistory.setOnClickListener(this);
        llCount = (LinearLayout) findViewById(R.id.ll_count);
        llCount.setOnClickListener(this);
        llMessage = (LinearLayout) findViewById(R.id.ll_message);
        llMessage.setOnClickListener(this);
        tvWeather = (TextView) findViewById(R.id.tv_weather);
        llWeather = (LinearLayout) findViewById(R.id.ll_weather);
        llWeather.setOnClickListener(this);
        llSetting = (LinearLayout) findViewById(R.id.ll_setting);
        llSetting.setOnClickListener(this);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        ll_mang = (LinearLayout) findViewById(R.id.ll_mang);
        tvRank.setOnClickListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Navigation items open their screen right away. Status buttons only report a code and leave
     * the display as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_info:
                Intent intent = new Intent(mContext, MineActivity.class);
                mContext.startActivity(intent);
                break;
            // The codes sent here are starts 1, busy 3, finish 2, the same values setUserStatus
            // matches.
            case R.id.tv_status_starts:
                if (onCheckListenter != null) {
                    onCheckListenter.onCheckListenter(1);
                }
                break;
            case R.id.tv_status_busy:
                if (onCheckListenter != null) {
                    onCheckListenter.onCheckListenter(3);
                }
                break;
            case R.id.tv_status_finish:
                if (onCheckListenter != null) {
                    onCheckListenter.onCheckListenter(2);
                }
                break;
            case R.id.ll_history://历史订单
                mContext.startActivity(new Intent(mContext, HistoryOrderActivity.class));
                break;
            case R.id.ll_count://统计
                mContext.startActivity(new Intent(mContext, MyStatisticalActivity.class));
                break;
            case R.id.ll_message://我的消息
                mContext.startActivity(new Intent(mContext, NotiMessageActivity.class));
                break;

            case R.id.ll_setting://设置
                mContext.startActivity(new Intent(mContext, MySettingActivity.class));
                break;
            case R.id.tv_rank://排行榜
                mContext.startActivity(new Intent(mContext, RankActivity.class));
                break;

        }
    }

    /**
     * First resets all three buttons to the normal (_n) icon and grey text, then gives the one
     * matching nStatus its pressed (_p) icon and dark text. For example, 3 highlights busy and
     * shows ll_mang, while 1 or 2 hides it. Any other value leaves all three grey and ll_mang as
     * it was.
     */
    public void setUserStatus(int nStatus) {
        tvStatusStarts.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_starts_n), null, null);
        tvStatusStarts.setTextColor(getResources().getColor(R.color.color9c9c9c));
        tvStatusBusy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_busy_n), null, null);
        tvStatusBusy.setTextColor(getResources().getColor(R.color.color9c9c9c));
        tvStatusFinish.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_finish_n), null, null);
        tvStatusFinish.setTextColor(getResources().getColor(R.color.color9c9c9c));
        if (nStatus == 1) {
            tvStatusStarts.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_starts_p), null, null);
            tvStatusStarts.setTextColor(getResources().getColor(R.color.color333333));
            ll_mang.setVisibility(View.GONE);
        } else if (nStatus == 3) {
            tvStatusBusy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_busy_p), null, null);
            tvStatusBusy.setTextColor(getResources().getColor(R.color.color333333));
            ll_mang.setVisibility(View.VISIBLE);
        } else if (nStatus == 2) {
            tvStatusFinish.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_finish_p), null, null);
            tvStatusFinish.setTextColor(getResources().getColor(R.color.color333333));
            ll_mang.setVisibility(View.GONE);
        }
        // Called after the display update with the raw nStatus, even when it matched no button.
        if (onStatusListenter != null)
            onStatusListenter.setWrStatus(nStatus);
    }


    /**
     * Receives the status after every setUserStatus call.
     */
    public interface OnStatusListenter {
        void setWrStatus(int status);

    }

    public void setOnWrStatusListenter(OnStatusListenter onStatusListenter) {
        this.onStatusListenter = onStatusListenter;
    }

    public void setOnCheckListenter(OnCheckListenter onCheckListenter) {
        this.onCheckListenter = onCheckListenter;
    }

    /**
     * Receives the code a status button asks for. The view doesn't change its own state when it
     * sends this.
     */
    public interface OnCheckListenter {
        void onCheckListenter(int status);

    }

}

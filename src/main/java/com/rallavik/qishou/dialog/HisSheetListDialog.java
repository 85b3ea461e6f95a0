/*
 * Bottom list dialog for picking a day. setAdapterData keeps the caller's date strings in data and
 * shows the labels built by getList. A row tap reports the raw string and the label at the same
 * position to an ActionListener. The window setup, enter animation and dismiss handling match
 * ActionSheetListDialog: each dismiss starts a slide-down whose end closes the window, and
 * mIsAnimating ignores repeat requests meanwhile.
 */
package com.rallavik.qishou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.galsatra.baselibs.utils.DisplayUtils;
import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.adapter.ActionSheetListAdapter;
import com.rallavik.qishou.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *仿Ios商务风格选择dialog
 *
 */
public class HisSheetListDialog extends Dialog {

    /**
     * Enter and exit animation length in milliseconds.
     */
    private static final int mAnimationDuration = 200;
    private View mRootView;
    /**
     * Set only while the exit animation runs; dismiss checks it.
     */
    private boolean mIsAnimating = false;
    private RecyclerView mRecyclerView;

    private ActionListener mOnClickListener;

    private TextView mTvCancel;

    public HisSheetListDialog(@NonNull Context context ) {
        super(context, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_ios_bottom_list_layout);
        mRootView = bindViewId(R.id.mRootView);
        mRecyclerView = bindViewId(R.id.mRecyclerView);
        mTvCancel = bindViewId(R.id.tv_cancel);
        mTvCancel.setOnClickListener((view) -> HisSheetListDialog.this.dismiss());

        ActionSheetListAdapter adapter = new ActionSheetListAdapter(R.layout.item_actionsheet);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnClickListener != null){
                // The same position indexes both lists. They have equal length because getList
                // adds exactly one label per date.
                String date = data.get(position);
                String day = list1.get(position);
                mOnClickListener.getDate(date,day);
            }
            HisSheetListDialog.this.dismiss();
        });
    }


    List<String> data = new ArrayList<>();
    /**
     * Labels shown in the list, built from data; null until setAdapterData is first called.
     */
    private List<String> list1 ;
    /**
     * Replaces both lists and gives the adapter the labels, not the raw date strings.
     */
    public void setAdapterData(List<String> list) {
        data = list;
        list1 = getList(list);
        ActionSheetListAdapter adapter = (ActionSheetListAdapter) mRecyclerView.getAdapter();
        adapter.setNewData(list1);
    }

    /**
     * Labels depend only on position. Indices 0, 1 and 2 always get the fixed words for today,
     * yesterday and the day before, whatever their date strings. Index 3 onward is converted
     * through TimeUtils to a timestamp and then to a month-day label. A five-item list therefore
     * shows three fixed words followed by two formatted dates.
     */
    private List<String> getList(List<String> list) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0){
                data.add("今天");
            }else {
                if (i == 1){
                    data.add("昨天");
                }else if (i ==2 ){
                    data.add("前天");
                }else {
                    long stamp = TimeUtils.dateToStamp(list.get(i));
                    String s = TimeUtils.timeFormart_month_day(stamp);
                    data.add(s);
                }
            }
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs once before the first show, so the bottom gravity and the width below apply to
        // every later show.
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            //设置高度为包裹内容
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置显示在底部
            attributes.gravity = Gravity.BOTTOM;
            // A 1080×1920 screen gives a width of 1080 whether it is held upright or sideways.
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            int screenHeight = DisplayUtils.getScreenHeight(getContext());
            //设置宽度为屏幕短的一边，这样在横屏的时候就不用重新设置尺寸了
            attributes.width = screenWidth < screenHeight ? screenWidth : screenHeight;
            getWindow().setAttributes(attributes);
        }
        // Outside taps and back presses call the overridden dismiss and are animated too.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Moves the sheet up from one of its own heights below its resting place while fading it in.
     * fillAfter holds the end state. Returns silently if the root view is missing.
     */
    private void animateUp() {
        if (mRootView == null) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F,
                Animation.RELATIVE_TO_SELF, 0F);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        mRootView.startAnimation(set);
    }

    /**
     * Slides down and fades out, then posts superDismiss to the root view so the window closes
     * after the animation callback returns. An exception there is logged.
     */
    private void animateDown() {
        if (mRootView == null) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1F);
        final AlphaAnimation alpha = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            superDismiss();
                        } catch (Exception e) {
                            Logger.w("IOS Dialog", "dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRootView.startAnimation(set);
    }

    @Override
    public void show() {
        // The window must be showing before the root view can animate.
        super.show();
        animateUp();
    }

    /**
     * The only path that really closes the window.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Starts the exit animation instead of closing at once. Nothing blocks a call made during the
     * enter animation.
     */
    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    /**
     * The generic result is cast to the assignment's type, so a wrong view type throws
     * ClassCastException at the caller.
     */
    public <T extends View> T bindViewId(@IdRes int id) {
        return super.findViewById(id);
    }

    /**
     * 时间选择监听器
     * @param onClickListener
     */
    public void setActionListener(ActionListener onClickListener){
        this.mOnClickListener=onClickListener;
    }


    /**
     * Receives the raw date string and its shown label for the tapped row.
     */
    public interface ActionListener{
        void getDate(String date,String day);
    }
}

/*
 * Bottom-anchored list dialog that shows the strings from setAdapterData and reports a tapped row
 * to an ActionListener as a remapped index. The constructor wires the views, the RecyclerView
 * adapter and both click paths. show slides and fades the sheet in. Every dismiss request, whether
 * from the cancel label, an item click or the framework, runs an exit animation that calls the
 * real Dialog dismiss only when it ends. mIsAnimating makes repeated requests during that exit
 * animation do nothing.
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

import java.util.ArrayList;
import java.util.List;

/**
 *
 *仿Ios商务风格选择dialog
 *
 */
public class ActionSheetListDialog extends Dialog {

    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    private static final int mAnimationDuration = 200;
    private View mRootView;
    /**
     * True only from the start to the end of the exit animation, so a second tap cannot restart
     * the slide-down.
     */
    private boolean mIsAnimating = false;
    private RecyclerView mRecyclerView;

    private ActionListener mOnClickListener;

    private TextView mTvCancel;

    public ActionSheetListDialog(@NonNull Context context) {
        super(context, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_ios_bottom_list_layout);
        mRootView = bindViewId(R.id.mRootView);
        mRecyclerView = bindViewId(R.id.mRecyclerView);
        mTvCancel = bindViewId(R.id.tv_cancel);
        mTvCancel.setOnClickListener((view) -> ActionSheetListDialog.this.dismiss());

        ActionSheetListAdapter adapter = new ActionSheetListAdapter(R.layout.item_actionsheet);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The row position is remapped before it reaches the listener: 0→1, 1→2, 2→3, 3→0, and any
        // other position also gives 0 because pos starts at 0. For example, tapping the second row
        // (position 1) reports 2. The dialog is dismissed whether or not a listener is set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnClickListener != null){
                int pos = 0;
                if (position == 0){
                    pos = 1;
                }else if (position==1){
                    pos = 2;
                }else if (position==2){
                    pos = 3;
                }else if (position==3){
                    pos = 0;
                }
                mOnClickListener.getPos(pos);
            }
            ActionSheetListDialog.this.dismiss();
        });
    }

    List<String> data = new ArrayList<>();
    /**
     * Replaces the shown rows. The adapter is read back from the RecyclerView and cast, which
     * relies on the constructor having installed an ActionSheetListAdapter.
     */
    public void setAdapterData(List<String> list) {
        data = list;
        ActionSheetListAdapter adapter = (ActionSheetListAdapter) mRecyclerView.getAdapter();
        adapter.setNewData(data);
    }

    /**
     * Runs once, before the window first appears, so the bottom gravity and width set here hold
     * for every later show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            //设置高度为包裹内容
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置显示在底部
            attributes.gravity = Gravity.BOTTOM;
            // For example, a 1080×1920 portrait screen and a 1920×1080 landscape screen both give
            // a width of 1080.
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            int screenHeight = DisplayUtils.getScreenHeight(getContext());
            //设置宽度为屏幕短的一边，这样在横屏的时候就不用重新设置尺寸了
            attributes.width = screenWidth < screenHeight ? screenWidth : screenHeight;
            getWindow().setAttributes(attributes);
        }
        // Back presses and outside taps reach the overridden dismiss, so they also go through the
        // exit animation.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Starts the sheet one full height of itself below its resting place and fully transparent,
     * then eases it into place at full opacity. fillAfter keeps the final frame. Returns silently
     * if the root view was not found.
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
     * Mirror of animateUp. At the end of the slide-down it posts superDismiss to the root view's
     * queue, so the window is removed after the animation callback returns. Any exception from
     * that removal is logged instead of thrown.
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
        // The window is shown first so the root view is attached when its enter animation starts.
        super.show();
        animateUp();
    }

    /**
     * Skips the overridden dismiss so the window really closes. Only the end of the exit animation
     * calls it.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Starts the exit animation instead of closing the window. A call during the enter animation
     * is not blocked, because only the exit animation sets mIsAnimating.
     */
    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    /**
     * The return type is inferred from the assignment target, so a mismatched view type fails
     * there with ClassCastException.
     */
    public <T extends View> T bindViewId(@IdRes int id) {
        return super.findViewById(id);
    }

    /**
     * 选项选择监听器
     * @param onClickListener
     */
    public void setActionListener(ActionListener onClickListener){
        this.mOnClickListener=onClickListener;
    }


    public interface ActionListener{
        void getPos(int pos);
    }
}

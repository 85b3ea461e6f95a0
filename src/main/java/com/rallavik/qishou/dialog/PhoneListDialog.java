/*
 * Shows a bottom sheet that lists three phone numbers and dials the one the user taps. The caller
 * fills it with setAdapterData, which stores the numbers and pushes three labelled rows into the
 * list adapter. The item-click handler maps the tapped row back to a stored number by its
 * position. show and dismiss are overridden so the sheet slides in and out. dismiss only starts
 * the exit animation, and the real Dialog dismissal runs after that animation ends; mIsAnimating
 * makes a second dismiss during the exit return early.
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
import com.rallavik.qishou.utils.CallUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneListDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private View mRootView;
    private TextView mTvCancel;

    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    private static final int mAnimationDuration = 200;

    /**
     * Set to true when the exit animation starts and back to false when it ends; dismiss returns
     * early while it is true.
     */
    private boolean mIsAnimating = false;

    /**
     * Row labels for the adapter, cleared and refilled on every setAdapterData call so repeated
     * calls do not pile up rows.
     */
    List<String> data = new ArrayList<>();

    public PhoneListDialog(@NonNull Context context) {
        super(context, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_ios_bottom_list_layout);
        this.mRootView = bindViewId(R.id.mRootView);
        this.mRecyclerView = bindViewId(R.id.mRecyclerView);
        this.mTvCancel = bindViewId(R.id.tv_cancel);

        // Goes through the overridden dismiss, so the cancel button also plays the exit animation.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });
        ActionSheetListAdapter sheetListAdapter = new ActionSheetListAdapter(R.layout.item_actionsheet);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(sheetListAdapter);
        // Positions 0, 1 and 2 follow the order in which setAdapterData adds the user, merchant
        // and platform rows, so changing that order means changing this mapping too.
        sheetListAdapter.setOnItemClickListener((adapter, view, position) -> {

            String phone = "";
            if(position==0) {
                phone = userPone;
            } else if(position==1) {
                phone = shopPhone;
            } else if(position==2) {
                phone = serivePhone;
            }
            CallUtils.tocall(phone,getContext());
            dismiss();
        });

    }
    private String userPone;
    private String shopPhone;
    private String serivePhone;

    public void setAdapterData(String userPone, String shopPhone, String serivePhone) {
        this.userPone = userPone;
        this.shopPhone = shopPhone;
        this.serivePhone = serivePhone;
        data.clear();
        data.add("用户电话  " + userPone);
        data.add("商家电话  " + shopPhone);
        data.add("平台电话  " + serivePhone);
        // Reuses the adapter created in the constructor, reached through the RecyclerView because
        // no field keeps it.
        ActionSheetListAdapter sheetListAdapter = (ActionSheetListAdapter) mRecyclerView.getAdapter();
        sheetListAdapter.setNewData(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            int width = DisplayUtils.getScreenWidth(getContext());
            int height = DisplayUtils.getScreenHeight(getContext());
            // Takes the shorter screen side, so the sheet keeps a portrait width on a sideways
            // device: 1080 by 1920 gives 1080, and 1920 by 1080 also gives 1080.
            lp.width = width < height?width:height;
            getWindow().setAttributes(lp);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Slides the root view up from one of its own heights below its place while fading it from
     * transparent to opaque; setFillAfter keeps the final position and opacity.
     */
    private void animateUp() {
        if (mRootView == null){
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        mRootView.startAnimation(set);
    }

    private void animateDown() {
        if (mRootView == null){
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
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
                // Posting runs the dismissal after the animation callback has returned.
                // PhoneListDialog.super.dismiss goes straight to Dialog's dismiss and skips the
                // override, which would only start another exit animation.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PhoneListDialog.super.dismiss();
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
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        // A dismiss that arrives while the exit animation runs is dropped, so the animation and
        // the posted dismissal each run once.
        if (mIsAnimating){
            return;
        }
        animateDown();
    }

    /**
     * Unchecked cast: the caller's target type picks T, and a view of another type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T bindViewId(@IdRes int id){
        return (T) super.findViewById(id);
    }
}

/*
 * Confirmation dialog with a close icon and a slide-to-right seek bar. Both constructors inflate
 * the layout and wire the views in initView. The close icon only dismisses. The callback given to
 * the seek bar notifies the optional OnZhuanDanListenter and then dismisses.
 */
package com.rallavik.qishou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.qishou.R;
import com.rallavik.qishou.widget.SlidingSeekBar;

/**
 * 转单确认页
 */
public class ZhuanDanDialog extends Dialog implements View.OnClickListener {


    private ImageView ivDel;
    private SlidingSeekBar sbProgress;
    private TextView tvSlideToRight;


    public ZhuanDanDialog(@NonNull Context context) {
        // Without a theme argument the dialog uses theme_dialog_alert.
        this(context, R.style.theme_dialog_alert);
    }

    public ZhuanDanDialog(@NonNull Context context, int theme) {
        super(context, theme);
        super.setContentView(R.layout.dialog_zhaundan);
        initView(context);
    }


    private void initView(Context context) {
        //关闭
        ivDel = (ImageView) findViewById(R.id.iv_del);
        //滑动
        sbProgress = (SlidingSeekBar) findViewById(R.id.sb_progress);
        //提示
        tvSlideToRight = (TextView) findViewById(R.id.tv_slide_to_right);

        ivDel.setOnClickListener(this);

        // The listener may be unset, so it is null-checked; the dialog is dismissed in both cases,
        // after the listener call.
        sbProgress.initSlideToRightUnlock(context, tvSlideToRight, () -> {
            if(onZhuanDanListenter != null){
                onZhuanDanListenter.onZhuanDan();
            }
            dismiss();
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                dismiss();
                break;

        }
    }

    /**
     * Can be set after construction, because the callback reads the field only when it runs.
     */
    public void setOnonZhuanDanListenter(OnZhuanDanListenter zhuanDanListenter) {
        onZhuanDanListenter = zhuanDanListenter;
    }

    private OnZhuanDanListenter onZhuanDanListenter;

    public interface OnZhuanDanListenter {
        void onZhuanDan();
    }
}

/*
 * Two-button dialog that shows a phone number set by setPhone. On confirm it passes the shown text
 * to an OnCallPhoneListenter; cancel only dismisses it.
 */
package com.rallavik.qishou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.rallavik.qishou.R;

public class DualButtonDialog extends Dialog implements View.OnClickListener{
    private TextView tvPhone;
    private TextView tvBtnCancel;
    private TextView tvBtnSure;
    private OnCallPhoneListenter onCallPhoneListenter;
    public DualButtonDialog(@NonNull Context context) {
        // Uses the theme_dialog_alert style when no theme is given.
        this(context, R.style.theme_dialog_alert);
    }

    public DualButtonDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        // The content view is set before initView so the lookups there find the layout's views.
        super.setContentView(R.layout.dialog_dual_button);
        initView(context);
    }

    private void initView(Context context){
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvBtnCancel = (TextView) findViewById(R.id.tv_btncancel);
        tvBtnSure = (TextView) findViewById(R.id.tv_btnsure);
        tvBtnCancel.setOnClickListener(this);
        tvBtnSure.setOnClickListener(this);
    }

    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_btncancel){
            dismiss();
        }else if(v.getId() == R.id.tv_btnsure){
            // Passes the text currently shown, not a stored value, and leaves the dialog open.
            // With no listener the tap does nothing.
            if(null != onCallPhoneListenter){
                onCallPhoneListenter.onCallPhone(tvPhone.getText().toString());
            }
        }
    }

    public interface OnCallPhoneListenter{
        public void onCallPhone(String pohone);
    }

    public void setOnCallPhoneListenter(OnCallPhoneListenter onCallPhoneListenter) {
        this.onCallPhoneListenter = onCallPhoneListenter;
    }
}

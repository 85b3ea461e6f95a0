/*
 * Shows a full-width sheet at the bottom of the screen with camera, gallery and cancel rows.
 * Choosing camera or gallery closes the sheet first and then calls the listener, while cancel only
 * closes it. The listener is optional and may be set after construction, because each click reads
 * it at that moment.
 */
package com.rallavik.qishou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.rallavik.qishou.R;

/**
 * Bottom sheet that asks where a photo comes from: the camera or the gallery.
 */
public class ActionSheetDialog extends Dialog {

    private ActionListener mActionListener;

    public ActionSheetDialog(Activity activity) {
        super(activity, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_action_sheet);
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            if (mActionListener != null) {
                mActionListener.camera();
            }
        });
        findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            dismiss();
            if (mActionListener != null) {
                mActionListener.gallery();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            // The attributes are read, changed and then written back, because edits to the
            // returned object take effect only through setAttributes.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
        }
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public interface ActionListener {
        void gallery();

        void camera();
    }
}

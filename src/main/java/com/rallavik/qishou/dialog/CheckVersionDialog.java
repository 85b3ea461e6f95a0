/*
 * Shows the details of an available app version in a centered dialog and can start an APK download
 * for it. init serializes a CheckVersionBean to JSON in the fragment arguments, and onCreate
 * restores it. onCreateView inflates the layout and registers an AppDownloadManager, and
 * onViewCreated fills in the texts. For update type "2", onViewCreated also makes the dialog
 * impossible to cancel. Tapping the second button dismisses the dialog and hands the download URL
 * to the manager, which forwards progress to an optional UpdateListener.
 */
package com.rallavik.qishou.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.service.AppDownloadManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckVersionDialog extends DialogFragment implements View.OnClickListener{

    protected View rootView;
    protected TextView txtVersion;
    protected TextView txtSize;
    protected TextView txtTime;
    protected TextView txtDesc;
    protected TextView txtTitle;
    protected TextView tvUpdate1;
    protected TextView tvUpdate2;
    /**
     * Fraction of the display width the dialog takes; it is applied in onResume.
     */
    private static final float COMMON_DIALOG_WIDTH_PERCENT = 0.867f;//自定义dialog 宽度为屏幕的百分比
    private CheckVersionBean checkVersion;
    /**
     * Captured in onCreateView and reused by onViewCreated and onResume to change cancel behaviour
     * and window layout.
     */
    private Dialog dialog;
    private AppDownloadManager mDownloadManager;
    private UpdateListener linstener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must hold "info", as init sets it. Rebuilding the bean from the arguments
        // lets the data survive fragment recreation.
        checkVersion  = new Gson().fromJson(getArguments().getString("info"), CheckVersionBean.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        // requestWindowFeature takes effect only before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.base_dialog_check_version,null);
        initView(rootView);

        // Created and registered on every view creation, so the download methods below need
        // onCreateView to have run first.
        mDownloadManager = new AppDownloadManager(getActivity());
        mDownloadManager.register();
        return rootView;

    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        // With no bean, the texts keep their layout defaults and both buttons keep their default
        // behaviour.
        if(checkVersion==null) return;

          txtVersion.setText("版本："+checkVersion.getVersion_name());
        if (!TextUtils.isEmpty(checkVersion.getTitle())){
            txtTitle.setText(checkVersion.getTitle());
        }

        // createtime must parse as an int. Only a positive value, read as seconds, fills the time
        // row.
        int beginTime =Integer.parseInt(checkVersion.getCreatetime());
        if(beginTime>0){
            txtTime.setText("时间："+timeStamp2Date(checkVersion.getCreatetime()));
        }
        txtDesc.setText(checkVersion.getDesc());


        // For type "2", the first button is hidden and back presses and outside taps no longer
        // close the dialog, so the second button is the only way out.
        if (checkVersion.getUpdate_type().equals("2")){
            tvUpdate1.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

    }

    /**
     * Multiplies the seconds by 1000 and formats the result in local time, then parses and
     * reformats that text. For example, "60" becomes 60000 ms. Returns null if parsing fails.
     */
    public static String timeStamp2Date(String seconds) {
        Long beginTimeStamp = Long.parseLong(seconds)*1000;
        SimpleDateFormat beginDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = beginDateFormat.parse(beginDateFormat.format(beginTimeStamp));
            return beginDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        Display d = window.getWindowManager().getDefaultDisplay();
        // On a 1080-pixel-wide display the dialog is (int)(1080 × 0.867) = 936 pixels wide.
        params.width = (int) (d.getWidth() * COMMON_DIALOG_WIDTH_PERCENT);
        window.setAttributes(params);
    }

    /**
     * 暂停下载任务
     */
    public void onDownPause() {
        // Guarded because the manager exists only after onCreateView.
        if (mDownloadManager != null)
        mDownloadManager.onDownPause();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_update1) {
            // 取消升级操作
            dismiss();
        } else if(view.getId() == R.id.tv_update2){
            // 立即升级操作
            dismiss();
            // The dialog is dismissed before the download starts, so the caller sees progress only
            // through the UpdateListener.
            startService();
        }

    }
    private void startService() {

        // Does nothing when the URL is empty. linstener is read on each progress callback, so
        // setLinstener still takes effect if called after the download has started.
        if (!TextUtils.isEmpty(checkVersion.getDown_url())){
            String mDownloadUrl = checkVersion.getDown_url();
            mDownloadManager.setUpdateListener((currentByte, totalByte) -> {
                if (linstener != null){
                    linstener.updateProgress(currentByte,totalByte);
                }
            });
            mDownloadManager.downloadApk(mDownloadUrl, "版本升级", "发现新版本！请及时更新");
        }
    }

    /**
     * 安装APK文件
     */
    public void installApk(Context context) {
        // Needs onCreateView to have created the manager.
        mDownloadManager.installApk(context);
    }

    private void initView(View rootView) {
        txtVersion = (TextView) rootView.findViewById(R.id.txt_version);
        txtSize = (TextView) rootView.findViewById(R.id.txt_size);
        txtTime = (TextView) rootView.findViewById(R.id.txt_time);
        txtDesc = (TextView) rootView.findViewById(R.id.txt_desc);
        tvUpdate1 = (TextView) rootView.findViewById(R.id.tv_update1);
        tvUpdate1.setOnClickListener(this);
        tvUpdate2 = (TextView) rootView.findViewById(R.id.tv_update2);
        tvUpdate2.setOnClickListener(this);
        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
    }

    /**
     * The bean travels in the arguments rather than through a constructor, so onCreate can rebuild
     * it.
     */
    public static CheckVersionDialog init(CheckVersionBean responses) {

        Bundle bundle = new Bundle();
        bundle.putString("info",new Gson().toJson(responses));

        CheckVersionDialog fragment = new CheckVersionDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setLinstener(UpdateListener linstener) {
        this.linstener = linstener;
    }

    public interface UpdateListener{
        void updateProgress(int currentByte, int totalByte);
    }
}

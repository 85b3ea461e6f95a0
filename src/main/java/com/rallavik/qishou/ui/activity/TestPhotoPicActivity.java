/*
 * Test screen that opens picture-pick sheets from the base photo activity and reports the upload
 * results. Tapping testOne starts a single-picture flow whose callback shows a toast for success
 * or failure. Tapping testMore starts a multi-picture flow whose callback logs each key and save
 * path. Both flows pass in the presenter's view and lifecycle provider, so they depend on
 * mPresenter being set when a button is tapped.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;

import com.galsatra.baselibs.utils.LogUtils;
import com.rallavik.qishou.R;
import com.rallavik.qishou.call.UploadPicListener;
import com.rallavik.qishou.mvp.presenter.TestPhotoPicPresenter;
import com.rallavik.qishou.ui.base.BasePhotoMvpActivity;

public class TestPhotoPicActivity extends BasePhotoMvpActivity<TestPhotoPicPresenter> {

    @Override
    protected TestPhotoPicPresenter createPresenter() {
        return new TestPhotoPicPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photopic_test;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Single-picture flow: each upload callback shows whether the upload succeeded.
        findViewById(R.id.testOne).setOnClickListener(v -> {
            showActionSheetDialog(mPresenter.getView(), mPresenter.getLifeCycleProvider(), new UploadPicListener() {
                @Override
                public void onUploadInfo(String key, boolean isSuccess, String savePath) {
                    showToast(isSuccess ? "上传成功" : "上传失败");
                }

                @Override
                public void onUploadProgress(String key, int progres) {

                }
            });
        });
        findViewById(R.id.testMore).setOnClickListener(v -> {
            // The trailing 5 goes to showMoreLitActSheetDialog along with the listener. Progress
            // callbacks are ignored in both flows.
            showMoreLitActSheetDialog(mPresenter.getView(), mPresenter.getLifeCycleProvider(), new UploadPicListener() {
                @Override
                public void onUploadInfo(String key, boolean isSuccess, String savePath) {
                    LogUtils.e("上传成功=key=" + key + "=path=" + savePath);
                }

                @Override
                public void onUploadProgress(String key, int progres) {

                }
            }, 5);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String msg) {

    }
}

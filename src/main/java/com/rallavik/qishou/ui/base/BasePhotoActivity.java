/*
 * Base activity that gives subclasses a fixed startup sequence, optional toolbar wiring (both in
 * BaseActivity) and a photo flow that ends in an upload. onCreate sets the layout, passes the launch Intent to
 * getIntent, binds views, then calls initToolBar, initView, initData and initListener in that
 * order. The single-photo flow takes a camera shot or gallery pick, crops it to a 480x480 square
 * under request code 162, saves the crop to a file and passes it to uploadPic. The multi-photo
 * flow goes through the TakePhoto proxy, which reports back through takeSuccess.
 * showActionSheetDialog or showMoreLitActSheetDialog should run first, because they store the
 * IView, LifecycleProvider and UploadPicListener that the upload uses.
 */
package com.rallavik.qishou.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.qiniu.android.http.ResponseInfo;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.photo.helper.CustomHelper;
import com.galsatra.baselibs.photo.inter.TakePhoto;
import com.galsatra.baselibs.photo.inter.TakePhotoImpl;
import com.galsatra.baselibs.photo.model.InvokeParam;
import com.galsatra.baselibs.photo.model.TContextWrap;
import com.galsatra.baselibs.photo.model.TImage;
import com.galsatra.baselibs.photo.model.TResult;
import com.galsatra.baselibs.photo.permission.InvokeListener;
import com.galsatra.baselibs.photo.permission.PermissionManager;
import com.galsatra.baselibs.photo.permission.TakePhotoInvocationHandler;
import com.galsatra.baselibs.photo.uitl.TConstant;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.rallavik.qishou.app.AppConfig;
import com.rallavik.qishou.call.UploadPicListener;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.dialog.ActionSheetDialog;
import com.rallavik.qishou.utils.PhotoUtils;
import com.rallavik.qishou.utils.SDPathUtils;
import com.rallavik.qishou.utils.qiniu.OnQiNiuUploadListener;
import com.rallavik.qishou.utils.qiniu.QiNiuManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Implements InvokeListener so the TakePhoto proxy can route permission checks through invoke, and
 * TakeResultListener so it receives multi-pick results.
 */
public abstract class BasePhotoActivity extends BaseActivity implements InvokeListener,
        TakePhoto.TakeResultListener {

    /**
     * Created lazily by getTakePhoto and then reused, so the same instance handles both the pick
     * request and its result under code 1008.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke returns WAIT, so onRequestPermissionsResult under code 2000 can hand
     * the waiting call back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * mIView and mLifecycleProvider are stored by the action-sheet methods and are used only by
     * the token request in uploadPic.
     */
    private IView mIView;
    private LifecycleProvider mLifecycleProvider;
    /**
     * Written before each crop is launched and read again when result 162 arrives, so it has to
     * outlast the round trip to the crop screen.
     */
    private Uri cropImageUri;
    /**
     * Camera output location set by takePhoto and read when result 161 arrives, to feed the crop.
     */
    private Uri imageUri;
    /**
     * Replaced on every action-sheet call, and the upload callbacks read the field when they fire,
     * so the most recent caller receives them.
     */
    private UploadPicListener uploadListener;
    private String pageName = getClass().getSimpleName();

    /**
     * Stores the upload collaborators, then shows the sheet. Gallery opens a single-image picker
     * under request code 160, and camera goes through the camera permission check.
     */
    public void showActionSheetDialog(IView view, LifecycleProvider lifecycleProvider, UploadPicListener uploadPicListener) {
        this.mIView = view;
        this.mLifecycleProvider = lifecycleProvider;
        this.uploadListener = uploadPicListener;

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity);
        actionSheetDialog.setActionListener(new ActionSheetDialog.ActionListener() {

            @Override
            public void gallery() {
                PhotoUtils.openPic(mActivity, 160);
            }

            @Override
            public void camera() {
                requestOpenCameraPermission();
            }
        });
        actionSheetDialog.show();
    }

    /**
     * Like showActionSheetDialog, except gallery goes to the multi-select TakePhoto flow, capped
     * at limit images. Camera still uses the single-photo crop flow.
     */
    public void showMoreLitActSheetDialog(IView view, LifecycleProvider lifecycleProvider, UploadPicListener uploadPicListener, int limit) {

        this.mIView = view;
        this.mLifecycleProvider = lifecycleProvider;
        this.uploadListener = uploadPicListener;

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity);
        actionSheetDialog.setActionListener(new ActionSheetDialog.ActionListener() {

            @Override
            public void gallery() {
                takeMorePhoto(limit);
            }

            @Override
            public void camera() {
                requestOpenCameraPermission();
            }
        });
        actionSheetDialog.show();
    }

    public void takeMorePhoto(int limit) {
        CustomHelper helper = CustomHelper.of(this, limit);
        helper.btnPickBySelect(getTakePhoto());
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl with TakePhotoInvocationHandler bound to this activity as its
            // InvokeListener, so the permission check in invoke comes before the photo operation.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 裁剪的宽和高
        int output_X = 480;
        // Together with the 1, 1 aspect arguments, each crop yields a 480 by 480 square.
        int output_Y = 480;
        // Cancelled or failed results skip the switch (a multi-select one still goes to TakePhoto,
        // which reports the cancel) and go on to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //得到图片后跳转裁剪页面
                case 161:
                    // Camera result: the photo at imageUri is cropped into TConstant.fileCropUri,
                    // and the crop returns under 162.
                    cropImageUri = Uri.fromFile(TConstant.fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, 162);
                    break;
                // Gallery result: the picked URI is resolved to a file path. On Android N and
                // above it is wrapped by FileProvider, because a plain file URI can't be shared
                // with another app there.
                case 160:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(TConstant.fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "com.tianmeiyi.waimai.qishou.provider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, 162);
                    } else {
                        Toast.makeText(mActivity, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Multi-select results are passed to TakePhoto, which then calls takeSuccess,
                // takeFail or takeCancel on this activity.
                case TakePhotoImpl.PICK_MULTIPLE:
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                    break;

                // Reads the cropped image back from cropImageUri and saves it as crop_photo. It
                // uploads only if the saved file exists, and shows a toast when no bitmap could be
                // read.
                case 162:
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        File currHeadFile = SDPathUtils.saveBitmapReturnFile(bitmap, "crop_photo");
                        if (currHeadFile != null && currHeadFile.exists()) {
                            uploadPic(currHeadFile);
                        }
                    } else {
                        showToast("未找到图片");
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == TakePhotoImpl.PICK_MULTIPLE) {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
        // Always runs, including for request codes this class handles itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态请求打开相机权限
     */
    private void requestOpenCameraPermission() {
        // The request code 200 used here is matched in onRequestPermissionsResult, which calls
        // takePhoto when the permission is granted. If the permission is already held, it calls
        // takePhoto directly.
        final String perms[] = new String[]{Manifest.permission.CAMERA};
        int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCameraPermission != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, perms, 200);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2000 belongs to the TakePhoto permission flow and is resolved by PermissionManager
        // with the invokeParam saved in invoke. All other codes, including 200 for the camera, are
        // handled below and then passed to super.
        if (requestCode == PermissionManager.REQUEST_CODE) {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        } else {
            if (requestCode == 200) {
                // An empty grantResults array counts as a denial, the same as an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    showToast("该权限被拒绝，无法继续使用！");
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes to TConstant.fileUri. On N and above a FileProvider content URI is
        // passed instead, so the camera app is allowed to write to it.
        if (hasSdcard()) {
            imageUri = Uri.fromFile(TConstant.fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mActivity, "com.tianmeiyi.waimai.qishou.provider", TConstant.fileUri);
            }
            PhotoUtils.takePicture(mActivity, imageUri, 161);
        } else {
            Toast.makeText(mActivity, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            Log.e("asd", "设备没有SD卡");
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as available, so read-only or unmounted storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 上传文件
     */
    public void uploadPic(File file) {

        // The token and base URL are cached in AppConfig. The server is asked for them only when
        // either one is empty; after it answers, both are stored and later uploads skip the
        // request.
        if (!AppConfig.QiNiuToken.equals("") && !AppConfig.QiNiuUrl.equals("")) {

            uplaodFile(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, file);

        } else {
            // The request is bound to the LifecycleProvider and reports through the IView stored
            // by the last action-sheet call.
            RetrofitUtils.getHttpService().uploadHead()
                    .compose(RxSchedulers.applySchedulers(mLifecycleProvider))
                    .subscribe(new BaseObserver<QiniuTokenBean>(mIView) {
                        @Override
                        public void onSuccess(BaseHttpResult<QiniuTokenBean> bean) {
                            if (bean != null) {
                                QiniuTokenBean qiniuTokenBean = bean.getData();
                                if (qiniuTokenBean != null) {
                                    AppConfig.QiNiuToken = qiniuTokenBean.getToken();
                                    AppConfig.QiNiuUrl = qiniuTokenBean.getUrl();
                                    // Uploads only after both values have been stored, so the
                                    // upload uses the same token and URL that later calls will
                                    // reuse.
                                    uplaodFile(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, file);
                                }
                            }

                        }

                        @Override
                        public void onFailure(String errMsg, boolean isNetError, int status) {
                            // A failed token request only shows the message. The file is not
                            // uploaded and uploadListener is not called.
                            showToast(errMsg);
                        }
                    });
        }

    }

    /**
     * The reported URL joins baseurl and the returned key with a slash: base cdn and key abc give
     * cdn/abc. The success flag comes from info.isOK().
     */
    public void uplaodFile(String token, String baseurl, File file) {
        QiNiuManager.init()
                .startUpload(token, file)
                .setOnUploadListener(new OnQiNiuUploadListener() {
                    @Override
                    public void onUploadInfo(String key, ResponseInfo info, JSONObject response) {
                        // Checks the listener on every callback, because no action-sheet call may
                        // have set one.
                        if (uploadListener != null) {
                            uploadListener.onUploadInfo(key, info.isOK(), baseurl + "/" + key);
                        }
                    }

                    @Override
                    public void onUploadProgress(String key, int percent) {

                        if (uploadListener != null) {
                            uploadListener.onUploadProgress(key, percent);
                        }
                    }
                });
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result stores the parameter so that the permission callback under 2000 can resume
        // it. Any other result is returned without saving anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Uploads each picked image separately. It uses the original path and falls back to the
     * compressed path only when the original path is empty, and each upload reports through
     * uploadListener on its own.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            ArrayList<TImage> images = result.getImages();
            if (images != null && images.size() > 0) {
                for (TImage image : images) {
                    String filePath = image.getOriginalPath();
                    String compressPath = image.getCompressPath();
                    if (filePath.equals("")) {
                        uploadPic(new File(compressPath));
                    } else {
                        uploadPic(new File(filePath));
                    }
                }
            }
        }
    }

    /**
     * Failure and cancel only show a toast. No upload starts and uploadListener is not called.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        showToast("选择失败");
    }

    @Override
    public void takeCancel() {
        showToast("选择取消");
    }

}

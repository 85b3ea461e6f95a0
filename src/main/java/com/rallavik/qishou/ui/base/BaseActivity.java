package com.rallavik.qishou.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.widget.ProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.rallavik.qishou.R;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.manager.UserPrefManager;
import com.rallavik.qishou.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The plain screen base: BasePhotoActivity's start-up sequence (layout, getIntent, bind, toolbar,
 * initView, initData, initListener, then EventBus if asked for), toolbar and helpers, without its
 * photo flow, whose request codes (160-162, 200, 1008, 2000) are the screens' own here.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private TextView toolbarLeftTitle;
    private ImageView toolbarRightSubtitle;
    public Activity mActivity;
    private Unbinder unBinder;
    private boolean isUseEventBus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        Intent intent = getIntent();
        if (intent != null) {
            getIntent(intent);
        }
        unBinder = ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();
        initListener();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean useEventBus() {
        return isUseEventBus;
    }

    public void setUseEventBus() {
        this.isUseEventBus = true;
    }

    protected abstract void getIntent(@NonNull Intent intent);

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubTitle = (TextView) findViewById(R.id.toolbar_subtitle);
        toolbarRightSubtitle = (ImageView) findViewById(R.id.toolbar_right_subtitle);
        toolbarLeftTitle = (TextView) findViewById(R.id.toolbar_leftTitle);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        if (null != mToolbarTitle) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getToolbar() != null && isShowBacking()) {
            showBack();
        }
    }

    public ImageView getToolbarRightSubtitle() {
        toolbarRightSubtitle.setVisibility(View.VISIBLE);
        return toolbarRightSubtitle;
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    public TextView getSubTitle() {
        return mToolbarSubTitle;
    }

    public TextView getLeftToolBarTitle() {
        return toolbarLeftTitle;
    }

    public void setToolBarTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else {
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    public void setToolbarSubTitle(CharSequence subTitle) {
        if (mToolbarSubTitle != null) {
            mToolbarSubTitle.setText(subTitle);
        } else {
            getToolbar().setSubtitle(subTitle);
            setSupportActionBar(getToolbar());
        }
    }

    public String getToolbarSubTitle() {
        if (mToolbarSubTitle != null) {
            return mToolbarSubTitle.getText().toString();
        } else {
            return "";
        }
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    private void showBack() {
        ImageView imageView = ((ImageView) findViewById(R.id.iv_back));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> finish());
    }

    public ImageView getBackImv() {
        return ((ImageView) findViewById(R.id.iv_back));
    }

    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        this.startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startNewTaskActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(App.getContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void showLoadingDialog(String msg) {
        ProgressDialog.showProgress(this, msg);
    }

    protected void showLoadingDialog() {
        ProgressDialog.showProgress(this);
    }

    protected void hideLoadingDialog() {
        ProgressDialog.dismissProgress();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected String getTitleName() {
        if (getToolbarTitle() != null) {
            return getToolbarTitle().getText().toString();
        } else {
            return "";
        }
    }

    protected boolean isDefaultStatusBar() {
        return true;
    }

    public boolean getLoadingStatus(BaseQuickAdapter adapter) {
        return adapter.getItemCount() == 0;
    }

    public boolean isLogin() {
        if (UserPrefManager.getToken().equals("")) {
            startActivity(LoginActivity.class);
            return true;
        }
        return false;
    }
}

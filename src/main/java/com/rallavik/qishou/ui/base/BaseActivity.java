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
 * The screen base: the start-up sequence (layout, getIntent, bind, toolbar, initView, initData,
 * initListener, then EventBus when asked for), the toolbar and the helpers every screen uses.
 * BasePhotoActivity adds the photo flow on top of it.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private TextView toolbarLeftTitle;
    private ImageView toolbarRightSubtitle;
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and photo intents.
     */
    public Activity mActivity;
    private Unbinder unBinder;
    /**
     * False by default. A subclass can call setUseEventBus inside any init hook, because
     * registration is checked only after those hooks have run.
     */
    private boolean isUseEventBus = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        // The layout is set first because getIntent, the ButterKnife bind and the toolbar lookup
        // all depend on the view hierarchy existing.
        setContentView(getLayoutId());
        Intent intent = getIntent();
        if (intent != null) {
            // Runs before ButterKnife binding, so subclasses may read extras here, but their bound
            // view fields are still unset.
            getIntent(intent);
        }
        unBinder = ButterKnife.bind(this);

        initToolBar();
        initView();
        initData();
        initListener();

        // onDestroy unregisters under the same useEventBus check, so both ends stay paired.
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

    /**
     * 在ButterKnife.bind()之前被调用，用来获取资源文件中的layoutId
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View事件
     */
    protected abstract void initListener();

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        // Every toolbar view is optional. A layout without one of these ids leaves that field
        // null, and the checks below skip it.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubTitle = (TextView) findViewById(R.id.toolbar_subtitle);
        toolbarRightSubtitle = (ImageView) findViewById(R.id.toolbar_right_subtitle);
        toolbarLeftTitle = (TextView) findViewById(R.id.toolbar_leftTitle);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        // When a custom title TextView exists, it shows the activity title and the built-in action
        // bar title is hidden, so the title isn't drawn twice.
        if (null != mToolbarTitle) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. The back icon appears when the layout has a toolbar, unless a
        // subclass overrides isShowBacking to return false.
        if (getToolbar() != null && isShowBacking()) {
            showBack();
        }
    }

    /**
     * Makes the icon visible as a side effect, so callers only need to fetch it to show it.
     */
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


    /**
     * Without a custom title view, it falls back to the Toolbar's own title and sets the Toolbar
     * as the action bar again.
     */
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

    /**
     * Returns an empty string rather than null when the layout has no subtitle view.
     */
    public String getToolbarSubTitle() {
        if (mToolbarSubTitle != null) {
            return mToolbarSubTitle.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Looks the view up again on each call instead of returning the cached mToolbar.
     */
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    private void showBack() {
        ImageView imageView = ((ImageView) findViewById(R.id.iv_back));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(v -> finish());
    }

    public ImageView getBackImv() {
        ImageView imageView = ((ImageView) findViewById(R.id.iv_back));
        return imageView;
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
        // The isRegistered check stops an unregister call when registration never happened, for
        // example if onCreate did not reach the register step.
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
        // Starts the target from the application context with FLAG_ACTIVITY_NEW_TASK, so it opens
        // in a new task.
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


    /**
     * 强制隐藏键盘
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取标题名
     */
    protected String getTitleName() {
        if (getToolbarTitle() != null) {
            return getToolbarTitle().getText().toString();
        } else {
            return "";
        }
    }


    /**
     * 是否使用默认状态栏
     */
    protected boolean isDefaultStatusBar() {
        return true;
    }

    public boolean getLoadingStatus(BaseQuickAdapter adapter) {
        // True only when the adapter holds no items: 0 items gives true, 3 items gives false.
        return adapter.getItemCount() == 0;
    }


    public boolean isLogin() {
        // An empty stored token counts as logged out. It opens LoginActivity and returns true, and
        // returns false when any token is present.
        if (UserPrefManager.getToken().equals("")) {
            startActivity(LoginActivity.class);
            return true;
        }
        return false;
    }
}

package com.rallavik.qishou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallavik.qishou.R;
import com.rallavik.qishou.ui.base.BaseActivity;

/**
 * Shows an H5 page of the service in a web view, under the given title. The X5 core isn't loaded
 * (see X5InitService), so the page is shown by the system web view.
 */
public class X5WebActivity extends BaseActivity {

    private static final String URL = "url", TITLE = "title";

    protected WebView webView;
    protected String url;
    private String title;

    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, X5WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void getIntent(Intent intent) {
        url = intent.getStringExtra(URL);
        title = intent.getStringExtra(TITLE);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (title != null) {
            setToolBarTitle(title);
        }
    }

    @Override
    protected void initData() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

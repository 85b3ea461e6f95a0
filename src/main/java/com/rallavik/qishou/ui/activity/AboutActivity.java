package com.rallavik.qishou.ui.activity;

import android.content.Intent;

import com.rallavik.qishou.data.api.ApiH5;

/**
 * The about page of the service (settings' "关于我们").
 */
public class AboutActivity extends X5WebActivity {

    @Override
    protected void getIntent(Intent intent) {
        url = ApiH5.DUSHUHUI_ABOUT;
    }
}

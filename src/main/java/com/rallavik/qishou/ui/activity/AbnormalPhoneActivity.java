/*
 * Screen for reporting that the customer cannot be reached, with a free-text description. The
 * toolbar subtitle acts as the submit button: it rejects blank text, copies the order id and
 * description into the presenter, and calls abnormalOrder. On success the presenter calls back
 * abnormalOrder here, which closes both this screen and the AbnormalActivity menu.
 */
package com.rallavik.qishou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galsatra.baselibs.app.AppManager;
import com.rallavik.qishou.R;
import com.rallavik.qishou.mvp.contract.AbnormalOrderContract;
import com.rallavik.qishou.mvp.presenter.AbnormalOrderPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class AbnormalPhoneActivity extends BaseMvpActivity<AbnormalOrderPresenter>
        implements AbnormalOrderContract.View {

    @BindView(R.id.abn_editor)
    EditText abnEditor;
    @BindView(R.id.abn_editor_count)
    TextView abnEditorCount;


    private String order_id = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_phone;
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        order_id = bundle.getString("order_id");
    }

    @Override
    protected void initView() {
        setToolBarTitle("联系不上顾客");
        setToolbarSubTitle("完成");
        getSubTitle().setVisibility(View.VISIBLE);
        // The color resource is read as its string value and then parsed, so the resource must be
        // a plain color value.
        getSubTitle().setTextColor(Color.parseColor(mActivity.getString(R.color.colorFF7A45)));
        getSubTitle().setOnClickListener(view->{
            String content = abnEditor.getText().toString().trim();
            // The text is trimmed first, so input made only of whitespace also gets the toast.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入内容");
                return;
            }
            mPresenter.order_id = order_id;
            mPresenter.desc = content;
            mPresenter.abnormalOrder();

        });
    }

    @Override
    protected void initListener() {
        abnEditor.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int number = abnEditor.getText().toString().length();
                // Shows the field's current length against 50; for example, 12 characters display
                // 12/50.
                abnEditorCount.setText(number + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void abnormalOrder() {
        showToast("上报成功");
        // AbnormalActivity is also closed through AppManager, so finishing this screen returns the
        // user past the report menu.
        AppManager.getInstance().finishActivity(AbnormalActivity.class);
        finish();
    }

    @Override
    protected AbnormalOrderPresenter createPresenter() {
        return new AbnormalOrderPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

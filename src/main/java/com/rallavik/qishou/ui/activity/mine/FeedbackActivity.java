/*
 * Feedback form that shows a live character count and sends the text and a phone number through
 * the presenter. onViewClicked blocks an empty description, then calls addFeedback. The presenter
 * answers with onaddFeedback, which shows a toast and closes the screen. On failure it calls
 * showError, which only shows a toast, so the form stays open for another try.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallavik.qishou.R;
import com.rallavik.qishou.mvp.contract.FeedbackContract;
import com.rallavik.qishou.mvp.presenter.FeedbackPresenter;
import com.rallavik.qishou.ui.base.BaseMvpActivity;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    @BindView(R.id.feedback_editor)
    EditText feedbackEditor;
    @BindView(R.id.evaluation_editor_count)
    TextView evaluationEditorCount;
    @BindView(R.id.phone_editor)
    EditText phoneEditor;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbook;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolBarTitle("意见反馈");
    }

    @Override
    protected void initListener() {
        feedbackEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's full text rather than the count argument, so the label shows
                // the whole length: 12 characters gives "12/500". The label itself does not limit
                // input.
                int length = feedbackEditor.getText().toString().length();
                evaluationEditorCount.setText(length + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_complaint})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_complaint:
                String desc = feedbackEditor.getText().toString();
                String phone = phoneEditor.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    showToast("请输入反馈内容");
                    return;
                }
                // The phone number is sent as typed, possibly empty, since it is not checked here.
                mPresenter.addFeedback("2", phone, desc);
                break;
        }
    }

    @Override
    public void onaddFeedback() {
        showToast("提交成功");
        finish();

    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}

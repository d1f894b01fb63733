/*
 * Sets a payment password for the first time. There are two fields, the new six-digit password and
 * its confirmation, and no old password. An optional validCode is read from the launching intent.
 * submit validates in the same order as the change screen, then sends MODIFYPAYMENTPW with
 * newPaymentPW, plus validCode when one was given. On success it sets RESULT_OK before finishing.
 * PwdManagerActivity starts this screen for a result and closes itself when it receives that code.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

public class PwdPaySetActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private CustomEditText secondEditText, thirdEditText;

    /**
     * Read once in onCreate from the "STRING" extra. It is null when the extra is absent, and in
     * that case it is left out of the request.
     */
    private String validCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_setpwdpay);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, which leaves validCode null.
        if (intent != null)
            validCode = intent.getStringExtra("STRING");

        initView();
        initData();
    }

    public void initData() {
        secondEditText.getEditText().setHint("你的新密码");
        secondEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        secondEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(secondEditText.getEditText(), 6);

        thirdEditText.getEditText().setHint("确认新密码");
        thirdEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        thirdEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(thirdEditText.getEditText(), 6);
    }

    public void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.edit_pwd_titlebar);
        secondEditText = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
        thirdEditText = (CustomEditText) findViewById(R.id.edit_pwd_third_et);

        titleBar.setTitleClick(this);
    }

    private void submit() {
        String second = secondEditText.getEditText().getText().toString();
        String third = thirdEditText.getEditText().getText().toString();
        // Order matters here: empty first, then a length that is not 6, then a mismatch. "12345"
        // and "123456" fail on length before the mismatch is ever checked.
        if (TextUtils.isEmpty(second) || TextUtils.isEmpty(third)) {
            showDialog("新密码不能为空");
        } else if (second.length() != 6 || third.length() != 6) {
            showDialog("支付密码长度必须是6位");
        } else if (!second.equals(third)) {
            showDialog("两次输入密码不一致");
        } else {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("newPaymentPW", second);
            // An empty or null code is skipped, so the request then carries only newPaymentPW.
            if (!TextUtils.isEmpty(validCode))
                params.addRequestParameter("validCode", validCode);

            ReqManager.getInstance(PwdPaySetActivity.this).sendRequest(ReqEnum.MODIFYPAYMENTPW, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void aVoid, String messageText) {
                    showToast(messageText);
                    dismissProgressDialog();
                    // The result must be set before finish so the caller receives RESULT_OK.
                    // Without it, the manager screen stays open.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onReqFailed(String errorMessage) {
                    // No result is set on failure, so the manager screen stays open even if the
                    // user backs out.
                    dismissProgressDialog();
                }
            }, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                // Leaving through the back button sets no result, so the caller's onActivityResult
                // sees no RESULT_OK and does not close.
                if (!isFinishing())
                    finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }
}

/*
 * Changes an existing payment password. The user enters the old password and the new one twice,
 * and the title bar's right button calls submit. submit checks the inputs in a fixed order and
 * shows the first rule that fails in a dialog. Only when every check passes does it send
 * MODIFYPAYMENTPW with the old and new values. On success it toasts the server's message and
 * closes; on failure it only dismisses the progress dialog. initView must run before initData,
 * because initData uses the fields initView assigns.
 */
package com.obribex.child.ui.activity;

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

public class PwdPayResetActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private CustomEditText firstEditText, secondEditText, thirdEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwdpay);
        initView();
        initData();
    }

    public void initData() {
        firstEditText.getEditText().setHint("旧密码");
        // A number input type gives a digit keypad, and the transformation still masks what is
        // typed. The 6 passed to ConfigManager matches the exact length submit later requires.
        firstEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        firstEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        ConfigManager.configEditTextLength(firstEditText.getEditText(), 6);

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
        firstEditText = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
        secondEditText = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
        thirdEditText = (CustomEditText) findViewById(R.id.edit_pwd_third_et);

        titleBar.setTitleClick(this);
    }

    private void submit() {
        String first = firstEditText.getEditText().getText().toString();
        String second = secondEditText.getEditText().getText().toString();
        String third = thirdEditText.getEditText().getText().toString();
        // The checks run in this order, and only the first failure is shown. For example, old
        // "111111" with new "12345" twice gets the length dialog, not the mismatch one.
        if (TextUtils.isEmpty(first))
            showDialog("旧密码不能为空");
        else if (TextUtils.isEmpty(second) || TextUtils.isEmpty(third)) {
            showDialog("新密码不能为空");
        } else if (second.length() != 6 || third.length() != 6) {
            showDialog("支付密码长度必须是6位");
        } else if (!second.equals(third)) {
            showDialog("两次输入密码不一致");
        } else {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            // Only the second field is sent, because at this point it equals the third.
            params.addRequestParameter("newPaymentPW", second);
            params.addRequestParameter("oldPaymentPW", first);
            ReqManager.getInstance(PwdPayResetActivity.this).sendRequest(ReqEnum.MODIFYPAYMENTPW, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void aVoid, String messageText) {
                    showToast(messageText);
                    // The dialog is dismissed before finish, so it does not outlive the screen.
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onReqFailed(String errorMessage) {
                    // The fields stay filled so the user can retry. errorMessage is not shown on
                    // this screen.
                    dismissProgressDialog();
                }
            }, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                // The isFinishing guard stops repeated taps from calling finish again while the
                // screen is closing.
                if (!isFinishing())
                    finish();
                break;
            case R.id.title_bar_right:
                submit();
                break;
        }
    }
}

/*
 * Shows the password-management screen, with one entry for the login password and one for the
 * payment password, and asks the server on start whether a payment password already exists. The
 * reply sets isReset, and isReset decides whether tapping the payment entry opens the change
 * screen or the first-time set screen. Both entries act only when checkIsLogin passes. When the
 * set screen returns RESULT_OK, this screen closes too.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class PwdManagerActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private CustomProfileView login_pwd_view, pay_pwd_view;
    /**
     * True only after the query replies with 1. It stays false before any reply, after a failed
     * request or after a null result, so in those cases the payment entry opens the set flow.
     */
    private boolean isReset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdmanager);
        initViews();
        checkPwdExist();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        login_pwd_view = (CustomProfileView) findViewById(R.id.login_pwd_view);
        pay_pwd_view = (CustomProfileView) findViewById(R.id.pay_pwd_view);
        login_pwd_view.setOnClickListener(this);
        pay_pwd_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.login_pwd_view:
                if (checkIsLogin()) {
                    turnToNextActivity(PwdResetActivity.class);
                }
                break;
            case R.id.pay_pwd_view:
                if (checkIsLogin()) {
                    // Only the set screen is started for a result, which is why onActivityResult
                    // can react to it.
                    if (isReset)
                        turnToNextActivity(PwdPayResetActivity.class);
                    else
                        turnToActivityForResult(PwdPaySetActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful first-time set returns RESULT_OK, and this screen closes with it. Any other
        // result code keeps the screen open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    private void checkPwdExist() {
        ReqManager.getInstance(PwdManagerActivity.this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer s, String messageText) {
                dismissProgressDialog();
                // With a null result, both entries stay as the layout left them and isReset is
                // unchanged.
                if (s != null) {
                    pay_pwd_view.setVisibility(View.VISIBLE);
                    login_pwd_view.setVisibility(View.VISIBLE);
                    // 1 means a payment password has already been set
                    if (s.intValue() == 1) {
                        isReset = true;
                    } else {
                        isReset = false;
                        // Relabels the payment entry to "Set payment password" when none exists
                        // yet, so the label matches the set flow it will open.
                        pay_pwd_view.getLeftTV().setText("设置支付密码");
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMessage) {
                dismissProgressDialog();
            }
        });
    }
}

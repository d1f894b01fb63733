/*
 * Password settings screen with one row for the login password and one for the payment password.
 * On every resume it asks the server whether a payment password exists. The answer sets hasPayPwd,
 * which decides whether the payment row opens the reset screen or the setup screen. Both rows
 * require login before opening anything.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class PwdManagerActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Stays false until a server answer of 1 arrives, so a tap before the answer opens the setup
     * screen.
     */
    private boolean hasPayPwd = false;
    private CustomTitleBar titleBar;
    private CustomProfileView loginPwdView, payPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdmanager);
        resetResourcesConfiguration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on each resume refreshes the state after the user returns from setting a
        // password.
        onLayoutChanged();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        loginPwdView = (CustomProfileView) findViewById(R.id.login_pwd_view);
        payPwdView = (CustomProfileView) findViewById(R.id.pay_pwd_view);
        loginPwdView.setOnClickListener(this);
        payPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_left:
            finish();
            break;
        case R.id.login_pwd_view:
            if (checkLogin()) {
                openActivity(PwdResetActivity.class);
            }
            break;
        case R.id.pay_pwd_view:
            if (checkLogin()) {
                if (hasPayPwd) {
                    openActivity(PwdPayResetActivity.class);
                } else {
                    openActivity(PwdPaySetActivity.class);
                }
            }
            break;
        default:
            break;
        }

    }

    private void onLayoutChanged() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW,
                new ReqCallBack() {

                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        onPayPwdStatusLoaded((Integer) result, msg);
                    }

                    public void onPayPwdStatusLoaded(Integer result, String msg) {
                        dismissProgressDialog();
                        // Both rows are made visible only after a non-null answer; a failure or a
                        // null answer leaves them as they were.
                        if (result != null) {
                            payPwdView.setVisibility(View.VISIBLE);
                            loginPwdView.setVisibility(View.VISIBLE);
                            // 1 means a payment password exists; any other value switches the
                            // row's label to the set-payment-password text.
                            if (result == 1) {
                                hasPayPwd = true;
                            } else {
                                hasPayPwd = false;
                                payPwdView.getLeftTV().setText("设置支付密码");
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        dismissProgressDialog();
                    }
                });
    }
}

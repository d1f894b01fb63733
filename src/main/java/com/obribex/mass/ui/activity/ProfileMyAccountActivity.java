/*
 * Account hub screen. Each time it resumes it fetches the user's wallet and shows the rounded
 * total amount in orange on the first row. Row taps open balance, top-up and bound-card screens
 * only after checkLogin passes. The mobile-change and password screens open without a login check.
 * The back action on the title bar finishes the screen.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBUserWallet;

import java.math.BigDecimal;

public class ProfileMyAccountActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    /**
     * The first row shows the balance, and its click opens the balance screen. The other fields
     * are the rows named in onClick.
     */
    private CustomMineView nameView, proviceView, hospitalView, resetTelView, pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_account);
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        nameView = (CustomMineView) findViewById(R.id.profile_name_view);
        proviceView = (CustomMineView) findViewById(R.id.profile_provice_view);
        hospitalView = (CustomMineView) findViewById(R.id.profile_hospital_view);
        nameView.setOnClickListener(this);
        proviceView.setOnClickListener(this);
        hospitalView.setOnClickListener(this);
        resetTelView = (CustomMineView) findViewById(R.id.profile_resettel_view);
        pwdView = (CustomMineView) findViewById(R.id.profile_pwd_view);
        resetTelView.setOnClickListener(this);
        pwdView.setOnClickListener(this);

        // Colors the balance text shown on this row by showBalance.
        nameView.getRightTV().setTextColor(getResources().getColor(R.color.orange));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the total after returning from the top-up or balance
        // screens.
        loadBalance();
    }

    private void loadBalance() {
        // When not logged in, no request is made and the row keeps whatever text it had.
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet response, String successMsg) {
                    showBalance(response, successMsg);
                }

                public void showBalance(EBUserWallet response, String successMsg) {
                    // Rounds half-up to 2 decimals, then prints the double. A total of 12.345
                    // shows "12.35", but 12.3 shows "12.3" and 100 shows "100.0", because no fixed
                    // decimal format is applied.
                    Double d = BigDecimal.valueOf(Double.valueOf(response.getAllAmount())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    nameView.setRightTVText("" + d);
                }

                // On failure the previously shown amount stays in place.
                @Override
                public void onReqFailed(String errMsg) {
                }
            }, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.profile_name_view:
                if (checkLogin()) {
                    openActivity(ProfileMyBalanceActivity.class);
                }
                break;
            case R.id.profile_provice_view:
                if (checkLogin()) {
                    openActivity(ProfileChargeActivity.class);
                }
                break;
            case R.id.profile_hospital_view:
                if (checkLogin()) {
                    openActivity(ProfileBindCardsActivity.class);
                }
                break;
            // The mobile-change and password rows skip checkLogin, unlike the three rows above.
            case R.id.profile_resettel_view:
                openActivity(ModifyMobileActivity.class);
                break;
            case R.id.profile_pwd_view:
                openActivity(PwdManagerActivity.class);
                break;
            default:
        }
    }

}

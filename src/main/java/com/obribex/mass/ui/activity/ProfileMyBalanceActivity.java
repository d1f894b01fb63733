/*
 * Shows the user's total, frozen and available balances. They are fetched on every resume while
 * logged in and shown with two decimals and a 元 suffix. The last successful wallet is kept so the
 * title bar's right action can pass it to the withdrawal screen. The submit button opens top-up
 * after checkLogin.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.common.MathUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBUserWallet;

/***
 * 我的余额
 */
public class ProfileMyBalanceActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * These fields are package-visible so ProfileMyBalanceActivity$$ViewBinder can assign them
     * directly.
     */
    @Bind(R.id.header_ctb)
    CustomTitleBar mHeaderCtb;
    @Bind(R.id.balance_tv)
    TextView mBalanceTv;
    @Bind(R.id.available_tv)
    TextView mAvailableTv;
    @Bind(R.id.frozen_tv)
    TextView mFrozenTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * The most recent successful wallet response, null until one arrives. A later failed request
     * does not clear it.
     */
    private EBUserWallet userWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_balance);
        // Binding must follow setContentView so the views exist, and precede the listener calls
        // below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        mHeaderCtb.setTitleClick(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    private void loadBalance() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet response, String successMsg) {
                    showBalance(response, successMsg);
                }

                public void showBalance(EBUserWallet response, String successMsg) {
                    // A null response changes nothing: the texts and userWallet keep their
                    // previous values.
                    if (response != null) {
                        userWallet = response;
                        String all = MathUtil.transDouble2Str(Double.valueOf(userWallet.getAllAmount()), 2, "0.00");
                        String frozen = MathUtil.transDouble2Str(Double.valueOf(userWallet.getFrozenAmount()), 2, "0.00");
                        String available = MathUtil.transDouble2Str(Double.valueOf(userWallet.getAvailableBalance()), 2, "0.00");
                        // Each amount is shown as the formatted number followed by the 元 currency
                        // unit.
                        mFrozenTv.setText(frozen + "元");
                        mBalanceTv.setText(all + "元");
                        mAvailableTv.setText(available + "元");
                    }
                }

                @Override
                public void onReqFailed(String errMsg) {
                    // A failed load shows zero in all three fields, but userWallet keeps any
                    // earlier response.
                    mFrozenTv.setText("0.00元");
                    mBalanceTv.setText("0.00元");
                    mAvailableTv.setText("0.00元");
                }
            }, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (checkLogin()) {
                    openActivity(ProfileChargeActivity.class);
                }
                break;
            // The right title action opens withdrawals. It passes the cached wallet under "data"
            // when one has loaded, and opens the screen without extras otherwise.
            case R.id.title_bar_right:
                if (checkLogin()) {
                    if (userWallet != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", userWallet);
                        openActivityWithExtras(ProfileWithdrawalsActivity.class, bundle);
                    } else {
                        openActivity(ProfileWithdrawalsActivity.class);
                    }
                }
                break;
            case R.id.title_bar_left:
                finish();
                break;
            // Opens the bound-cards screen after a login check, as the matching row does on the
            // account screen.
            case R.id.profile_hospital_view:
                if (checkLogin()) {
                    openActivity(ProfileBindCardsActivity.class);
                }
                break;
            default:
                break;
        }
    }
}

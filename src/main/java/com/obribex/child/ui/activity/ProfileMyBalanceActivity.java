/*
 * Shows the wallet's total, available and frozen amounts and opens ProfileChargeActivity,
 * ProfileWithdrawalsActivity or ProfileBindCardsActivity. Its annotated view fields are assigned
 * by ProfileMyBalanceActivity_ViewBinding and are used right after setContentView. Each onResume
 * queries the balance again when the user is logged in. The last successful result is kept in
 * wallet so that the withdrawal screen can receive it.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.MathUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ProfileMyBalanceActivity extends EBBaseActivity implements View.OnClickListener {

    @BindView(R.id.header_ctb)
    CustomTitleBar mHeaderCtb;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.available_tv)
    TextView mAvailableTv;
    @BindView(R.id.frozen_tv)
    TextView mFrozenTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * Last successful query result. It stays null until one arrives, and a null or failed response
     * does not clear it.
     */
    private EBUserWallet wallet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilemy_balance);
        mHeaderCtb.setTitleClick(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataFromNet();
    }

    private void loadDataFromNet() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet result, String msg) {
                    // A null result leaves the three texts and wallet unchanged.
                    if (result != null) {
                        wallet = result;
                        // Each amount is parsed with Double.valueOf, formatted by
                        // MathUtil.transDouble2Str with 2 and "0.00", and shown with the 元 suffix.
                        String all=MathUtil.transDouble2Str(Double.valueOf(wallet.getAllAmount()),2,"0.00");
                        String suo = MathUtil.transDouble2Str(Double.valueOf(wallet.getFrozenAmount()),2,"0.00");
                        String keyi = MathUtil.transDouble2Str(Double.valueOf(wallet.getAvailableBalance()),2,"0.00");
                        mFrozenTv.setText(suo + "元");
                        mBalanceTv.setText(all + "元");
                        mAvailableTv.setText(keyi+"元");
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure all three fields fall back to 0.00, even if earlier values were
                    // shown, but wallet keeps its previous result.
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
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.submit_btn:
                // Both the submit button and the right title button require login before leaving
                // this screen.
                if (checkIsLogin())
                    turnToNextActivity(ProfileChargeActivity.class);
                break;
            case R.id.title_bar_right:
                // The wallet goes along under the "data" key only if a query has succeeded.
                // Otherwise the withdrawal screen opens with no extras.
                if (checkIsLogin()) {
                    if (wallet != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", wallet);
                        turnToNextActivity(ProfileWithdrawalsActivity.class, bundle);
                    } else {
                        turnToNextActivity(ProfileWithdrawalsActivity.class);
                    }
                }
                break;
            case R.id.profile_hospital_view:
                if (checkIsLogin())
                    turnToNextActivity(ProfileBindCardsActivity.class);
                break;
        }
    }
}

/*
 * Shows the user's wallet totals (overall, available and frozen), fetched with a
 * QUERYUSERAVAILABLEBALANCE request through ReqManager and kept in the wallet field. onCreate
 * binds the views, hides the bank-card entry and starts the first load. Each push message
 * delivered through the EBPushMsgMananger listener starts a reload, and onResume repaints from
 * whatever wallet was last received. A successful request stores and formats the wallet, while a
 * failed one writes zero strings and leaves the field alone. The click handlers open the details,
 * recharge or bank-card screens only after checkIsLogin passes.
 */
package com.obribex.children.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.activity.ProfileBindCardsActivity;
import com.obribex.child.ui.activity.ProfileChargeActivity;
import com.obribex.child.ui.activity.PropertyDetailsActivity;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.MathUtil;
import com.obribex.mass.R;

public class BalanceActivity extends BaseCompatActivity implements EBPushMsgMananger.ReceiveMsgListener {

    @BindView(R.id.main_toolbar)
    Toolbar mMainToolbar;
    @BindView(R.id.tv_all_balance)
    TextView mTvAllBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_freeze_balance)
    TextView mTvFreezeBalance;

    /**
     * Null until the first request succeeds, so showBalance paints nothing before then.
     */
    private EBUserWallet wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // toolbar field is still null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(mMainToolbar);
        mMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Hidden whenever present, so the bank-card entry can't be tapped even though a click
        // handler is bound to it.
        View bankcard_manage_ptv = findViewById(R.id.bankcard_manage_ptv);
        if (null != bankcard_manage_ptv) {
            bankcard_manage_ptv.setVisibility(View.GONE);
        }

        this.loadBalance();
    }

    private void loadBalance() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String message) {
                // The result is cast without a type check, so this request must deliver an
                // EBUserWallet.
                EBUserWallet ebUserWallet = (EBUserWallet) result;
                onWalletReceived(ebUserWallet, message);
            }

            public void onWalletReceived(EBUserWallet data, String message) {
                // Stored before painting because showBalance reads the field, not a parameter;
                // onResume repaints from the same stored value.
                BalanceActivity.this.wallet = data;
                BalanceActivity.this.showBalance();
            }

            @Override
            public void onReqFailed(String errorMessage) {
                // The wallet field is left as it was, so a later onResume can paint older amounts
                // over these zeros.
                showEmptyBalance();
            }
        }, true);
    }

    private void showBalance() {
        if (wallet != null) {
            // Each amount goes through MathUtil.transDouble2Str with 2 and "0.00"; only the total
            // gets the "¥ " prefix, which matches the text showEmptyBalance writes.
            String allBalance = MathUtil.transDouble2Str(wallet.getAllAmount(), 2, "0.00");
            String freezeBalance = MathUtil.transDouble2Str(wallet.getFrozenAmount(), 2, "0.00");
            String balance = MathUtil.transDouble2Str(wallet.getAvailableBalance(), 2, "0.00");
            mTvFreezeBalance.setText(freezeBalance);
            mTvAllBalance.setText("¥ " + allBalance);
            mTvBalance.setText(balance);
        }
    }

    private void showEmptyBalance() {
        mTvFreezeBalance.setText("0.00");
        mTvAllBalance.setText("¥ 0.00");
        mTvBalance.setText("0.00");
    }

    @OnClick(R.id.account_details)
    void onClickAccountDetails(View view) {
        if (checkIsLogin()) {
            Bundle bundle = new Bundle();
            // Type 0 is passed to PropertyDetailsActivity here, while BalanceEBBActivity passes 1
            // to the same screen.
            bundle.putInt("type", 0);
            this.turnToNextActivity(PropertyDetailsActivity.class, bundle);
        }
    }

    @OnClick(R.id.account_recharge)
    void onClickAccountRecharge(View view) {
        if (checkIsLogin()) {
            this.turnToNextActivity(ProfileChargeActivity.class);
        }
    }

    @OnClick(R.id.bankcard_manage_ptv)
    void onClickBankcardManage(View view) {
        if (checkIsLogin()) {
            this.turnToNextActivity(ProfileBindCardsActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the cached wallet without sending a request; fresh amounts arrive only through
        // loadBalance.
        this.showBalance();
        // Runs on every resume, but the listener is removed only in onDestroy, with the same
        // argument 5 on both calls.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this.context).unRegisterReceiveMsgListener(this, 5);
    }

    @Override
    public void onReceiveMsg(MsgInfo pushMsg2) {
        // Any push message starts a reload, whatever it contains.
        this.loadBalance();
    }

    /**
     * Starts this screen with an empty extras bundle; the activity reads nothing from its intent.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context,BalanceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}

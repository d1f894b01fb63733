/*
 * Shows a single value, the wallet's YbCoin count, fetched with the same QUERYUSERAVAILABLEBALANCE
 * request as BalanceActivity and wrapped in a progress dialog. onCreate binds the views and loads
 * once, and each push message from EBPushMsgMananger starts another load. Success writes the count
 * as text and failure writes "0". The details button passes the count to PropertyDetailsActivity
 * as a string. The get button opens GetEBBActivity without a login check.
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

import com.obribex.child.ui.activity.GetEBBActivity;
import com.obribex.child.ui.activity.PropertyDetailsActivity;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.mass.R;

import net.tsz.afinal.core.AsyncTask;

public class BalanceEBBActivity extends BaseCompatActivity implements EBPushMsgMananger.ReceiveMsgListener {

    @BindView(R.id.main_toolbar)
    Toolbar mMainToolbar;
    @BindView(R.id.tv_all_balance)
    TextView mTvAllBalance;

    /**
     * Null until a load succeeds; onClickDetails sends "0" while it is null.
     */
    private EBUserWallet wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_ebb);
        ButterKnife.bind(this);
        setSupportActionBar(mMainToolbar);
        mMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.loadBalance();
    }

    private void loadBalance() {
        // Shown on every load, push-triggered ones included; both callbacks dismiss it.
        showProgressDialog("加载中");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String message) {
                EBUserWallet ebUserWallet = (EBUserWallet) result;
                onWalletReceived(ebUserWallet, message);
            }

            public void onWalletReceived(EBUserWallet data, String message) {
                dismissProgressDialog();
                BalanceEBBActivity.this.wallet = data;
                // Reads the field just assigned rather than the parameter, so the assignment must
                // come first.
                mTvAllBalance.setText(wallet.getYbCoin() + "");
            }

            @Override
            public void onReqFailed(String errorMessage) {
                dismissProgressDialog();
                // The previous wallet is kept, so the details screen can still receive an older
                // count while "0" is displayed.
                mTvAllBalance.setText("0");
            }
        }, true);
    }

    @OnClick(R.id.ebb_details)
    void onClickDetails(View view) {
        if (checkIsLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Type 1 picks the YbCoin view of the details screen, and "hasmsg" carries the count
            // shown here, or "0" when nothing has loaded.
            bundle.putString("hasmsg", wallet != null ? wallet.getYbCoin() + "" : "0");
            this.turnToNextActivity(PropertyDetailsActivity.class, bundle);
        }
    }

    @OnClick(R.id.ebb_get)
    void onClickGetEbb(View view) {
        // Unlike the details button, this opens its screen without checking login.
        this.turnToNextActivity(GetEBBActivity.class);
    }

    @Override
    public void onResume() {
        // Unlike BalanceActivity, resuming does not repaint; the text changes only when a load
        // finishes.
        super.onResume();
        AsyncTask.init();
        // Registered on every resume but removed only in onDestroy, using the same argument 5.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this.context).unRegisterReceiveMsgListener(this, 5);
    }

    @Override
    public void onReceiveMsg(MsgInfo pushMsg2) {

        this.loadBalance();
    }

    /**
     * Starts this screen with an empty extras bundle; nothing is read from the intent.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, BalanceEBBActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

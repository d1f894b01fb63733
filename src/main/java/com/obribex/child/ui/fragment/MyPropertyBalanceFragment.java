/*
 * Shows the user's wallet totals (total, frozen and available balance) and passes the coin count
 * to the target fragment. loadData requests the wallet and caches it. init draws the cached wallet
 * only while the fragment is attached, and failed shows zero amounts. onResume draws again from
 * the cache, and a push message on channel 5 loads the wallet again. The three rows open account
 * details, recharge and bank card screens, each only after a login check.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.activity.ProfileBindCardsActivity;
import com.obribex.child.ui.activity.ProfileChargeActivity;
import com.obribex.child.ui.activity.PropertyDetailsActivity;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.MathUtil;

public class MyPropertyBalanceFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    @BindView(R.id.tv_abailable)
    TextView tvAbailable;
    @BindView(R.id.tv_freezing)
    TextView tvFreezing;
    @BindView(R.id.tv_allMoney)
    TextView tvAll;

    View view;
    private EBUserWallet wallet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mypropertybalance, container, false);
        bind = ButterKnife.bind(this, view);

        // The load starts when the view is created; init runs only when the reply arrives or on
        // resume.
        loadData();

        return view;
    }

    private void loadData() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
            @Override
            public void onReqSuccess(EBUserWallet result, String resultDesc) {
                // The wallet is cached so onResume can draw it again without a new request.
                wallet = result;
                init();
            }

            @Override
            public void onReqFailed(String failedDesc) {
                failed();
            }
        }, true);
    }

    private void init() {
        // Skips drawing while detached or before any wallet has arrived, for example on the first
        // onResume before the reply.
        if (isAdded() && wallet != null) {

            // Each amount is formatted with two decimals by MathUtil, which is also given "0.00".
            String allAmount = MathUtil.transDouble2Str(wallet.getAllAmount(), 2, "0.00");
            String frozenAmount = MathUtil.transDouble2Str(wallet.getFrozenAmount(), 2, "0.00");
            String availableBalance = MathUtil.transDouble2Str(wallet.getAvailableBalance(), 2, "0.00");

            final int ybCoin = wallet.getYbCoin();
            // The target fragment must be a MyPropertyEBBFragment, set by whoever created this
            // fragment; the cast and the call below depend on it.
            MyPropertyEBBFragment myPropertyEBBFragment = (MyPropertyEBBFragment) getTargetFragment();
            myPropertyEBBFragment.setYbCoin(ybCoin + "");
            tvFreezing.setText(frozenAmount + "元");
            tvAll.setText(allAmount + "元");
            tvAbailable.setText(availableBalance + "元");
        }
    }

    private void failed() {
        // tvFreezing being null means the views are not bound, so a late failure reply is ignored.
        if (!isAdded() || tvFreezing == null) {
            return;
        }
        tvFreezing.setText("0.00元");
        tvAll.setText("0.00元");
        tvAbailable.setText("0.00元");
    }

    @OnClick(R.id.rl_account_details)
    void onClickAccountDetails(View view) {
        if (checkIsLogin()) {
            Bundle bundle = new Bundle();
            // Account details open with type 0.
            bundle.putInt("type", 0);
            turnToNextActivity(PropertyDetailsActivity.class, bundle);
        }
    }

    @OnClick(R.id.rl_account_recharge)
    void onClickAccountRecharge(View view) {
        if (checkIsLogin()) {
            turnToNextActivity(ProfileChargeActivity.class);
        }
    }

    @OnClick(R.id.rl_account_bankcard_manage)
    void onClickBankcardManage(View view) {
        if (checkIsLogin()) {
            turnToNextActivity(ProfileBindCardsActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
        // Added on every resume but removed only in onDestroyView.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 5);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Any message on channel 5 requests the wallet again, and it is drawn through init.
        loadData();
    }
}

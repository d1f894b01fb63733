/*
 * Shows the user's total, available and frozen balances and opens the details, recharge and bank
 * card screens. After inflating, ButterKnife binds the text fields and click methods. Then a
 * balance request fills the fields on success, or shows zeros on failure. The coin count from the
 * same response is passed to the target fragment.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.MathUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.ProfileBindCardsActivity;
import com.obribex.mass.ui.activity.ProfileChargeActivity;
import com.obribex.mass.ui.activity.PropertyDetailsActivity;
import com.obribex.mass.ui.entity.EBUserWallet;

public class MyPropertyBalanceFragment extends EBBaseFragment {
    @Bind(R.id.tv_allMoney)
    TextView tvAll;
    @Bind(R.id.tv_abailable)
    TextView tvAbailable;
    @Bind(R.id.tv_freezing)
    TextView tvFreezing;

    private EBUserWallet wallet;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mypropertybalance, container, false);
        // Binding must come before the request is sent, because its callbacks write to these
        // fields.
        ButterKnife.bind(this, view);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, new ReqCallBack<EBUserWallet>() {
            @Override
            public void onReqSuccess(EBUserWallet entity, String desc) {
                if(entity!=null) {
                    wallet = entity;
                    // Each amount is formatted by MathUtil with the arguments 2 and "0.00", and
                    // the unit suffix is then added to it.
                    String all = MathUtil.transDouble2Str(wallet.getAllAmount(), 2, "0.00");
                    String frozen = MathUtil.transDouble2Str(wallet.getFrozenAmount(), 2, "0.00");
                    String available = MathUtil.transDouble2Str(wallet.getAvailableBalance(), 2, "0.00");
                    int ybcoin = wallet.getYbCoin();

                    ((MyPropertyEBBFragment) getTargetFragment()).setYbCoin("" + ybcoin);
                    // The fields are null after onDestroyView unbinds them, so a response that
                    // arrives after the view is gone skips the text update. Checking one field is
                    // enough because unbind clears all three together.
                    if(tvFreezing!=null) {
                        tvFreezing.setText(frozen + "元");
                        tvAll.setText(all + "元");
                        tvAbailable.setText(available + "元");
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
              // A failure shows zero for all three amounts. A success with a null wallet leaves
              // the previous text untouched.
              if(tvFreezing!=null){
                  tvFreezing.setText("0.00" + "元");
                  tvAll.setText( "0.00" + "元");
                  tvAbailable.setText( "0.00" + "元");
              }
            }
        }, true);
        return view;
    }

    @OnClick(R.id.account_details)
    void onClickAccountDetails(View view) {
        if (checkIsLogin()) {
            Bundle bundle = new Bundle();
            // Type 0 is handed to the details screen in the bundle. These three handlers open
            // nothing unless checkIsLogin returns true.
            bundle.putInt("type", 0);
            turnToNextActivity(PropertyDetailsActivity.class, bundle);
        }
    }

    @OnClick(R.id.account_recharge)
    void onClickAccountRecharge(View view) {
        if (checkIsLogin())
            turnToNextActivity(ProfileChargeActivity.class);
    }

    @OnClick(R.id.bankcard_manage_ptv)
    void onClickBankcardManage(View view) {
        if (checkIsLogin())
            turnToNextActivity(ProfileBindCardsActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so that late request callbacks see null instead of views that
        // are no longer shown.
        ButterKnife.unbind(this);
    }
}

/*
 * Lets the user withdraw money from a wallet to a bound bank card. The wallet arrives in the
 * launching intent and sets the upper limit shown in the amount hint. The first cached bound card
 * is preselected, and picking from the card list replaces it. Submitting validates the amount
 * against the limit and checks that a card is chosen. It then asks the server whether a payment
 * password exists. If one does, a password dialog opens, and the password from it leads to the
 * withdrawal request; if none does, the password setup screen opens.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.NumberUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBBankCard;
import com.obribex.mass.ui.entity.EBUserWallet;
import com.obribex.mass.ui.fragment.TakeMoneyDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ProfileWithdrawalsActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Request code for the card picker; onActivityResult only acts on a result that carries this
     * code.
     */
    private static final int REQUEST_SELECT_CARD = 1000;
    /**
     * The bound-card query's action name doubles as the cache key read in getVisibleHeight.
     */
    private static final String cardCacheKey = ReqEnum.QUERYBINDCARDINFOS.actionName;
    private CustomTitleBar titleBar;
    private CustomRightEditText amountEdit;
    private CustomProfileView cardView;
    private EBBankCard selectedCard;
    /**
     * Wallet passed in the intent extra "data"; its enabled withdrawal amount is the limit used
     * for the hint, the check and the dialog.
     */
    private EBUserWallet wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_withdrawals);
        // The wallet must be read before onLayoutChanged, because the hint is built from it.
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
    }

    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                wallet = (EBUserWallet) bundle.getSerializable("data");
            }
        }
    }

    private void onLayoutChanged() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        amountEdit = (CustomRightEditText) findViewById(R.id.iv_code_view);
        // Assumes wallet is non-null, so the launching intent must carry an EBUserWallet under
        // "data".
        Double money = wallet.getEnabledWithdrawal();
        // Shows the limit with two decimals; for example, 100.0 appears as 100.00.
        amountEdit.getEditText().setHint(String.format("本次最多转出%.2f元", money));
        amountEdit.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Combines the number class with the decimal flag so amounts such as 50.5 can be typed.
        amountEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 允许小数点
        cardView = (CustomProfileView) findViewById(R.id.iv_card_view);
        cardView.setOnClickListener(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK result and the card-picker request code are required; any other result
        // leaves the current card untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_CARD) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A picked card replaces any card preselected from the cache.
                    selectedCard = (EBBankCard) bundle.getSerializable("cardInfo");
                    if (selectedCard != null) {
                        // The label is bank name, leading digits, four asterisks, then trailing
                        // digits, e.g. "Bank 6222****0001".
                        cardView.getRightTV().setText(
                                String.format("%s %s****%s", selectedCard.getBankName(),
                                        selectedCard.getCardTop(), selectedCard.getCardLast()));
                    }
                }
            }
        }
    }

    private void getVisibleHeight() {
        // The cache is read only for a logged-in user; otherwise selectedCard stays null until the
        // user picks one.
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).getCacheStr(cardCacheKey,
                    new CacheStrGetTask.CacheStringListener() {

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onCacheStringFinish(Object result) {
                            onCardsCached((List<EBBankCard>) result);
                        }

                        public void onCardsCached(List<EBBankCard> result) {
                            if (result != null && !result.isEmpty()) {
                                // The first card of the cached list becomes the default choice.
                                selectedCard = result.get(0);
                                if (selectedCard != null) {
                                    cardView.getRightTV().setText(
                                            String.format("%s %s****%s",
                                                    selectedCard.getBankName(),
                                                    selectedCard.getCardTop(),
                                                    selectedCard.getCardLast()));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.recharge_btn:
            // Each action except closing the screen goes through checkLogin first.
            if (checkLogin()) {
                checkAndRequestWithdrawal();
            }
            break;
        case R.id.title_bar_left:
            finish();
            break;
        case R.id.iv_card_view:
            if (checkLogin()) {
                Bundle bundle = new Bundle();
                // Flags the card list screen to hand a chosen card back instead of only listing
                // cards.
                bundle.putBoolean("isselect", true);
                turnToActivityForResult(ProfileBindCardsActivity.class, bundle, REQUEST_SELECT_CARD);
            }
            break;
        case R.id.title_bar_right:
            if (checkLogin()) {
                openActivity(ProfileAddCardsActivity.class);
            }
            break;
        default:
            break;
        }

    }

    private void checkAndRequestWithdrawal() {
        final String amount = amountEdit.getEditText().getText().toString();
        // Checks run in order: empty text, amount above the wallet limit, then no card chosen;
        // each shows its own dialog and stops. With a null wallet, a non-empty amount does
        // nothing.
        if (TextUtils.isEmpty(amount)) {
            showDialog("输入金额");
        } else if (wallet != null) {
            // Parses the text as a float and compares it with the wallet's limit taken as a float.
            // For example, "50.5" against 100.00 passes.
            float allowed = NumberUtil.strToFloat(amount);
            if (allowed > wallet.getEnabledWithdrawal().floatValue()) {
                showDialog("提款金额不能大于可提现金额");
            } else if (selectedCard == null) {
                showDialog("选择银行卡");
            } else {
                // Asks whether a payment password exists before any password can be entered.
                ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW,
                        new ReqCallBack() {

                            @Override
                            public void onReqSuccess(Object result, String msg) {
                                onPaymentPwdChecked((Integer) result, msg);
                            }

                            public void onPaymentPwdChecked(Integer result, String msg) {
                                dismissProgressDialog();
                                if (result != null) {
                                    // 1 means a password exists and the dialog opens; any other
                                    // non-null value opens the setup screen; a null answer does
                                    // nothing.
                                    if (result == 1) {
                                        Bundle bundle = new Bundle();
                                        // The dialog gets the limit formatted to two decimals plus
                                        // the currency unit, and the amount exactly as typed.
                                        bundle.putString(
                                                "wallet",
                                                String.format("%.2f元",
                                                        wallet.getEnabledWithdrawal()));
                                        bundle.putString("money", amount);
                                        TakeMoneyDialogFragment dialog = TakeMoneyDialogFragment
                                                .newInstance(bundle);
                                        dialog.setListener(new TakeMoneyDialogFragment.OnSavePwdListener() {

                                            @Override
                                            public void onSavePwd(String pwd) {
                                                // The password typed in the dialog continues to the
                                                // withdrawal request.
                                                showPushMessageDialog(pwd);
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager(), "");
                                    } else {
                                        openActivity(PwdPaySetActivity.class);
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

    }

    /**
     * Reads the amount from the field again and repeats the empty and card checks before sending;
     * an empty password stops with a dialog.
     */
    private void showPushMessageDialog(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            showDialog("输入密码");
        } else {
            String amount = amountEdit.getEditText().getText().toString();
            if (TextUtils.isEmpty(amount)) {
                showDialog("输入金额");
            } else if (selectedCard == null) {
                showDialog("选择银行卡");
            } else {
                showProgressDialog("正在提交.....");
                RequestParams params = new RequestParams();
                // Fixed channel value sent with every withdrawal request.
                params.addRequestParameter("channel", "1");
                params.addRequestParameter("amount", amount);
                // The card is identified to the server by its bankInfoId, not by the digits shown
                // on screen.
                params.addRequestParameter("bankInfoId", selectedCard.getBankInfoId());
                params.addRequestParameter("financePassword", pwd);
                ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEWITHDRAWALS,
                        new ReqCallBack() {

                            @Override
                            public void onReqSuccess(Object result, String msg) {
                                onWithdrawalCreated((ReqCallBack.Void) result, msg);
                            }

                            public void onWithdrawalCreated(ReqCallBack.Void result, String msg) {
                                // Shows the server's message, then closes the screen once the
                                // withdrawal is created.
                                showToast(msg);
                                dismissProgressDialog();
                                finish();
                            }

                            @Override
                            public void onReqFailed(String errorString) {
                                // On failure the screen stays open with its amount and card, so
                                // the user can submit again.
                                dismissProgressDialog();
                            }

                        }, params);
            }
        }

    }
}

/*
 * Lets a logged-in user withdraw money from their wallet to a bank card. The wallet arrives as a
 * serialized extra and supplies the upper limit shown in the amount hint. The card starts as the
 * first cached bound card, and can be replaced by picking one from the card list screen, which
 * returns it through onActivityResult. The submit button validates the input and asks the server
 * whether a payment password exists. If one exists, a password dialog feeds submit, which sends
 * the withdrawal; otherwise the user is sent to set a password up.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.child.ui.fragment.TakeMoneyDialogFragment;
import com.obribex.commons.entity.EBBankCard;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.NumberUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * desc:      提现
 */
public class ProfileWithdrawalsActivity extends EBBaseActivity implements View.OnClickListener {


    //选择银行卡的请求码
    private static final int RETURN_EDIT = 1000;
    //标题栏
    private CustomTitleBar titleBar;
    //金额输入框
    private CustomRightEditText amountEt;
    //银行卡布局
    private CustomProfileView cardView;
    //本地缓存标识
    private static final String cacheName = ReqEnum.QUERYBINDCARDINFOS.actionName;
    //钱包数据
    private EBUserWallet wallet;
    //银行卡数据
    private EBBankCard bankCard;

    /**
     * Order matters: the wallet must be parsed before initViews, which reads its withdrawable
     * amount for the hint, and the views must exist before the cache callback writes the card
     * label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_withdrawals);
        parseIntentBundle();
        initViews();
        loadDataFromCache();
    }


    /**
     * Reads the wallet stored under the "data" extra; with no intent or no extras it returns early
     * and wallet stays null.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null == intent) return;
        Bundle bundle = intent.getExtras();
        if (null == bundle) return;
        wallet = (EBUserWallet) bundle.getSerializable("data");
    }




    /**
     * 初始化视图
     */
    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        amountEt = (CustomRightEditText) findViewById(R.id.iv_code_view);
        // With a withdrawable amount of 1234.5 the hint becomes 本次最多转出1234.50元, because %.2f
        // prints exactly two decimals.
        Double enabledWithdrawal = wallet.getEnabledWithdrawal();
        amountEt.getEditText().setHint(String.format("本次最多转出%.2f元",enabledWithdrawal));
        amountEt.getEditText().setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        amountEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        cardView = (CustomProfileView) findViewById(R.id.iv_card_view);
        cardView.setOnClickListener(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
    }


    /**
     * Handles only an OK result for RETURN_EDIT from the card list; the chosen card comes back
     * under "cardInfo" and replaces the one loaded from cache.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RETURN_EDIT) {
                if (null == data) return;
                Bundle bundle = data.getExtras();
                if (null != bundle) {
                    bankCard = (EBBankCard) bundle.getSerializable("cardInfo");
                    // For bank name X, first digits 6222 and last digits 0001 the label reads "X
                    // 6222****0001", the same format the cache path uses.
                    if(bankCard!=null) cardView.getRightTV().setText(String.format("%s %s****%s",bankCard.getBankName(),bankCard.getCardTop(),bankCard.getCardLast()));
                }
            }
        }
    }



    /**
     * 获取缓存
     */
    private void loadDataFromCache() {
        // Runs only when logged in; the cached bound-card list is keyed by the bind-card query's
        // action name, and its first entry becomes the default card, while a null or empty list
        // leaves bankCard as it was.
        if(LoginManager.getInstance().isLogin()) TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBBankCard>>() {
            @Override
            public void onCacheStringFinish(List<EBBankCard> list) {
                if (null == list) return;
                if (list.isEmpty()) return;
                bankCard = list.get(0);
                if (null != bankCard) cardView.getRightTV().setText(String.format("%s %s****%s", bankCard.getBankName(), bankCard.getCardTop(), bankCard.getCardLast()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every action except the back button first requires checkIsLogin to pass; the card row
        // opens the card list with "isselect" true and waits for a result under RETURN_EDIT.
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right: {
                if (checkIsLogin()) {
                    turnToNextActivity(ProfileAddCardsActivity.class);
                }
            }
            break;
            case R.id.iv_card_view: {
                if (checkIsLogin()) {
                    Bundle b  = new Bundle();
                    b.putBoolean("isselect",true);
                    turnToActivityForResult(ProfileBindCardsActivity.class,b, RETURN_EDIT);
                }
            }
            break;
            case R.id.recharge_btn: {
                if (checkIsLogin()) {
                    checkPwdIsExist();
                }
            }
            break;
        }
    }


    /**
     * 读取用户交易密码
     */
    private void checkPwdIsExist() {
        // Checks run in order: empty amount, missing wallet (ends with no message), amount above
        // the limit, then no card; only when all pass is the password-existence query sent. The
        // amount is compared as a float, so 150.5 against a limit of 100 shows the over-limit
        // dialog.
        final String price = amountEt.getEditText().getText().toString();
        if(TextUtils.isEmpty(price)) showDialog("输入金额");
        else if(wallet==null){}
        else if(NumberUtil.strToFloat(price)>(float) wallet.getEnabledWithdrawal()) showDialog("提款金额不能大于可提现金额");
        else if(bankCard==null) showDialog("选择银行卡");
        else ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String msg) {
                dismissProgressDialog();
                // A null result does nothing; 1 means a payment password exists, and any other
                // value sends the user to the password setup screen.
                if (null != result) {
                    //1存在交易密码
                    if (result == 1) {
                        Bundle bundle = new Bundle();
                        // The dialog gets the limit formatted like "100.00元" and the raw amount
                        // text, and the password it returns is handed to submit.
                        bundle.putString("wallet",String.format("%.2f元", Double.valueOf(wallet.getEnabledWithdrawal())));
                        bundle.putString("money",price);
                        TakeMoneyDialogFragment takeMoneyDialogFragment = TakeMoneyDialogFragment.newInstance(bundle);
                        takeMoneyDialogFragment.setListener(new TakeMoneyDialogFragment.OnSavePwdListener() {
                            @Override
                            public void onSavePwd(String pwd) {
                                submit(pwd);
                            }
                        });
                        takeMoneyDialogFragment.show(getSupportFragmentManager(),"");
                    } else {
                        //跳转到交易密码设置页面
                        turnToNextActivity(PwdPaySetActivity.class);
                    }
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 提交
     */
    private void submit(String pwd) {
        // Runs later, from the dialog callback, so it validates the password, amount and card
        // again and reads the amount afresh from the field.
        if(TextUtils.isEmpty(pwd)) showDialog("输入密码");
        else {
            String amount = amountEt.getEditText().getText().toString();
            if(TextUtils.isEmpty(amount)) showDialog("输入金额");
            else if(bankCard==null) showDialog("选择银行卡");
            else {
                showProgressDialog("正在提交.....");
                RequestParams params = new RequestParams();
                // Sends channel "1", the amount text, the card's bankInfoId and the password as
                // financePassword; success toasts the server message and closes the screen,
                // failure only closes the progress dialog.
                params.addRequestParameter("channel","1");
                params.addRequestParameter("amount",amount);
                params.addRequestParameter("bankInfoId",bankCard.getBankInfoId());
                params.addRequestParameter("financePassword",pwd);
                ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEWITHDRAWALS, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String msg) {
                        showToast(msg);
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errMsg) {
                        dismissProgressDialog();
                    }
                },params);
            }
        }
    }

}

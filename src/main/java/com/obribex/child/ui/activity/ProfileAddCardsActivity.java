/*
 * Adds a bank card by number: the user types digits and taps recharge_btn, and if logged in the
 * number is checked with a QUERYBANKCARDINFO request. A card with isValid 2 goes on to
 * ProfileEditCardInfoActivity under request code 1000. Whatever that screen returns is passed back
 * to this screen's caller as RESULT_OK before this screen finishes.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBBankCardInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class ProfileAddCardsActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomTitleBar titleBar;
    private CustomRightEditText logName_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_addcard);
        initViews();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        logName_et = (CustomRightEditText) findViewById(R.id.iv_code_view);
        // The number input type makes the keyboard offer digits.
        logName_et.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        logName_et.getEditText().setHint("请输入正确银行卡号");
        titleBar.setTitleClick(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
        findViewById(R.id.tv_supportBank).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    submit();
                }
                break;
            case R.id.tv_supportBank:
                turnToActivityForResult(SupportBankActivity.class);
                break;
        }
    }

    private void submit() {
        String cardNo = logName_et.getEditText().getText().toString();
        // Only null or empty text is rejected here; the server decides whether the digits form a
        // valid card.
        if (TextUtils.isEmpty(cardNo)) {
            showDialog("请输入银行卡号");
        } else {
            showProgressDialog("正在查询.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("cardNumber", cardNo);
            // The progress dialog is dismissed in both callbacks, and a failure shows nothing
            // else.
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBANKCARDINFO, new ReqCallBack<EBBankCardInfo>() {
                        @Override
                        public void onReqSuccess(EBBankCardInfo bankCardInfo, String desc) {
                            dismissProgressDialog();
                            // isValid 2 means continue and 1 shows the unsupported-type toast; a
                            // null result or any other value shows the invalid-card toast.
                            if (bankCardInfo != null && bankCardInfo.getIsValid() == 2) {
                                // The extras this screen was started with are reused, so whatever
                                // the caller passed flows on to the edit screen together with
                                // "cardInfo".
                                Bundle bundle = getIntent().getExtras();
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                bundle.putSerializable("cardInfo", bankCardInfo);
                                turnToActivityForResult(ProfileEditCardInfoActivity.class, bundle, 1000);
                            } else if (bankCardInfo != null && bankCardInfo.getIsValid() == 1) {
                                showToast("暂不支持该银行卡类型");
                            } else {
                                showToast("无效的银行卡");
                            }
                        }

                        @Override
                        public void onReqFailed(String errMsg) {
                            dismissProgressDialog();
                        }
                    }
                    , params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. For request 1000 this screen always returns RESULT_OK with
        // the edit screen's data, which Android leaves null when that screen was left without
        // setting a result.
        if (requestCode == 1000) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

/*
 * First step of adding a bank card. The user types a card number and taps recharge_btn. If logged
 * in, the number is sent as QUERYBANKCARDINFO, and the result's isValid picks the outcome. A value
 * of 2 opens ProfileEditCardInfoActivity with request code 1000, 1 reports an unsupported card
 * type, and anything else reports an invalid card. When that next screen returns, this one hands
 * its data back to its own caller and closes. tv_supportBank opens SupportBankActivity.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBBankCardInfo;
import com.lidroid.xutils.http.RequestParams;

/**
 *添加银行卡 步骤1
 *
 */
@SuppressLint("HandlerLeak")
public class ProfileAddCardsActivity extends EBBaseActivity implements
        View.OnClickListener {

    private CustomTitleBar titleBar;// 标题栏
    private CustomRightEditText cardNumberInput; //卡号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_addcard);
        resetResourcesConfiguration();
    }


    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        cardNumberInput = (CustomRightEditText) findViewById(R.id.iv_code_view);
        // Only digits can be typed; the only local check is emptiness, and whether the number is
        // usable comes from the query result.
        cardNumberInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberInput.getEditText().setHint("请输入正确银行卡号");
        // Title bar clicks arrive in onClick, where title_bar_left closes this screen.
        titleBar.setTitleClick(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
        findViewById(R.id.tv_supportBank).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.recharge_btn:
                // Without a login the query is never sent.
                if (checkLogin())
                    onLayoutChanged();
                break;
            case R.id.tv_supportBank:
                openActivityForResult(SupportBankActivity.class);
                break;
        }
    }

    /**
     * 下一步
     * 先查询银行卡号
     */
    private void onLayoutChanged() {
        String cardNumber=cardNumberInput.getEditText().getText().toString();
        // isEmpty only tests for null or zero length, so a number made of spaces would still be
        // sent.
        if(TextUtils.isEmpty(cardNumber)){
            showDialog("请输入银行卡号");
        }else{
            // The progress dialog is dismissed in both the success and the failure callback.
            showProgressDialog("正在查询.....");
            RequestParams params=new RequestParams();
            params.addRequestParameter("cardNumber", cardNumber);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBANKCARDINFO, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object obj, String msg) {
                    EBBankCardInfo cardInfo = (EBBankCardInfo) obj;
                    dismissProgressDialog();
                    //isValid at 1, not support, 2, correct
                    if(cardInfo!=null&&cardInfo.getIsValid()==2){
                        // This screen's own extras are reused, so whatever it was started with
                        // travels to the next step along with cardInfo.
                        Bundle bundle = getIntent().getExtras();
                        if (bundle == null)
                            bundle = new Bundle();
                        bundle.putSerializable("cardInfo", cardInfo);
                        turnToActivityForResult(ProfileEditCardInfoActivity.class,bundle,1000);
                    }else if(cardInfo!=null&&cardInfo.getIsValid()==1){
                        showToast("暂不支持该银行卡类型");
                    }else{
                        showToast("无效的银行卡");
                    }
                }
                @Override
                public void onReqFailed(String errorMsg) {
                    // A failed query only closes the progress dialog; no message is shown from
                    // here.
                    dismissProgressDialog();
                }
            }, params);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's resultCode is not checked: any return from request 1000 is passed upward as
        // RESULT_OK with the child's data, and this step then closes.
        if(requestCode==1000){
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

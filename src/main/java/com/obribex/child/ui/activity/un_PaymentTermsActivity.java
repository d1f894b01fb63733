/*
 * Confirms a recharge order. It shows the price passed in the intent, lets the user pick one of
 * two payment options, and on confirmation sends a CREATERECHARGE request. Depending on the server
 * reply, it either finishes and goes to Main3Activity, or opens ProfileChargeSubmitActivity with
 * the trade number and passes that screen's 200 result back to its own caller. The price, title
 * and rechargeType extras are read in onCreate before onCreated is called.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBChargeRequest;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.lidroid.xutils.http.RequestParams;

public class un_PaymentTermsActivity extends EBBaseActivity {
    View alipay;
    Button btn_ok;
    String price;
    RadioButton rb_alipay;
    RadioButton rb_unionpay;
    String rechargeType;
    String title;
    /**
     * Selected payment option: 0 until a row is tapped, 1 for the first row, 2 for the second;
     * only 2 leads to an order.
     */
    int type;
    View unionpay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.price = getIntent().getStringExtra("price");
        this.title = getIntent().getStringExtra("title");
        this.rechargeType = getIntent().getStringExtra("rechargeType");
        onCreated(R.layout.activity_payment_terms);
    }

    @Override
    protected void populateUI() {
        this.alipay = findViewById(R.id.relativeLayout1);
        this.unionpay = findViewById(R.id.relativeLayout2);
        this.rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
        this.rb_unionpay = (RadioButton) findViewById(R.id.rb_unionpay);
        this.btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void bindUI() {
        // An empty or missing title extra falls back to a fixed confirmation heading.
        if (TextUtils.isEmpty(this.title)) {
            setTitle("充值订单确认");
        } else {
            setTitle(this.title);
        }
        ((TextView) findViewById(R.id.tv_price)).setText(this.price + "元");
    }

    @Override
    protected void bindListener() {
        this.alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows act as one radio group by hand: each click unchecks the other
                // button before checking its own.
                un_PaymentTermsActivity.this.rb_unionpay.setChecked(false);
                un_PaymentTermsActivity.this.rb_alipay.setChecked(true);
                un_PaymentTermsActivity.this.type = 1;
            }
        });
        this.unionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                un_PaymentTermsActivity.this.rb_alipay.setChecked(false);
                un_PaymentTermsActivity.this.rb_unionpay.setChecked(true);
                un_PaymentTermsActivity.this.type = 2;
            }
        });
        this.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With type 0 or 1 the button does nothing; only the second option creates the
                // order.
                switch (un_PaymentTermsActivity.this.type) {
                    case 2:
                        un_PaymentTermsActivity.this.creatChargeOrder();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void creatChargeOrder() {
        // No dialog is shown and no request is sent when checkIsLogin returns false.
        if (checkIsLogin()) {
            showProgressDialog("正在创建支付订单.....");
            RequestParams requestParams = new RequestParams();
            requestParams.addRequestParameter("rechargeType", this.rechargeType);
            requestParams.addRequestParameter("channel", "1");
            // rechargeType must parse as an int, or parseInt throws NumberFormatException. Types 0
            // and 1 send only the amount, 2 also sends the promotionDetailId extra, and 3 sends no
            // amount. Any other value shows an error toast, but the request below is still sent.
            switch (Integer.parseInt(this.rechargeType)) {
                case 0:
                    requestParams.addRequestParameter("paymentAmount", this.price);
                    break;
                case 1:
                    requestParams.addRequestParameter("paymentAmount", this.price);
                    break;
                case 2:
                    requestParams.addRequestParameter("promotionDetailId", getIntent().getStringExtra("promotionDetailId"));
                    requestParams.addRequestParameter("paymentAmount", this.price);
                    break;
                case 3:
                    break;
                default:
                    showToast("充值类型错误");
                    break;
            }
            ReqManager.getInstance(this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack<EBChargeRequest>() {
                @Override
                public void onReqSuccess(EBChargeRequest chargeRequest, String msg) {
                    // The dialog is dismissed on both success and failure; a null chargeRequest
                    // leaves the user on this screen with nothing more shown.
                    un_PaymentTermsActivity.this.dismissProgressDialog();
                    if (chargeRequest != null) {
                        // A processFinish of 0 ends the flow here with a success toast; any other
                        // value goes on to the submit screen.
                        if (chargeRequest.getProcessFinish().intValue() == 0) {
                            un_PaymentTermsActivity.this.showToast("充值成功");
                            un_PaymentTermsActivity.this.turnToActivity(Main3Activity.class);
                            un_PaymentTermsActivity.this.finish();
                            return;
                        }
                        // All of this screen's intent extras are forwarded, plus the amount under
                        // chargenum and the out-trade number under chargestr.
                        Bundle extras = un_PaymentTermsActivity.this.getIntent().getExtras();
                        extras.putString("chargenum", un_PaymentTermsActivity.this.price);
                        extras.putString("chargestr", chargeRequest.getOutTradeNo());
                        un_PaymentTermsActivity.this.turnToActivityForResult(ProfileChargeSubmitActivity.class, extras, 200);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    un_PaymentTermsActivity.this.dismissProgressDialog();
                }
            }, requestParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result for request 200 that carries extras is passed up with the same data;
        // anything else leaves this screen open.
        if (resultCode == 200 && data != null && data.getExtras() != null && requestCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}

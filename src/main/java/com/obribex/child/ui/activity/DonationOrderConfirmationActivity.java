/*
 * Confirms and pays for a doctor service given to another phone number. parseIntentBundle reads
 * the doctor name, service, recipient phone, price and balance from the launching intent.
 * populateUI finds the views and bindUI fills them in. When the balance exceeds the price, the pay
 * button asks the server whether a payment password exists. It then either opens password setup or
 * shows a PayDialogFragment, whose entered password goes to submit. Otherwise it opens
 * OrderPaymentActivity to top up, and the amount it returns is added to the displayed balance.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.entity.ValidCode;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 赠送订单信息确认
 */
public class DonationOrderConfirmationActivity extends EBBaseActivity {

    ServicePriceDTO servicesDTO; //赠送服务
    String dName;          //赠送医生
    String donationPhone;  //赠送手机号码（受赠人）
    /**
     * Amount due, read from the "price" extra and compared with balance to choose between paying
     * and topping up.
     */
    double price;          //应付
    /**
     * Read from the "balance" extra. A top-up does not change it; the top-up amount is kept
     * separately in chargeNum.
     */
    double balance;        //账户余额

    TextView tv_dname;
    TextView tv_donation_phone;
    TextView tv_services;
    TextView tv_price;
    TextView tv_balance;
    Button btnPay;
    /**
     * Top-up amount returned under "chargeNum". It starts at 0.0 and is only added to the balance
     * shown in tv_balance.
     */
    double chargeNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreated so the fields already hold the intent values when the views are
        // filled.
        parseIntentBundle();
        onCreated(R.layout.activity_donation_order_confirmation);
    }

    private void parseIntentBundle(){
        Intent intent = getIntent();
        if (intent == null)
            finish();
        Bundle mBundle = intent.getExtras();
        if (mBundle == null)
            finish();
        // Keys expected from the launcher are "dName", "services" (a serialized ServicePriceDTO),
        // "donationPhone", "price" and "balance". A missing double key reads as 0.0.
        dName = mBundle.getString("dName");
        servicesDTO = (ServicePriceDTO) mBundle.getSerializable("services");
        donationPhone = mBundle.getString("donationPhone");
        price = mBundle.getDouble("price");
        balance = mBundle.getDouble("balance");
    }

    @Override
    protected void populateUI() {
        tv_dname = (TextView) findViewById(R.id.tv_doctor_name);
        tv_services = (TextView) findViewById(R.id.tv_services);
        tv_donation_phone = (TextView) findViewById(R.id.tv_donation_phone);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        btnPay = (Button) findViewById(R.id.btnPay);
    }

    @Override
    protected void bindUI() {
        setTitle("支付订单");
        tv_dname.setText(dName);
        // Requires the "services" extra, since servicesDTO is dereferenced here and again in the
        // pay flow.
        tv_services.setText(servicesDTO.getServiceName());
        tv_donation_phone.setText(donationPhone);
        tv_price.setText(price+"元");
        // The two doubles are summed before the unit is appended, since + runs left to right.
        // Example: balance 50.0 and chargeNum 100.0 show "150.0元".
        tv_balance.setText(balance+chargeNum+"元");
        // Double concatenation keeps the decimal, e.g. a price of 30 shows "支付30.0元  确定支付".
        btnPay.setText("支付"+price+"元  确定支付");
    }

    @Override
    protected void bindListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps send no second request. Dialog cancel, query
                // failure and onResume re-enable it.
                btnPay.setEnabled(false);
                // The comparison is strict, so a balance exactly equal to the price goes to the
                // top-up branch.
                if (balance > price){//账户余额充足
                    showProgressDialog("请稍等");
                    // 1.是否设置支付密码
                    // 2.调起指纹支付或者输入密码
                    // 3.提交订单
                    RequestParams params = new RequestParams();
                    // Per the inline notes, a result of 0 means no payment password and 1 means
                    // one is set. Any other value matches neither case and does nothing.
                    ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW,new ReqCallBack<Integer>() {
                        @Override
                        public void onReqSuccess(Integer result, String msg) {
                            dismissProgressDialog();
                            switch (result){
                                case 0://--未设置
                                    Intent intent = new Intent();
                                    intent.setClass(context,PwdPaySetActivity.class);
                                    // Opens password setup marked with ValidCode.MODIFYPLAYPWD.
                                    // Coming back triggers onResume, which re-enables the button
                                    // for another try.
                                    intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
                                    startActivity(intent);
                                    break;
                                case 1://--已设置
                                    Bundle b = new Bundle();
                                    // The dialog gets the balance and price as strings, plus
                                    // isBalancePay set to true.
                                    b.putString("wallet", balance + "");
                                    b.putString("money", price + "");
                                    b.putBoolean("isBalancePay", true);
                                    PayDialogFragment currentOrderFragment = PayDialogFragment.newInstance(b);
                                    currentOrderFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
                                        @Override
                                        public void onSavePwd(GridPasswordView psw_input_view) {
                                            submit(psw_input_view);
                                        }

                                        @Override
                                        public void onCancel() {
                                            btnPay.setEnabled(true);
                                        }

                                        @Override
                                        public void findPwd() {
                                            Intent intent = new Intent(context, FindPwdStep1Activity.class);
                                            intent.putExtra("INTEGER", 2);
                                            startActivity(intent);
                                        }
                                    });
                                    currentOrderFragment.show(getSupportFragmentManager(),"");
                                    break;
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                            btnPay.setEnabled(true);
                        }
                    },params);
                }else {//需要去充值
                    Bundle b = new Bundle();
                    b.putString("title", "账户充值");
                    // The top-up amount comes from servicesDTO.getDiscountPrice(), not from price.
                    // Request code 200 is the one onActivityResult checks.
                    b.putString("money", servicesDTO.getDiscountPrice() + "");
                    b.putString("rechargeType", "1");
                    turnToActivityForResult(OrderPaymentActivity.class, b, 200);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the pay button every time the screen returns, for example after password
        // setup or a top-up.
        btnPay.setEnabled(true);
    }

    private void submit(GridPasswordView psw_input_view){
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addRequestParameter("mobile",donationPhone);//受赠人手机号码
        params.addRequestParameter("doctorServicePriceId",servicesDTO.getDoctorServicePriceId());
        // The order type is the launching intent's "orderType" int, defaulting to 1 when absent.
        params.addRequestParameter("orderType",getIntent().getIntExtra("orderType",1)+"");
        params.addRequestParameter("financePassword",psw_input_view.getPassWord());//支付密码
        params.addRequestParameter("confirmSource","0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERANDCOMPLETEPAYMENT, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String msg) {
                dismissProgressDialog();
                // The success dialog's button opens Main3Activity and finishes this screen.
                OkDialogFragment okDialogFragment = new OkDialogFragment(context, "赠送成功！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Main3Activity.class));
                        finish();
                    }
                });
                // Relies on context being this FragmentActivity to reach its fragment manager.
                okDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                // Only the entered password is cleared on failure, so it can be typed again.
                psw_input_view.clearPassword();
            }
        },params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 200 and data must be present. chargeNum then replaces any earlier
        // top-up amount rather than adding to it, and bindUI redraws every text, including the pay
        // button label.
        if (resultCode == 200 && requestCode == 200 && data != null) {
            chargeNum = data.getDoubleExtra("chargeNum", 0.0);
            bindUI();
        }
    }
}

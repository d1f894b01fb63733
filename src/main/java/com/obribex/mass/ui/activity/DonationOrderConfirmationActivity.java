/*
 * Confirms a donated service order and pays it from the account balance. The doctor, service,
 * recipient phone, price and balance come from the launching extras and are shown on the screen.
 * When the balance is strictly greater than the price, the server is asked whether a payment
 * password exists. Without one the password setup screen opens; with one a password dialog leads
 * to requestCreateOrder, which creates and pays the order in a single request. Otherwise the
 * recharge screen opens, and a successful result adds the charged amount to the displayed balance.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.ValidCode;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.lidroid.xutils.http.RequestParams;

public class DonationOrderConfirmationActivity extends EBBaseActivity {
	TextView doctorNameView;
	TextView servicesView;
	TextView phoneView;
	TextView priceView;
	TextView balanceView;
	Button payButton;
	
	String doctorName;
	ServicePriceDTO servicePrice;
	String donationPhone;
	double price;
	double balance;
	double chargeAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the extras before the layout is set up.
		resetResourcesConfiguration();
		setupLayout(R.layout.activity_donation_order_confirmation);
	}

	private void resetResourcesConfiguration() {
		Intent intent = getIntent();
		if(intent == null){
			finish();
		}
		Bundle bundle = intent.getExtras();
		if(bundle == null){
			finish();
		}
		doctorName = bundle.getString("dName");
		servicePrice = (ServicePriceDTO)bundle.getSerializable("services");
		donationPhone = bundle.getString("donationPhone");
		price = bundle.getDouble("price");
		balance = bundle.getDouble("balance");
	}

	@Override
	protected void initWidgets() {
		doctorNameView = (TextView) findViewById(R.id.tv_doctor_name);
		servicesView = (TextView) findViewById(R.id.tv_services);
		phoneView = (TextView) findViewById(R.id.tv_donation_phone);
		priceView = (TextView) findViewById(R.id.tv_price);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		payButton = (Button) findViewById(R.id.btnPay);
	}

	@Override
	protected void initEvents() {
		setTitle("支付订单");
		doctorNameView.setText(doctorName);
		servicesView.setText(servicePrice.getServiceName());
		phoneView.setText(donationPhone);
		priceView.setText(price+"元");
		// Shows the original balance plus whatever the recharge returned, for example 30.0 + 20.0
		// gives "50.0元"; chargeAmount is 0 until a recharge result arrives.
		balanceView.setText((balance+chargeAmount)+"元");
		payButton.setText("支付" + price + "元  确定支付");
	}

	@Override
	protected void initExtras() {
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled to stop repeated taps. It is enabled again in onResume, on a failed
				// password check, or when the pay dialog is cancelled.
				payButton.setEnabled(false);
				//检查支付密码
				if (balance > price) {
					showProgressDialog("请稍等");
					ReqManager
							.getInstance(context)
							.sendRequest(
									ReqEnum.QUERYUSEREXISTPAYMENTPW,
									new ReqCallBack() {

										@Override
										public void onReqSuccess(Object data, String addition) {
                                            handleSuccess((Integer) data ,addition);
										}

										public void handleSuccess(Integer data, String addition) {
											dismissProgressDialog();
											// Any value other than 0 or 1 does nothing, and the
											// button stays disabled until onResume runs.
											switch (data) {
												case 0:// 没有支付密码
													Intent it = new Intent();
													it.setClass(context,PwdPaySetActivity.class);
													it.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
													startActivity(it);
													break;
												case 1:// 有支付密码
													Bundle bundle = new Bundle();
													bundle.putString("wallet","" + balance);
													bundle.putString("money",""+ price);
													bundle.putBoolean("isBalancePay",true);
													PayDialogFragment payDialogFragment = PayDialogFragment.newInstance(bundle);
													payDialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
														@Override
														public void onSavePwd(GridPasswordView pwd) {
                                                            requestCreateOrder(pwd);
														}

														@Override
														public void onCancle() {
                                                            payButton.setEnabled(true);
														}
													});
													payDialogFragment.show(getSupportFragmentManager(), "");
													break;
												default:
													break;
											}
										}

										@Override
										public void onReqFailed(String errorMsg) {
											dismissProgressDialog();
                                            payButton.setEnabled(true);
										}
									},
									new RequestParams());
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("title", "账户充值");
					// The recharge amount is the service's discount price, not the price shown on
					// this screen.
					bundle.putString("money", "" + servicePrice.getDiscountPrice());
					bundle.putString("rechargeType","1");
					turnToActivityForResult(OrderPaymentActivity.class, bundle,200);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the password setup or recharge screens makes the pay button usable
		// again.
		payButton.setEnabled(true);
	}

	private void requestCreateOrder(final GridPasswordView pwd) {
		showProgressDialog("请稍等");
		RequestParams params = new RequestParams();
		params.addRequestParameter("mobile", donationPhone);
		params.addRequestParameter("doctorServicePriceId", servicePrice.getDoctorServicePriceId());
		// Order type comes from the launching intent and defaults to 1 when the extra is missing.
		params.addRequestParameter("orderType", getIntent().getIntExtra("orderType", 1) + "");
		params.addRequestParameter("financePassword", pwd.getPassWord());
		params.addRequestParameter("confirmSource", "0");
		ReqManager.getInstance(context).sendRequest(
				ReqEnum.CREATEORDERANDCOMPLETEPAYMENT, new ReqCallBack() {

					@Override
					public void onReqSuccess(Object data, String addition) {
                        handleSuccess((Integer) data ,addition);
					}

					public void handleSuccess(Integer data, String addition) {
						dismissProgressDialog();
						OkDialogFragment okDialogFragment = new OkDialogFragment(context, "赠送成功！", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(context,EBMainActivity.class));
								finish();
							}
						});
						// Needs context to be a FragmentActivity to reach its fragment manager.
						okDialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "");
					}

					@Override
					public void onReqFailed(String errorMsg) {
						dismissProgressDialog();
						// On failure the password is cleared for another try; the pay button is
						// not enabled again here.
						pwd.clearPassword();
					}
				}, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to the recharge launched with request code 200, when it returns result code
		// 200 and data. chargeAmount is replaced, not added to, and initEvents redraws the texts
		// with it.
		if (resultCode == 200 && requestCode == 200 && data != null) {
			chargeAmount = data.getDoubleExtra("chargeNum",0);
			initEvents();
		}
	}
}

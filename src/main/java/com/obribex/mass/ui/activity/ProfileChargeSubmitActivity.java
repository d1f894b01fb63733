/*
 * Final step of a bank-card recharge. It shows the amount, chooses a bound card, checks that the
 * user has a payment password, collects that password in PayDialogFragment and sends
 * BANKCARDPAYMENT. onCreate reads the extras before binding the views, because the amount label
 * needs chargeAmount, and then loads the bound cards. An empty card list sends the user to the
 * add-card screen. onActivityResult then either reloads the list or takes the card returned.
 * submitButton is disabled while the password-status request runs and is enabled again on its
 * response, on failure, on dialog cancel and in onResume.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBBankCard;
import com.obribex.mass.ui.entity.EBResponse;
import com.obribex.mass.ui.entity.ValidCode;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ProfileChargeSubmitActivity  extends EBBaseActivity implements
		View.OnClickListener {

	private CustomTitleBar titleBar;
	private CustomProfileView amountView, cardView;
	private EBBankCard bankCard;
	/**
	 * Taken from the "chargestr" and "chargenum" extras; outTradeNo identifies the order in the
	 * payment request.
	 */
	private String outTradeNo,chargeAmount;
	Button submitButton;
	/**
	 * Request code used for both the add-card and card-picker screens.
	 */
	public static final int RETURN_EDIT=1000;
	String inquiryId;
	String orderId;
	/**
	 * When true, orderId and inquiryId from the extras are added to the payment request.
	 */
	boolean isPlay=false;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_recharge_submit);
		resetResourcesConfiguration();
		onLayoutChanged();
		getVisibleHeight();
	}

	private void resetResourcesConfiguration() {
		Intent intentFromParent = getIntent();
		if (null != intentFromParent) {
			Bundle bundleFromParent = intentFromParent.getExtras();
			if (null != bundleFromParent) {
				chargeAmount = bundleFromParent.getString("chargenum");
				// Falls back to the "paymentAmount" extra when "chargenum" is absent or empty.
				if (TextUtils.isEmpty(chargeAmount)) {
					chargeAmount = getIntent().getStringExtra("paymentAmount");
				}
				outTradeNo = bundleFromParent.getString("chargestr");
				orderId=bundleFromParent.getString("orderId");
				inquiryId=bundleFromParent.getString("inquiryId");
				
				isPlay=bundleFromParent.getBoolean("isPlay",false);
			}
		}
	}

	private void onLayoutChanged() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		titleBar.setTitleClick(this);
		amountView = (CustomProfileView) findViewById(R.id.iv_code_view);
		// If neither amount extra was present, String.format prints the text null before the unit.
		amountView.getRightTV().setText(String.format("%s元", chargeAmount));
		cardView = (CustomProfileView) findViewById(R.id.iv_card_view);
		cardView.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.recharge_btn);
		submitButton.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK closes this screen, for example backing out of the card
		// picker.
		if (resultCode == RESULT_OK) {
			if (null != data) {
				Bundle bundleFormBack = data.getExtras();
				if (null != bundleFormBack) {
					// A returned "isselect" flag reloads the card list from the server; otherwise
					// a RETURN_EDIT result supplies the card directly under "cardInfo".
					if (bundleFormBack.getBoolean("isselect")) {
						getVisibleHeight();
						return;
					} else if(requestCode==RETURN_EDIT){
						bankCard = (EBBankCard) bundleFormBack.getSerializable("cardInfo");
						if(null!=bankCard){
							// Shows "<bankName> <cardTop>****<cardLast>".
							cardView.getRightTV().setText(String.format("%s %s****%s", bankCard.getBankName(), bankCard.getCardTop(),bankCard.getCardLast()));
						}
					}
				}
			}
		} else {
			finish();
		}
	}

	/**
	 * Queries bound cards with queryType "0" and uses the first card returned as the default.
	 */
	private void getVisibleHeight() {
		showProgressDialog("请稍等");
		RequestParams params = new RequestParams();
		params.addRequestParameter("queryType", "0");
		ReqManager.getInstance(context).sendRequest(
				ReqEnum.QUERYBINDCARDINFOS, new ReqCallBack() {
					@Override
					public void onReqSuccess(final Object object,
							final String message) {
						List<EBBankCard> bankCards = (List<EBBankCard>) object;
						handleBankCardsResult(bankCards, message);
					}

					public void handleBankCardsResult(
							List<EBBankCard> bankCards, String message) {
						dismissProgressDialog();
						// With no cards, the user is sent to add one; the result comes back
						// through onActivityResult under RETURN_EDIT.
						if (null == bankCards || bankCards.isEmpty()) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("isselect", true);
							turnToActivityForResult(ProfileAddCardsActivity.class, bundle,RETURN_EDIT);
						} else {
							bankCard = bankCards.get(0);
							if(null!=bankCard){
								cardView.getRightTV().setText(String.format("%s %s****%s", bankCard.getBankName(), bankCard.getCardTop(),bankCard.getCardLast()));
							}
						}
					}

					@Override
					public void onReqFailed(String errMessage) {
						dismissProgressDialog();
					}
				}, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.recharge_btn:
			if (checkLogin()) {
				// Disabling blocks a second submit while the password-status request is pending.
				submitButton.setEnabled(false);
				checkPayPassword();
			}
			break;
		case R.id.iv_card_view:
			if (checkLogin()) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isselect", true);
				turnToActivityForResult(ProfileBindCardsActivity.class, bundle,RETURN_EDIT);
			}
			break;
		case R.id.title_bar_right:
			if (checkLogin()) {
				openActivityForResult(ProfileAddCardsActivity.class);
			}
			break;
		}
	}

	private void checkPayPassword() {
		showProgressDialog("请稍等");
		ReqManager.getInstance(context).sendRequest(
				ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack() {
					@Override
					public void onReqSuccess(final Object object,
							final String message) {
						handlePwdStatusResult((Integer) object, message);
					}

					public void handlePwdStatusResult(Integer status,
							String message) {
						submitButton.setEnabled(true);
						dismissProgressDialog();
						// Status 0 opens the payment-password screen, and status 1 proceeds to
						// payment if a card is chosen. Other values only enable the button again.
						switch (status) {
						case 0:
							Intent intent = new Intent();
							intent.setClass(context, PwdPaySetActivity.class);
							intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
							startActivity(intent);
							break;
						case 1:
							if(null==bankCard){
								showDialog("请先绑定银行卡");
								return;
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable("bankInfo", bankCard);
							bundle.putString("money", chargeAmount);
							bundle.putBoolean("isBalancePay", false);
							// The dialog receives the card, the amount text and isBalancePay
							// false; its save callback passes the password view on to
							// submitBankPayment.
							PayDialogFragment payDialog = PayDialogFragment.newInstance(bundle);
							payDialog.setListener(new PayDialogFragment.OnSavePwdListener() {
								@Override
								public void onSavePwd(GridPasswordView passwordView) {
									submitBankPayment(passwordView);
								}

								@Override
								public void onCancle() {
									submitButton.setEnabled(true);
								}
							});
							payDialog.show(getSupportFragmentManager(), "");
							break;
						}
					}

					@Override
					public void onReqFailed(String errMessage) {
						submitButton.setEnabled(true);
						dismissProgressDialog();
					}
				}, new RequestParams());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Enables the button again when the user returns, for example from PwdPaySetActivity after
		// status 0.
		submitButton.setEnabled(true);
	}
	/**
	 * Relies on bankCard, which case 1 checked as non-null before showing the dialog. It sends the
	 * password, trade number and card id, plus the order fields when isPlay is set.
	 */
	private void submitBankPayment(final GridPasswordView passwordView) {
		RequestParams params = new RequestParams();
		params.addRequestParameter("financePassword",
				passwordView.getPassWord());
		params.addRequestParameter("outTradeNo", outTradeNo);// 订单号
		params.addRequestParameter("bankInfoId", bankCard.getBankInfoId());// 银行卡唯一标识
		if(isPlay)
		{
			params.addRequestParameter("orderId", this.orderId);
			params.addRequestParameter("inquiryId", this.inquiryId);
		}
		ReqManager.getInstance(context).sendRequest(
				ReqEnum.BANKCARDPAYMENT, new ReqCallBack() {
					@Override
					public void onReqSuccess(final Object object,
							final String message) {
						handlePaymentResult((EBResponse) object, message);
					}

					public void handlePaymentResult(EBResponse ebResponse,
							String message) {
						dismissProgressDialog();
						Toast.makeText(context, "交易成功", Toast.LENGTH_SHORT).show();
						if(!TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(chargeAmount)){
						}
						Intent chargerIntent =new Intent();
						if (chargeAmount != null) {
							try {
								chargerIntent.putExtra("chargeNum", Double.parseDouble(chargeAmount));
							} catch (NumberFormatException e) {
								// The amount is left out when it is not a number.
							}
						}
						// On success it opens EBMainActivity with switchState 1 and closes this
						// screen.
						Bundle bundle=new Bundle();
						bundle.putInt("switchState",1);
						startActivityWithExtrasAndFinish(EBMainActivity.class, bundle);
						finish();
						
					}

					@Override
					public void onReqFailed(String errMessage) {
						// Clears the entered digits so the user can type the password again in the
						// same dialog.
						passwordView.clearPassword();
						dismissProgressDialog();
					}
				}, params);
	}
}

/*
 * Recharges the user's balance. The user picks a preset amount from a grid or types one, chooses
 * one of two payment channels, and presses the recharge button to book a deposit order through the
 * injected RechargeApi. When the server reports the order as processed, the first channel passes
 * the returned Alipay request parameter to EBALIPayManager, whose outcome comes back as messages
 * to mHandler. The second channel opens ProfileChargeSubmitActivity with the trade number and the
 * amount. mRechargeApi must already be assigned by ProfileChargeActivity_Thunder.bind before the
 * recharge button is pressed.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RechargeAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBChargeRequest;
import com.obribex.commons.api.RechargeApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.PayResult;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomPayView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;

import thunder.annotations.RpcService;

/**
 * Serves as the click listener for the title bar, both payment views and the recharge button, and
 * as the item listener for the preset-amount grid.
 */
public class ProfileChargeActivity extends EBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private CustomRightEditText priceEdit;
	private RechargeAdapter adapter;
	/**
	 * Preset amounts from R.array.charge_list, indexed like the grid positions, so onItemClick can
	 * copy chargeValues[position] straight into the amount field.
	 */
	private String[] chargeValues;
	/**
	 * Exactly one of these is selected: initViews selects view 1, and each pay_type case in
	 * onClick selects one and clears the other. The first maps to channel 0, the second to channel
	 * 1.
	 */
	private CustomPayView payTypeView1, payTypeView2;
	/**
	 * Package-private so that ProfileChargeActivity_Thunder in the same package can assign and
	 * clear it. It is null before bind and after unbind.
	 */
	@RpcService
	RechargeApi mRechargeApi;
	/**
	 * Built with mHandler, so payment results arrive as handler messages instead of direct
	 * callbacks.
	 */
	private EBALIPayManager payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_recharge);
		initViews();
	}

	private void initViews() {
		CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		priceEdit = (CustomRightEditText) findViewById(R.id.iv_code_view);
		// The keyboard offers digits and a decimal point but no sign. Parsing is still guarded in
		// createRechargeBookingOrder.
		priceEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		priceEdit.getEditText().setHint("请输入金额");
		titleBar.setTitleClick(this);
		GridView gridView = (GridView) findViewById(R.id.notice_gridview);
		gridView.setOnItemClickListener(this);
		adapter = new RechargeAdapter(this);
		chargeValues = getResources().getStringArray(R.array.charge_list);
		// Requires charge_list to have at least one entry, otherwise index 0 throws. The cursor is
		// then placed after the prefilled text.
		String sum=chargeValues[0];
		priceEdit.getEditText().setText(sum);
		priceEdit.getEditText().setSelection(sum.length());
		// Highlights grid cell 0 so the selection matches the prefilled amount.
		adapter.setCurrentPosition(0);
		gridView.setAdapter(adapter);
		adapter.setDatas(chargeValues);
		findViewById(R.id.recharge_btn).setOnClickListener(this);
		payTypeView1 = (CustomPayView) findViewById(R.id.pay_type_1);
		payTypeView1.setOnClickListener(this);
		payTypeView1.setSelect(true);
		payTypeView2 = (CustomPayView) findViewById(R.id.pay_type_2);
		payTypeView2.setOnClickListener(this);
		payTypeView2.setSelect(false);
		// mHandler is a field initializer, so it has already run in the constructor and is
		// non-null here.
		payManager = new EBALIPayManager(this, mHandler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_left:
				finish();
				break;
			case R.id.pay_type_1:
				payTypeView1.setSelect(true);
				payTypeView2.setSelect(false);
				break;
			case R.id.pay_type_2:
				payTypeView1.setSelect(false);
				payTypeView2.setSelect(true);
				break;
			case R.id.recharge_btn:
				// Normally true because the two views keep one selection. The dialog only covers
				// the case where neither is selected.
				if ((payTypeView1.isSelect() || payTypeView2.isSelect())) {
					createRechargeBookingOrder();
				} else {
					showDialog("选择充值方式");
				}
				break;
		}
	}

	private void creatChargeOrder() {
		if (checkIsLogin()) {
			String priceStr = priceEdit.getEditText().getText().toString();
			if (TextUtils.isEmpty(priceStr)) {
				showDialog("请输入金额");
			} else {
				final Float price = BigDecimal.valueOf(Double.parseDouble(priceStr)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				if (price < 0.1) {
					showDialog("请输入大于0.1元以上的金额");
				} else {
					showProgressDialog("正在创建支付订单.....");
					RequestParams requestParams = new RequestParams();
					requestParams.addRequestParameter("rechargeType", "1");
					requestParams.addRequestParameter("paymentAmount", String.valueOf(price));
					requestParams.addRequestParameter("channel", String.valueOf(payTypeView1.isSelect() ? 0 : 1));
					ReqManager.getInstance(this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack<EBChargeRequest>() {
								@Override
								public void onReqSuccess(EBChargeRequest result, String msg) {
									dismissProgressDialog();
									if (result != null) {
										showToast(msg);
										if (payTypeView1.isSelect()) {
											payManager.pay(result.getAlipayRequestParam());
										} else {
											Bundle bundle = new Bundle();
											bundle.putString("chargenum", "" + String.valueOf(price));
											bundle.putString("rechargeType", "1");
											bundle.putString("chargestr", result.getOutTradeNo());
											turnToActivityForResult(ProfileChargeSubmitActivity.class, bundle);
										}
									}
								}

								@Override
								public void onReqFailed(String errorMsg) {
									dismissProgressDialog();
								}
							}, requestParams
					);
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					PayResult payResult = (PayResult) msg.obj;
					String resultStatus = payResult.getResultStatus();
					// "9000" is the only status treated as success: it shows a toast, notifies
					// push listeners with type 5 and no message, and closes the screen. "8000"
					// shows a confirming-result dialog, and any other status shows a failure
					// dialog.
					if (TextUtils.equals(resultStatus, "9000")) {
						showToast("充值成功");
						EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(null, 5);
						confirmalPayStatus(payResult.getOrderId());
						finish();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						showDialog("充值结果确认中");
					} else {
						showDialog("充值失败");
					}
				}
				break;
				case 2: {
					showDialog("检查结果为：" + msg.obj);
				}
				break;
				default:
					break;
			}
		}
	};

	private void confirmalPayStatus(String orderId) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Overwrites whatever was typed. The user can still edit the amount afterwards, and
		// notifyDataSetChanged redraws the highlighted cell.
		priceEdit.getEditText().setText(chargeValues[position]);
		adapter.setCurrentPosition(position);
		adapter.notifyDataSetChanged();
	}

	private void createRechargeBookingOrder() {
		String priceStr = priceEdit.getEditText().getText().toString();
		if (TextUtils.isEmpty(priceStr)) {
			showDialog("请输入金额");
		} else {
			final Float price;
			try {
				// Rounds to two decimals with half-up before converting to float. For example,
				// "12.345" becomes 12.35, and text such as "." throws NumberFormatException, which
				// is caught and shown as the enter-amount dialog.
				price = BigDecimal.valueOf(Double.parseDouble(priceStr)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			} catch (NumberFormatException e) {
				showDialog("请输入金额");
				return;
			}
			// The float is widened to double for the comparison. "0.094" rounds to 0.09 and is
			// rejected, while "0.095" rounds to 0.10, and 0.1f widens to slightly above 0.1, so it
			// is accepted.
			if (price < 0.1) {
				showDialog("请输入大于0.1元以上的金额");
			} else {
				// The progress dialog is dismissed in both success and failed.
				showProgressDialog("正在创建支付订单.....");
				RechargeRequest request = new RechargeRequest();
				// The channel reflects the selection at request time. rechargeType is fixed at 1.
				request.channel = (payTypeView1.isSelect() ? 0 : 1);
				request.paymentAmount = price;
				request.rechargeType = 1;
				mRechargeApi.doDepositBookingRequest(request, new RpcServiceMassCallbackAdapter<RechargeResponse>(context) {
					@Override
					public void success(RechargeResponse response) {
						dismissProgressDialog();
						// A null response, or a processFinish that is null or 0, ends here
						// silently with only the dialog dismissed.
						if(response==null||response.processFinish==null||response.processFinish==0)return;
						// The selection is read again when the response arrives, so the branch
						// follows the view selected at that moment.
						if (payTypeView1.isSelect()) {
							payManager.pay(response.alipayRequestParam);
						} else {
							// price is the final rounded value captured from the enclosing method.
							ProfileChargeSubmitActivity.startActivity(context, response.outTradeNo, price);
						}
					}

					@Override
					public void failed(String errorMsg, String errorCode) {
						// Base failure handling runs first, then the dialog started in
						// createRechargeBookingOrder is closed.
						super.failed(errorMsg, errorCode);
						dismissProgressDialog();
					}
				});
			}
		}
	}

	/**
	 * Launches this screen with no extras. The amount always starts from the first preset.
	 */
	public static void startActivity(Context context) {
		IntentClass intent = new IntentClass();
		intent.bindIntent(context, ProfileChargeActivity.class);
		ActivityHelper.startActivity(intent);
	}
}

/*
 * Lets the user pick or type a recharge amount and a payment channel, then asks the server to
 * create a recharge order. Tapping a preset in the grid copies that amount into the edit box, and
 * the two pay views are switched as a pair so that clicking one deselects the other. When the
 * order comes back, the Alipay branch hands the order's request parameters to the pay manager,
 * whose outcome returns through payHandler. The bank branch opens ProfileChargeSubmitActivity with
 * the amount and trade number.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obribex.commons.entity.PayResult;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomPayView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.RechargeAdapter;
import com.obribex.mass.ui.entity.EBChargeRequest;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;

public class ProfileChargeActivity extends EBBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private CustomTitleBar titleBar;
	private CustomRightEditText amountEdit;
	private RechargeAdapter rechargeAdapter;
	private String[] chargeAmounts;
	private GridView amountGrid;
	private CustomPayView alipayView, bankPayView;

	private EBALIPayManager aliPayManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_recharge);
		resetResourcesConfiguration();
	}

	private void resetResourcesConfiguration() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		amountEdit = (CustomRightEditText) findViewById(R.id.iv_code_view);
		amountEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		amountEdit.getEditText().setHint("请输入金额");
		titleBar.setTitleClick(this);
		this.amountGrid = (GridView) findViewById(R.id.notice_gridview);
		amountGrid.setOnItemClickListener(this);
		this.rechargeAdapter = new RechargeAdapter(this);
		this.chargeAmounts = getResources().getStringArray(R.array.charge_list);
		// The charge_list array resource must hold at least one entry, because its first item
		// becomes the default amount.
		String defaultAmount = this.chargeAmounts[0];
		amountEdit.getEditText().setText(defaultAmount);
		// Puts the cursor after the default text so that typing appends to it.
		amountEdit.getEditText().setSelection(defaultAmount.length());

		// Highlights index 0 so the grid agrees with the default text put in the edit box above.
		this.rechargeAdapter.setSelectedIndex(0);
		amountGrid.setAdapter(this.rechargeAdapter);
		this.rechargeAdapter.setOptions(chargeAmounts);
		findViewById(R.id.recharge_btn).setOnClickListener(this);
		alipayView = (CustomPayView) findViewById(R.id.pay_type_1);
		alipayView.setOnClickListener(this);
		alipayView.setSelect(true);
		bankPayView = (CustomPayView) findViewById(R.id.pay_type_2);
		bankPayView.setOnClickListener(this);
		bankPayView.setSelect(false);
		// payHandler is a field initializer, so it already exists when onCreate reaches this line
		// and the manager gets a non-null handler.
		aliPayManager = new EBALIPayManager(this, payHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_btn:
			if (alipayView.isSelect() || bankPayView.isSelect()) {
				onLayoutChanged();
			} else {
				showDialog("选择充值方式");
			}
			break;
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.pay_type_1:
			alipayView.setSelect(true);
			bankPayView.setSelect(false);
			break;
		case R.id.pay_type_2:
			alipayView.setSelect(false);
			bankPayView.setSelect(true);
			break;
		}
	}

	/**
	 * Runs only for a logged-in user. It validates the typed amount, rounds it to cents and sends
	 * CREATERECHARGE; the branch taken later depends on the response.
	 */
	private void onLayoutChanged() {
		if(checkLogin()){
			String amountStr = amountEdit.getEditText().getText().toString();
			if (TextUtils.isEmpty(amountStr)) {
				showDialog("请输入金额");
			} else {
				final Float amount;
				try {
					// BigDecimal.valueOf goes through Double.toString, so "12.345" becomes exactly
					// 12.345 and rounds half-up to 12.35, which is sent as "12.35". Text such as
					// "." fails to parse and shows the enter-amount dialog.
					amount = BigDecimal.valueOf(Double.parseDouble(amountStr))
							.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				} catch (NumberFormatException e) {
					showDialog("请输入金额");
					return;
				}
				// Compares a float with the double 0.1: "0.05" is rejected, while "0.1" passes
				// because 0.1f is slightly larger than 0.1.
				if (amount < 0.1) {
					showDialog("请输入大于0.1元以上的金额");
				} else {
					showProgressDialog("正在创建支付订单.....");
					RequestParams params = new RequestParams();
					params.addRequestParameter("rechargeType", "1");
					params.addRequestParameter("paymentAmount", String.valueOf(amount));
					params.addRequestParameter("channel", String.valueOf(alipayView.isSelect()?0:1));// 0支付宝1银行
					ReqManager.getInstance(this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack() {
						@Override
						public void onReqSuccess(final Object object, final String message) {
							EBChargeRequest chargeRequest = (EBChargeRequest) object;
							handleRechargeResult(chargeRequest, message);
						}

						public void handleRechargeResult(EBChargeRequest chargeRequest, String message) {
							dismissProgressDialog();
							// On a null order the progress dialog is closed and nothing else is
							// shown.
							if (null != chargeRequest) {
								showToast(message);
								if (alipayView.isSelect()) {
									aliPayManager.pay(chargeRequest.getAlipayRequestParam());
								} else {
									Bundle bundle = new Bundle();
									// amount is the rounded value captured before the request, for
									// example "12.35".
									bundle.putString("chargenum", "" + String.valueOf(amount));
									bundle.putString("rechargeType", "1");
									bundle.putString("chargestr", chargeRequest.getOutTradeNo());
									openActivityForResultWithExtras(ProfileChargeSubmitActivity.class, bundle);
								}
							}
						}

						@Override
						public void onReqFailed(String errMessage) {
							dismissProgressDialog();
						}
					}, params);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
		// A tap replaces whatever was typed. notifyDataSetChanged redraws the grid so that the
		// highlight moves to the tapped cell.
		this.amountEdit.getEditText().setText(this.chargeAmounts[position]);
		rechargeAdapter.setSelectedIndex(position);
		rechargeAdapter.notifyDataSetChanged();
	}

	// Called after a successful Alipay recharge; currently does nothing.
	private void onChargeSucceeded(String orderId) {
	}

	/**
	 * Created on the UI thread while the activity is constructed, so the message handling below
	 * runs on the main thread. what 1 carries a PayResult; what 2 shows msg.obj as text.
	 */
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = (PayResult) msg.obj;
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultInfo, "9000")) {
					showToast("充值成功");
					onChargeSucceeded(payResult.getOrderId());
					finish();
				} else if (TextUtils.equals(resultInfo, "8000")) {
					showDialog("充值结果确认中");
				} else {
					showDialog("充值失败");
				}
				break;
			}
			case 2: {
				showDialog("检查结果为：" + msg.obj);
				break;
			}
			}
		}
	};

}

/*
 * Confirms an offline consultation and lets the user pay for it. onCreate reads the consultation
 * id, starts fetching the price form and sets the layout. A successful fetch fills in the time,
 * address, each price and the total. A failed fetch shows a dialog that closes the screen when
 * dismissed. The pay button turns the loaded consultation into an offline-service order, and the
 * chat link first checks login.
 */
package com.obribex.mass.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.entity.ConsultationDTO;
import com.lidroid.xutils.http.RequestParams;

/**
 * 会诊确认
 */
public class ConsultationActivity extends EBBaseActivity {

	TextView timeView;
	TextView siteView;
	TextView priceView;
	TextView otherPriceView;
	TextView inquiryPriceView;
	TextView imView;
	Button payButton;
	ConsultationDTO consultation;
	private String consultationId;

	/**
	 * Holds the logistics price plus the consultation price. It stays 0 until a price form has
	 * been shown.
	 */
	int totalPrice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id has to be read first because the request below sends it as offlineConsultationId.
		consultationId = getIntent().getStringExtra("id");
		resetResourcesConfiguration();
		setupLayout(R.layout.activity_consultation);
	}

	@Override
	protected void initWidgets() {
		timeView = (TextView)findViewById(R.id.tv_time);
		siteView = (TextView)findViewById(R.id.tv_site);
		priceView = (TextView)findViewById(R.id.tv_price);
		otherPriceView = (TextView)findViewById(R.id.tv_otherPrice);
		inquiryPriceView = (TextView)findViewById(R.id.tv_inquriyPrice);
		imView = (TextView)findViewById(R.id.tv_im);
		payButton = (Button)findViewById(R.id.btn_play);
	}

	@Override
	protected void initEvents() {
		setTitle("会诊确认");
	}

	private void resetResourcesConfiguration() {
		// The progress dialog is dismissed in both callbacks, so it closes whatever the outcome.
		showProgressDialog("请稍等");
		RequestParams parms = new RequestParams();
		parms.addQueryStringParameter("offlineConsultationId", consultationId);
		ReqManager.getInstance(context).sendRequest(ReqEnum.getOfflineConsultationPriceForm, new ReqCallBack<ConsultationDTO>() {
			@Override
			public void onReqSuccess(ConsultationDTO result, String resultDesc) {
				consultation = result;
				onLayoutChanged();
				dismissProgressDialog();
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();
				// Closing the failure dialog finishes the activity, so the screen never stays open
				// without a price form.
				showDialog("获取失败", new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
			}
		},parms);
	}


	private void onLayoutChanged() {
		timeView.setText(""+consultation.getConsultationTime());
		siteView.setText(""+consultation.getConsultationAddress());

		int logisticsPrice = consultation.getFinalLogisticsPrice();
		int inquriyPrice = consultation.getFinalConsultationPrice();
		// For example, logistics 50 and consultation 200 give a total of 250, and the button then
		// reads "支付订单250元".
		totalPrice = logisticsPrice+inquriyPrice;

		otherPriceView.setText(logisticsPrice + "元");
		inquiryPriceView.setText(inquriyPrice + "元");
		priceView.setText(totalPrice + "元");
		payButton.setText("支付订单" + totalPrice + "元");
	}

	@Override
	protected void initExtras() {
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The invited expert's name and id go in as the order's doctor. The bundle keys
				// "doctor", "serviceDetails" and "ConsultationDTO" are what OrdersUtils receives.
				DoctorDTO doctorDTO = new DoctorDTO();
				doctorDTO.setName(consultation.getInvitedExpertName());
				doctorDTO.setId(consultation.getInvitedExpertId());
				Bundle bundle = new Bundle();
				bundle.putSerializable("doctor", doctorDTO);
				bundle.putString("serviceDetails","线下会诊");
				bundle.putSerializable("ConsultationDTO",consultation);
				OrdersUtils ordersutils = new OrdersUtils(context, bundle, ServiceEnum.Offline);
				ordersutils.CreateOrders();
			}
		});

		imView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If checkLogin returns false, the tap ends here and the chat screen is not
				// opened.
				if(!checkLogin()){
					return;
				}
				openActivity(ChatForSecActivity.class);
			}
		});
	}
}

/*
 * Confirms an offline consultation and lets the user pay for it. The consultation id from the
 * intent is sent with the price-form request. On success the returned DTO is kept, its time,
 * address and two price parts are shown, and their sum goes on the pay button. On failure an error
 * dialog closes the screen. Paying builds an order for the invited expert from the kept DTO, and
 * the chat link opens only for a logged-in user.
 */
package com.obribex.child.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.OrdersUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.entity.ConsultationDTO;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.lidroid.xutils.http.RequestParams;

public class ConsultationActivity extends EBBaseActivity {
    /**
     * Offline consultation id taken from the "id" intent extra.
     */
    private String id;
    TextView tv_otherPrice,tv_inquriyPrice,tv_price,tv_time,tv_site,tv_im;
    Button btn_play;
    /**
     * Set only by a successful price-form request; init and the pay button both read it.
     */
    ConsultationDTO consultationDTO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id=getIntent().getStringExtra("id");
        // The request starts before the layout is set. Its success path calls init, which writes
        // into the views found in populateUI.
        QueryConsultationConfirm();
        onCreated(R.layout.activity_consultation);
    }

    @Override
    protected void populateUI() {
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_site=(TextView) findViewById(R.id.tv_site);
        tv_price=(TextView) findViewById(R.id.tv_price);
        tv_otherPrice=(TextView) findViewById(R.id.tv_otherPrice);
        tv_inquriyPrice=(TextView)findViewById(R.id.tv_inquriyPrice);
        tv_im=(TextView) findViewById(R.id.tv_im);
        btn_play=(Button)findViewById(R.id.btn_play);
    }

    @Override
    protected void bindUI() {
        setTitle("会诊确认");
    }

    private void QueryConsultationConfirm() {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("offlineConsultationId", id);
        ReqManager.getInstance(context).sendRequest(ReqEnum.getOfflineConsultationPriceForm, new ReqCallBack<ConsultationDTO>() {
            @Override
            public void onReqSuccess(ConsultationDTO result, String Msg) {
                // Stored before init so that the displayed values and later clicks use the same
                // data.
                consultationDTO=result;
                init();
                dismissProgressDialog();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                // Dismissing the dialog finishes the activity, so a failed load does not leave an
                // empty form open.
                showDialog("获取失败", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        }, params);
    }

    /**
     * Total amount, kept as a field after init computes it.
     */
    int price=0;

    private void init() {
        tv_time.setText(consultationDTO.getConsultationTime() + "");
        tv_site.setText(consultationDTO.getConsultationAddress() + "");

        int finalLogisticsPrice=consultationDTO.getFinalLogisticsPrice();
        int finalConsultationPrice=consultationDTO.getFinalConsultationPrice();
        // The total is the logistics price plus the consultation price. For example, 50 + 300 =
        // 350, shown as 350元 on the pay button.
        price=finalLogisticsPrice+finalConsultationPrice;

        tv_otherPrice.setText(finalLogisticsPrice+"元");
        tv_inquriyPrice.setText(finalConsultationPrice+"元");
        tv_price.setText(price+"元");
        btn_play.setText("支付订单"+price+"元");
    }

    @Override
    protected void bindListener() {

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's doctor is the invited expert from the DTO. The whole DTO also
                // travels in the bundle for OrdersUtils.
                DoctorDTO bean=new DoctorDTO();
                bean.setName(consultationDTO.getInvitedExpertName());
                bean.setId(consultationDTO.getInvitedExpertId());
                Bundle bd=new Bundle();
                bd.putSerializable("doctor",bean);
                bd.putString("serviceDetails","线下会诊");
                bd.putSerializable("ConsultationDTO",consultationDTO);
                // ServiceEnum.Offline selects the offline-consultation order type for OrdersUtils.
                OrdersUtils orderUtils = new OrdersUtils(context, bd, ServiceEnum.Offline);
                orderUtils.CreateOrders(null);
            }
        });

        tv_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only if checkIsLogin reports a logged-in user.
                if (checkIsLogin()) {
                    turnToNextActivity(ChatForSecActivity.class);
                }
            }
        });
    }
}

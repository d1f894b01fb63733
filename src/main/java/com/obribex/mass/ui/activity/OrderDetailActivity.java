/*
 * Shows one order passed in the launch intent. The header views get its time, doctor, detail,
 * serial number, price and avatar, and a service-specific fragment fills layout_content. The type
 * extra picks one of three fragments; any other value leaves the content area empty. From here the
 * user can pay, open the doctor's page, open a chat, or delete the order; deletion goes through a
 * confirm dialog and a batch request, and closes the screen with RESULT_OK on success.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.RoundAngleImageView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.OrderDTO;
import com.obribex.mass.ui.fragment.EBBaseFragment;
import com.obribex.mass.ui.fragment.OkCancelDialogFragment;
import com.obribex.mass.ui.fragment.OrderConsultationFragment;
import com.obribex.mass.ui.fragment.OrderInquiryFragment;
import com.obribex.mass.ui.fragment.OrderServiceAddFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderDetailActivity extends EBBaseActivity{

   /**
    * Read from the "order" extra in onCreate; every handler below dereferences it, so the activity
    * must be launched with it.
    */
   private OrderDTO order;
    @Bind(R.id.btnPlay)
    Button btnPlay;

    @Bind(R.id.tv_time)
    TextView tv_orderTime;

    @Bind(R.id.tv_doctorName)
    TextView tv_doctorName;

    @Bind(R.id.tv_detail)
    TextView tv_detail;

    @Bind(R.id.tv_orderCode)
    TextView tv_orderCode;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.iv_img)
    RoundAngleImageView iv_img;

    /**
     * Overwritten in onCreate, where a missing "type" extra yields -1 and so matches none of the
     * fragment branches.
     */
    private int serviceType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run before resetResourcesConfiguration, which writes into the bound views.
        ButterKnife.bind(this);

        serviceType = getIntent().getIntExtra("type",-1);
        order = (OrderDTO)getIntent().getSerializableExtra("order");

        // The header is filled before the type check, so it shows even when no fragment is chosen.
        resetResourcesConfiguration();

        FragmentManager fm = getSupportFragmentManager();
        EBBaseFragment framgent;
        FragmentTransaction ft  = fm.beginTransaction();
        // Only the inquiry branch builds its fragment without the order.
        if(serviceType == ServiceEnum.PBConsultation.getServiceClass())
        {
            framgent = OrderInquiryFragment.newInstance();
        }
        else if(serviceType == ServiceEnum.AddService.getServiceClass())
        {
            framgent = OrderServiceAddFragment.newInstance(order);
        }
        else if(serviceType == ServiceEnum.Offline.getServiceClass())
        {
            framgent = OrderConsultationFragment.newInstance(order);
        }
        else
        {
            // Unknown type: returning here leaves layout_content empty, and the transaction begun
            // above is never committed.
            return;
        }
        ft.replace(R.id.layout_content,framgent);
        // commitAllowingStateLoss does not throw if the activity state was already saved; instead
        // the replacement may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void resetResourcesConfiguration() {

        setTitle("订单详情");
        tv_orderTime.setText(order.getStartTime());
        tv_doctorName.setText(order.getDoctorName() + "医生");
        // Service class 5 shows the fulfilment date and time of day instead of the "购买详情" label.
        if(order.getServiceClass() != 5) {
            tv_detail.setText("购买详情:" + order.getServicePackageName());
        }
        else {

            String fulfillTime = order.getOrderFulfillmentTime();

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1: a fulfilment time on an afternoon in
            // March yields "…年3月…日下午的" followed by the package name, with AM_PM splitting the day
            // at noon.
            calendar.setTime(DateUtil.stringToDate(fulfillTime));
            tv_detail.setText(calendar.get(Calendar.YEAR)+"年"+ (calendar.get(Calendar.MONTH)+1) +"月"+calendar.get(Calendar.DAY_OF_MONTH )+"日"
            +(calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午的":"下午的")+order.getServicePackageName());
        }

        tv_orderCode.setText("订单号:" + order.getSerialNumber());
        // %s accepts whatever getPayment returns, so a payment of 50 becomes "￥50元".
        tv_price.setText(String.format("￥%s元",order.getPayment()));
        ImageLoadManager.getInstance(context).disPlayAvatar(iv_img, order.getDoctorHeadUrl());

        // The pay button shows only for payable orders; otherwise GONE removes it from the layout.
        if(order.isCanPay()){
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("money",order.getPayment() + "");
                    intent.putExtra("orderId", order.getOrderId());
                    // An inquiry object carrying only the id is attached when the order has a
                    // non-empty inquiry id.
                    if (!TextUtils.isEmpty(order.getInquiryId())){
                        InquiryDTO inquiry = new InquiryDTO() ;
                        inquiry.setId(order.getInquiryId());
                        intent.putExtra("inquiry",inquiry);
                    }
                    intent.putExtra("rechargeType","0");
                    intent.setClass(OrderDetailActivity.this.context, OrderPaymentActivity.class);
                    // Copies every extra of this screen's launch intent, such as "order" and
                    // "type", after the values set above; a launch extra with the same key
                    // replaces them.
                    intent.putExtras(((Activity) OrderDetailActivity.this.context).getIntent());
                    OrderDetailActivity.this.context.startActivity(intent);
                }
            });
        }else {
            btnPlay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_info)
    void onClick(View v)
    {
           Intent intent = new Intent();
           Bundle bundle = new Bundle();
           DoctorDTO doctor = new DoctorDTO();
           // Only the id is set, so the doctor page receives a DoctorDTO with no other fields
           // filled.
           doctor.setId(order.getDoctorId());
           bundle.putSerializable("doctor",doctor);
           intent.setClass(context, DoctorNewDetailsActivity.class);
           intent.putExtras(bundle);
           OrderDetailActivity.this.context.startActivity(intent);
    }

    @OnClick(R.id.btnIm)
    void onImClick(View v)
    {
        Intent intent = new Intent();
        // Opens the chat screen with no extras, so nothing about this order is passed.
        intent.setClass(OrderDetailActivity.this.context, ChatForSecActivity.class);
        OrderDetailActivity.this.context.startActivity(intent);
    }

    @OnClick(R.id.btnDelete)
    void onDeleteBtnClick(View v)
    {
        OkCancelDialogFragment okCancelDialogFragment = new OkCancelDialogFragment(context, "提示", "确定删除订单？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when the dialog's confirm button is pressed; cancelling sends nothing.
                onLayoutChanged();
            }
        });
        okCancelDialogFragment.show(getSupportFragmentManager(), "");
    }


    /**
     * Deletes this order through the batch delete request by sending a one-item orderIds list.
     */
    private void  onLayoutChanged()
    {
        showProgressDialog("正在删除");
        RequestParams requestParams = new RequestParams();
        List<String> orderIds = new ArrayList<>();
        orderIds.add(order.getOrderId());
        requestParams.addRequestParameter("orderIds",orderIds);
        ReqManager.getInstance(context).sendRequest(ReqEnum.SECURITYORDERBATCH, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String requestCode) {
                // The result is cast to Boolean, so the request must return a Boolean for this
                // path to work.
                onDeleteSuccess((Boolean)result,requestCode);
            }

            public void onDeleteSuccess(Boolean result, String requestCode) {
                dismissProgressDialog();;
                Toast.makeText(OrderDetailActivity.this.context,"删除成功", Toast.LENGTH_SHORT).show();

                Intent intent = getIntent();
                // Hands back the launch intent with RESULT_OK, so a caller that used
                // startActivityForResult learns of the deletion, then closes the screen.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the progress dialog is dismissed and the screen stays open, so the
                // user can try again.
                dismissProgressDialog();
                Toast.makeText(OrderDetailActivity.this.context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }, requestParams);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder.
        ButterKnife.unbind(this);
    }
}

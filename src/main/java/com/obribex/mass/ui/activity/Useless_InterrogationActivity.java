/*
 * Lets the user pick one of a doctor's priced services, create an order for it and go to payment.
 * The doctor comes from the "doctor" extra, read in onCreate. The base-class hooks find the title
 * and set up the list, then request the doctor's services, which fill an InterrogationAdapter. The
 * right "done" button reads the selected button's tag as a ServicePriceDTO, sends a create-order
 * request with its price id, and on success opens OrderPaymentActivity with the discount price.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.InterrogationAdapter;
import com.obribex.mass.ui.entity.OrderDTO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Useless_InterrogationActivity extends EBBaseActivity {
    /**
     * Null until the service list arrives; its oldBtn field holds the selected price button.
     */
    InterrogationAdapter adapter;
    TextView titleText;
    RecyclerView recyclerView;
    /**
     * Set while the order request is built and read again in openPayment for the amount.
     */
    ServicePriceDTO servicePrice;
    DoctorDTO doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The doctor is read before setupLayout so that requestServices can use its id.
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_interrogation);
    }

    private void resetResourcesConfiguration() {
        if (getIntent() != null) {
            doctor = (DoctorDTO) getIntent().getSerializableExtra("doctor");
        }
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        titleText = (TextView) findViewById(R.id.txtTitle);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Uses titleText found in initWidgets.
        titleText.setText("问诊服务");
        setRightBtn("完成");
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_interrogation);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        List<Integer> serviceClass = new ArrayList<>();
        // Service class list [0]; its toString gives "[0]", which is parsed below into a JSON
        // array.
        serviceClass.add(0);
        requestServices(serviceClass);
    }

    private void requestServices(List<Integer> serviceClass) {
        JsonObject object = new JsonObject();
        object.addProperty("doctorId", doctor.getId());
        // The body becomes {"doctorId":..., "serviceClass":[0], "loadDetails":1} and is sent as
        // one string parameter.
        object.add("serviceClass", new JsonParser().parse(serviceClass.toString()));
        object.addProperty("loadDetails", 1);
        RequestParams p = new RequestParams();
        p.setStringParams(object.toString());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICEMASS, new ReqCallBack<List<ServicePriceDTO>>() {
            @Override
            public void onReqSuccess(List<ServicePriceDTO> result, String encryptResult) {
                onServicesLoaded(result, encryptResult);
            }

            public void onServicesLoaded(List<ServicePriceDTO> services, String encryptResult) {
                showServices(services);
            }

            // A failure is ignored, so no adapter is set and the list stays empty.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, p);


    }

    private void showServices(List<ServicePriceDTO> items) {
        // A new adapter replaces any previous one each time services load.
        adapter = new InterrogationAdapter(context, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void initExtras() {
        super.initExtras();
        setRightBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An order needs a selected price button; without services or a selection only a
                // toast is shown.
                if (adapter == null || adapter.oldBtn == null) {
                    showToast("请选择服务金额");
                    return;
                }
                // onLayoutChanged() is evaluated before the request is sent, so servicePrice is
                // already set when the success callback opens payment.
                ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS, new ReqCallBack<OrderDTO>() {
                    @Override
                    public void onReqSuccess(OrderDTO result, String encryptResult) {
                        handleOrderCreated(result, encryptResult);

                    }

                    public void handleOrderCreated(OrderDTO result, String encryptResult) {

                        openPayment(result);

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failed order request closes the screen.
                        Useless_InterrogationActivity.this.finish();

                    }
                }, onLayoutChanged());

            }
        });

    }

    private RequestParams onLayoutChanged() {

        RequestParams p = new RequestParams();
        View v = adapter.oldBtn;
        // The selected button's tag must be a ServicePriceDTO; its price id is the only order
        // parameter.
        servicePrice = (ServicePriceDTO) v.getTag();
        p.addRequestParameter("doctorServicePriceId", servicePrice.getDoctorServicePriceId());
        return p;
    }

    private void openPayment(OrderDTO result) {
        Intent intent = new Intent();
        // The amount is the discount price, converted to a string.
        intent.putExtra("money", "" + servicePrice.getDiscountPrice());
        intent.putExtra("orderId", result.getOrderId());
        intent.setClass(context, OrderPaymentActivity.class);
        // Copies every extra of the incoming intent, including "doctor", into the payment intent.
        intent.putExtras(getIntent());
        startActivity(intent);

    }

}

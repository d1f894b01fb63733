/*
 * Shows a vertical list of service prices for the doctor passed in the intent. When the user
 * confirms, it creates an order for the chosen price and opens OrderPaymentActivity. It overrides
 * populateUI, bindUI and bindListener from EBBaseActivity; bindUI requests the prices, and the
 * response builds the adapter. The chosen price is the tag on the adapter's oldBtn. getOrderBody
 * copies it into dto so the payment screen can be given its discount price once the order call
 * returns.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.InterrogationAdapter;
import com.obribex.child.ui.entity.OrderDTO;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Useless_InterrogationActivity extends EBBaseActivity {
    TextView txtTitle;
    DoctorDTO doctorDTO;
    InterrogationAdapter mAdapter;
    RecyclerView mList;
    ServicePriceDTO dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the doctor extra before onCreated, so doctorDTO is already set by the time the
        // layout step runs.
        parseIntentBundle();
        onCreated(R.layout.activity_interrogation);
    }

    private void parseIntentBundle() {
        if (getIntent() != null)
            doctorDTO = (DoctorDTO) getIntent().getSerializableExtra("doctor");
    }

    @Override
    protected void populateUI() {
        super.populateUI();
        txtTitle = (TextView) findViewById(R.id.txtTitle);
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        // rightBtn is inherited from EBBaseActivity; it is looked up in the layout here, before
        // setRightBtn is called.
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        txtTitle.setText("问诊服务");
        setRightBtn("完成");
        mList = (RecyclerView) findViewById(R.id.id_recyclerview_interrogation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        // The service-class filter is a list holding the single value 0, sent as the serviceClass
        // parameter.
        List<Integer> integers = new ArrayList<>();
        integers.add(0);
        QueryDoctorService(integers);
    }

    private void QueryDoctorService(List<Integer> products) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctorDTO.getId());
        params.addRequestParameter("serviceClass", products);
        params.addRequestParameter("loadDetails", 1);
        // On success the returned prices build a new adapter for the list; on failure only the
        // error text is shown.
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICEMASS,
                new ReqCallBack<List<ServicePriceDTO>>() {
                    @Override
                    public void onReqSuccess(List<ServicePriceDTO> result, String toast) {
                        initList(result);
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        showToast(errorString);
                    }
                },params);
    }

    private void initList(List<ServicePriceDTO> result) {
        mAdapter = new InterrogationAdapter(context, result);
        mList.setAdapter(mAdapter);
        mList.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void bindListener() {
        super.bindListener();
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means the prices have not loaded yet, and a null oldBtn means no
                // price has been picked; in both cases the user is only prompted to choose.
                if (mAdapter == null || mAdapter.oldBtn == null) {
                    showToast("请选择服务金额");
                } else {
                    ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEORDERS,
                            new ReqCallBack<OrderDTO>() {
                                @Override
                                public void onReqSuccess(OrderDTO result, String toast) {
                                    toPalyActivity(result);
                                }

                                @Override
                                public void onReqFailed(String errorString) {
                                    // A failed order closes this screen instead of letting the
                                    // user try again.
                                    finish();
                                }
                            }, getOrderBody());
                }
            }
        });
    }

    private RequestParams getOrderBody() {
        RequestParams params = new RequestParams();
        // Stores the chosen price in the dto field as a side effect. Because getOrderBody runs as
        // an argument before sendRequest, the field is set before toPalyActivity can read it.
        dto = (ServicePriceDTO) mAdapter.oldBtn.getTag();
        params.addRequestParameter("doctorServicePriceId", dto.getDoctorServicePriceId());
        return params;
    }

    private void toPalyActivity(OrderDTO dto) {
        Intent intent = new Intent();
        // The amount comes from the dto field set by getOrderBody, not from the order result, and
        // is turned into a string by concatenation; the parameter named dto here is the order.
        intent.putExtra("money", "" + this.dto.getDiscountPrice());
        intent.putExtra("orderId", dto.getOrderId());
        intent.setClass(context, OrderPaymentActivity.class);
        // Copies the incoming extras, such as doctor, onto the new intent after money and orderId,
        // so an incoming extra with either key would replace them.
        intent.putExtras(getIntent());
        startActivity(intent);
    }
}

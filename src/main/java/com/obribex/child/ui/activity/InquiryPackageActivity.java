/*
 * Lists the service packages a doctor offers and lets the user pick one and create an order for
 * it. The doctor, price and service class arrive as intent extras, and creation then queries the
 * doctor's services for that one class; a successful reply fills the list. Tapping an item stores
 * it as the pay button's tag and shows its discounted price, and the pay button turns that tag
 * plus the incoming extras into an order.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.obribex.child.R;
import com.obribex.child.tools.OrdersUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.adapter.InquiryPackageAdapter;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊套餐列表
 */
public class InquiryPackageActivity extends EBBaseActivity{
    Button btnPlay;
    PtrFrameLayout ptrFrameLayout;
    RecyclerView recyclerView;
    int serviceClass;//服务code
    List<ServicePriceDTO> serviceList;
    DoctorDTO doctorDTO;//医生
    ServicePriceDTO priceDTO;//价格
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are parsed before the request is built because QueryDoctorService reads doctorDTO
        // and serviceClass. A missing "doctor" extra leaves doctorDTO null and the getId call
        // throws, and a missing "serviceClass" sends -1.
        parseIntentBundle();
        onCreated(R.layout.activity_inquiry_package);
        List<Integer> serviceClassList = new ArrayList<>();
        serviceClassList.add(serviceClass);
        QueryDoctorService(serviceClassList);
    }

    private void parseIntentBundle() {
        if (getIntent() != null) {
            priceDTO = (ServicePriceDTO)getIntent().getSerializableExtra("price");
            doctorDTO = (DoctorDTO)getIntent().getSerializableExtra("doctor");
            serviceClass = getIntent().getIntExtra("serviceClass", -1);
        }
    }

    @Override
    protected void populateUI() {
        btnPlay = (Button)findViewById(R.id.btn_play);
        PtrClassicDefaultHeader recoverHeader = new PtrClassicDefaultHeader(context);
        recoverHeader.setLastUpdateTimeRelateObject(this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        ptrFrameLayout = (PtrFrameLayout)findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(recoverHeader);
        ptrFrameLayout.addPtrUIHandler(recoverHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads nothing: the refresh is simply ended after 1000 ms, and the
                // header then closes over the 800 ms set above.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.refreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void bindUI() {
        setTitle("问诊套餐");
    }

    private void QueryDoctorService(List<Integer> serviceClassList) {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctorDTO.getId());
        params.addRequestParameter("serviceClass", serviceClassList);
        params.addRequestParameter("loadDetails", 1);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICE, new ReqCallBack<List<ServicePriceDTO>>() {
            @Override
            public void onReqSuccess(List<ServicePriceDTO> result, String tag) {
                // The result is kept in serviceList because the item click handler looks items up
                // in it by position. On failure only the dialog closes and no adapter is set.
                serviceList = result;
                dismissDialog();
                initList();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissDialog();
            }
        }, params);
    }

    @Override
    protected void bindListener() {

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only by an item click in initList, so taps before any item is
                // chosen do nothing.
                ServicePriceDTO selected = (ServicePriceDTO)btnPlay.getTag();
                if (selected == null) {
                    return;
                }
                // When the activity was started without extras a fresh bundle is used, so the
                // order still gets the selected service name under "serviceDetails".
                Bundle bundle = getIntent().getExtras();
                if(bundle==null){
                    bundle = new Bundle();
                }
                bundle.putSerializable("serviceDetails",selected.getServiceName());
                new OrdersUtils(context,bundle, ServiceEnum.PBPackage).CreateOrders(selected, null);
            }
        });
    }

    /**
     * Builds a new adapter over the latest reply each time the request succeeds.
     */
    private void initList(){
        InquiryPackageAdapter inquiryPackageAdapter = new InquiryPackageAdapter(context,serviceList);
        recyclerView.setAdapter(inquiryPackageAdapter);
        inquiryPackageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int ItemPosition) {
                ServicePriceDTO servicePriceDTO =serviceList.get(ItemPosition);
                // The discount price is written between the labels 支付订单 and 元, and the same item
                // is kept as the tag for the pay button.
                btnPlay.setText("支付订单"+servicePriceDTO.getDiscountPrice()+"元");
                btnPlay.setTag(servicePriceDTO);
            }
        });
    }
}

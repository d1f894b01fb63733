/*
 * Shows a doctor's service packages fetched from the server, lets the user pick one, and starts an
 * order for the picked package. onCreate reads the intent extras, sets up the layout, then sends a
 * QUERYDOCTORSERVICE request built from the doctor id and the service class. On success the
 * returned list is stored in prices and bound to a new adapter. Tapping a row stores that package
 * as the pay button's tag and shows its discount price on the button. The pay click reads the tag
 * back and hands it, with the launching intent's extras, to OrdersUtils.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.adapter.InquiryPackageAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class InquiryPackageActivity extends EBBaseActivity {

    RecyclerView recyclerView;
    PtrFrameLayout refreshLayout;
    Button payButton;

    DoctorDTO doctor;
    ServicePriceDTO price;
    List<ServicePriceDTO> prices;
    /**
     * Holds -1 when the intent has no "serviceClass" extra, and 0 if there was no intent at all.
     */
    int serviceClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_inquiry_package);
        // The service class is wrapped in a one-element list because loadPackages sends it as a
        // JSON array; serviceClass 3 becomes [3].
        List<Integer> param = new ArrayList<>();
        param.add(serviceClass);
        // Must run after resetResourcesConfiguration, because the request reads doctor.getId() and
        // so needs the "doctor" extra.
        loadPackages(param);

    }

    private void resetResourcesConfiguration() {
        if(getIntent() != null) {
            price = (ServicePriceDTO) getIntent().getSerializableExtra("price");
            doctor = (DoctorDTO) getIntent().getSerializableExtra("doctor");
            serviceClass = getIntent().getIntExtra("serviceClass", -1);
        }
    }

    @Override
    protected void initWidgets() {
        payButton = (Button) findViewById(R.id.btn_play);
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        ptrHeader.setLastUpdateTimeRelateObject(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(ptrHeader);
        refreshLayout.addPtrUIHandler(ptrHeader);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh does not request the packages again; it only closes the header
                // after 1000 ms, so the list stays as loaded in onCreate.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected void initEvents() {
        setTitle("\u95ee\u8bca\u5957\u9910");

    }

    private void loadPackages(List<Integer> params){
        showProgressDialog("\u8bf7\u7a0d\u7b49");
        JsonObject object = new JsonObject();
        object.addProperty("doctorId", doctor.getId());
        // List.toString gives text such as "[3]" or "[1, 2]", which JsonParser turns into a JSON
        // array of numbers.
        object.add("serviceClass",new JsonParser().parse(params.toString()));
        object.addProperty("loadDetails",1);
        RequestParams requestParams = new RequestParams();
        requestParams.setStringParams(object.toString());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICE,new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String reqId) {
                // The result is cast without a check, so the request type must deliver a List of
                // ServicePriceDTO.
                handleResponse((List<ServicePriceDTO>)result,reqId);
            }

            public void handleResponse(List<ServicePriceDTO> object, String EBResponse){
                prices = object;
                dismissDialog();
                // A new adapter is built on each successful response, so the row click handler
                // always indexes the list just received.
                onLayoutChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure only the dialog is closed: prices stays as before and no adapter is
                // set.
                dismissDialog();
            }
        }, requestParams);

    }

    @Override
    protected void initExtras() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only by a row click in onLayoutChanged, so it is null until the
                // user picks a package.
                ServicePriceDTO priceDTO = (ServicePriceDTO)payButton.getTag();
                // no package selected yet
                if(priceDTO == null){
                    return;
                }
                // The launching intent's extras are reused so that the order receives the same
                // doctor and price extras alongside serviceDetails.
                Bundle bundle = InquiryPackageActivity.this.getIntent().getExtras();
                if(bundle == null){
                    bundle = new Bundle();
                }
                bundle.putSerializable("serviceDetails",priceDTO.getServiceName());
                new OrdersUtils(context,bundle,ServiceEnum.PBPackage).CreateOrders(priceDTO);
            }
        });
    }

    private void onLayoutChanged(){
        InquiryPackageAdapter adapter = new InquiryPackageAdapter(context,prices);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes prices, the same list handed to the adapter, so the row and
                // the package always agree.
                ServicePriceDTO item = prices.get(position);
                // The button text is the first fixed string, then the package's discount price,
                // then the second fixed string.
                payButton.setText("\u652f\u4ed8\u8ba2\u5355"+item.getDiscountPrice()+"\u5143");
                payButton.setTag(item);
            }
        });
    }
}

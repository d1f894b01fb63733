/*
 * Lists a doctor's membership service packages loaded from the server, and opens a detail screen
 * or places an order for the chosen one. onCreate reads the "list", "doctor" and "serviceClass"
 * extras, sets up the layout, and then sends one QUERYDOCTORSERVICE request for that single
 * service class. The services field starts as the list passed in and is replaced by the server
 * result, which also sets dataLoaded and fills the adapter. A row tapped before that result
 * arrives is stored in pendingAction and launched from the success callback.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.tools.OrdersUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.adapter.VIPListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class VIPListActivity extends EBBaseActivity {

    RecyclerView recyclerView;
    VIPListAdapter adapter;
    DoctorDTO doctor;
    /**
     * This is -1 when the intent carries no "serviceClass", and that value is still sent in the
     * request.
     */
    int serviceClass;
    List<ServicePriceDTO> services;
    boolean dataLoaded = false;
    /**
     * Holds the detail launch requested while data was still loading; each early tap replaces the
     * previous one.
     */
    ReqSuccess pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_vip_list);

        // The request takes a list of classes, but only the one from the intent is asked for.
        List<Integer> classList = new ArrayList<>();
        classList.add(serviceClass);
        queryServices(classList);
    }

    private void resetResourcesConfiguration() {
        if (getIntent() != null) {
            services = (List<ServicePriceDTO>) getIntent().getSerializableExtra("list");
            doctor = (DoctorDTO) getIntent().getSerializableExtra("doctor");
            serviceClass = getIntent().getIntExtra("serviceClass", -1);
        }
    }

    @Override
    protected void initWidgets() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VIPListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The detail intent is filled at tap time, so a launch that waits for the server
                // still carries the entry that services held when the row was tapped.
                bundle.putSerializable("price", services.get(position));
                intent.setClass(VIPListActivity.this.context, VIPDetailActivity.class);
                intent.putExtras(bundle);
                if (dataLoaded) {
                    startActivity(intent);
                } else {
                    // 数据未加载完成时，等待请求成功后再跳转
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VIPListActivity.this.dismissProgressDialog();
                        }
                    }, 5000);
                    showProgressDialog("请稍等");
                    pendingAction = new ReqSuccess() {
                        @Override
                        public void onSuccess() {
                            startActivity(intent);
                        }
                    };
                }
            }
        });
        adapter.setOnItemButtonClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ServicePriceDTO service = services.get(position);
                Bundle extras = VIPListActivity.this.getIntent().getExtras();
                extras.putString("serviceDetails", "会员套餐");
                // Unlike the detail screen, the order here is created from the whole
                // ServicePriceDTO, with the caller's extras plus "serviceDetails".
                new OrdersUtils(context, extras, ServiceEnum.PBMember).CreateOrders(service, null);
            }
        });
    }

    @Override
    protected void initEvents() {
        setTitle("会员套餐");
    }

    @Override
    protected void initExtras() {
    }


    private void queryServices(List<Integer> serviceVipList) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("doctorId", doctor.getId());
        // The list's string form, for example "[3]", is parsed so that serviceClass is sent as a
        // JSON array rather than as a string.
        requestParams.add("serviceClass", new JsonParser().parse(serviceVipList.toString()));
        requestParams.addProperty("loadDetails", 1);

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.setStringParams(requestParams.toString());

        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORSERVICE, new ReqCallBack<List<ServicePriceDTO>>() {
            @Override
            public void onReqSuccess(List<ServicePriceDTO> result, String tag) {
                handleServices(result, tag);
            }

            public void handleServices(List<ServicePriceDTO> servicePriceDTOList, String tag) {
                // The server result replaces the intent's list, so later taps and order buttons
                // read from it.
                services = servicePriceDTOList;
                dataLoaded = true;
                adapter.addAll(services);
                VIPListActivity.this.dismissProgressDialog();
                if (null != pendingAction) {
                    pendingAction.onSuccess();
                }
            }

            // On failure dataLoaded stays false; the dialog is closed and the error is shown.
            @Override
            public void onReqFailed(String errMsg) {
                VIPListActivity.this.dismissProgressDialog();
                Toast.makeText(VIPListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

        }, params);
    }

    /**
     * Callback for work that is deferred until the service query succeeds.
     */
    interface ReqSuccess {
        void onSuccess();
    }
}

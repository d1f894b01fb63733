/*
 * Lists health plans for one doctor in a RecyclerView. onCreate reads the doctor id, attaches a
 * linear layout and adapter, adds one empty PlanRecovery, and then requests the plan list. While
 * the request runs a progress dialog is shown, and it is dismissed on both success and failure.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.api.PlanHealthApi;
import com.obribex.child.ui.adapter.PlanHealthAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.PlanRecovery;
import com.obribex.commons.ui.EBBaseActivity;

import java.util.List;

import thunder.annotations.RpcService;

public class PlanHealthActivity extends EBBaseActivity {
    PlanHealthAdapter adapter;

    @RpcService
    PlanHealthApi api;

    String doctorId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_health);
        // Read from the "doctorid" extra; it is null when the launching intent lacks that extra,
        // and is passed to getPlanList as is.
        doctorId = getIntent().getStringExtra("doctorid");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlanHealthAdapter(context);
        recyclerView.setAdapter(adapter);
        // The adapter gets a blank entry before any data arrives, so it is never empty while the
        // request is pending.
        adapter.add(new PlanRecovery());
        getPlanHealth();
    }

    private void getPlanHealth(){
        showProgressDialog("请稍等");
        api.getPlanList(doctorId,new RpcServiceMassCallbackAdapter<List<PlanRecovery>>(context){
            @Override
            public void success(List<PlanRecovery> planRecoveries) {
                PlanHealthActivity.this.dismissProgressDialog();
                // A second blank entry is appended to the fetched list before addAll; with three
                // plans returned, the adapter holds the first blank, the three plans and this
                // blank, five items in all.
                planRecoveries.add(new PlanRecovery());
                PlanHealthActivity.this.adapter.addAll(planRecoveries);
            }

            @Override
            public void failed(String code, String msg) {
                // The base callback's failure handling runs first, then the dialog opened by
                // getPlanHealth is dismissed.
                super.failed(code, msg);
                PlanHealthActivity.this.dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a list of recovery plans for the doctor id passed in the intent. onCreate sets up the
 * recycler and adapter, adds one blank PlanRecovery, then loads the list. The progress dialog
 * opened for the request is closed on success and on failure. On success, the server list is
 * appended with another blank item at its end.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.PlanHealthApi;
import com.obribex.mass.ui.adapter.PlanHealthAdapter;
import com.obribex.mass.ui.entity.PlanRecovery;

import java.util.List;

public class PlanHealthActivity extends EBBaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @RestService
    PlanHealthApi api;

    String doctorId;
    PlanHealthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_health);
        ButterKnife.bind(this);
        // Read from the "doctorid" string extra, and null if the extra is missing. It is passed as
        // is to loadRecoveryList.
        doctorId = getIntent().getStringExtra("doctorid");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PlanHealthAdapter(context);
        recyclerView.setAdapter(adapter);
        // A blank item is added before the request starts, so the list is never empty while
        // loading.
        adapter.add(new PlanRecovery());
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        showProgressDialog("请稍等");
        api.loadRecoveryList(doctorId, new ServiceCallbackWithToast<List<PlanRecovery>>(context) {
            @Override
            public void onSuccess(List<PlanRecovery> planRecoveries) {
                showRecoveryList(planRecoveries);
            }

            public void showRecoveryList(List<PlanRecovery> planRecoveries) {
                PlanHealthActivity.this.dismissProgressDialog();
                // The received list itself is changed by adding a blank item at its end. For
                // example, two plans from the server show as blank, plan, plan, blank.
                planRecoveries.add(new PlanRecovery());
                adapter.addAll(planRecoveries);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                PlanHealthActivity.this.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}

/*
 * Shows a list of supported banks from SupportBankAdapter inside a pull-to-refresh frame.
 * populateUI sets up the classic header and a vertical RecyclerView, and bindUI sets the screen
 * title. A pull only ends the refresh, so the list content does not change when the user
 * refreshes.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.SupportBankAdapter;
import com.obribex.commons.ui.EBBaseActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SupportBankActivity extends EBBaseActivity {
    PtrFrameLayout ptrFrameLayout;
    RecyclerView recyclerView;

    SupportBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_suppor_bank);
    }

    @Override
    protected void populateUI() {
        // The header records its last update time against this activity. It serves as both the
        // header view and a UI handler, so it reacts to pull progress.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // After a refresh completes, the header closes over 800 ms.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Completes the refresh immediately without reloading the adapter, so the header
                // simply springs back.
                ptrFrameLayout.refreshComplete();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SupportBankAdapter(context);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void bindUI() {
        setTitle("支持银行");
    }


}

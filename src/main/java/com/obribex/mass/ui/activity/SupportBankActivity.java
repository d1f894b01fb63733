/*
 * Shows a list from SupportBankAdapter in a vertical RecyclerView inside a pull-to-refresh frame.
 * onCreate hands the layout to setupLayout, and initWidgets builds the header, refresh handler and
 * list while initEvents sets the title. Pulling down reloads nothing: the refresh ends at once, so
 * the adapter's contents stay as first built.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.SupportBankAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SupportBankActivity extends EBBaseActivity {
    RecyclerView recyclerView;
    PtrFrameLayout ptrFrameLayout;
    SupportBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_suppor_bank);
    }

    @Override
    protected void initWidgets() {
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        // Ties the header's last-update time to this activity.
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to close once a refresh completes.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the refresh straight away without fetching data.
                ptrFrameLayout.refreshComplete();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SupportBankAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        setTitle("支持银行");
    }
}

/*
 * Shows a clinic record list that pages through the server with pull-to-refresh. onCreate binds
 * the views first, because onLayoutChanged uses them to build the refresh header, the RecyclerView
 * and an MVCUltraHelper with a DossierDataSource. When the helper asks that source for a page,
 * loadRecords queries ClinicApi and returns the list through resultRefresh or resultloadMore,
 * depending on whether it was a refresh. The left title bar button closes the activity.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ClinicRecyclerAdapter;
import com.obribex.mass.ui.adapter.DividerItemDecoration;
import com.obribex.mass.ui.adapter.DossierDataSource;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class ClinicRecordActivity extends EBBaseActivity {
    @Bind(R.id.top_bar)
    CustomTitleBar mTopBar;
    @Bind(R.id.clinic_rv)
    RecyclerView mClinicRv;
    @Bind(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Filled by the view binder with a ClinicApi created by RestClientManager.
     */
    @RestService
    ClinicApi mClinicApi;
    /**
     * Only the array's length is used, as the page size (10) sent with each query.
     */
    private final ClinicRecordBean[] recordBuffer = new ClinicRecordBean[10];
    /**
     * Created in onLayoutChanged and used by loadRecords' callbacks to deliver each page's result.
     */
    private MVCHelper<List<ClinicRecordBean>> mvcHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it reads the bound views, and it creates
        // mvcHelper before any load can call back.
        onLayoutChanged();
        resetResourcesConfiguration();
        mTopBar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity((Intent) null, true);
            }
        });

    }

    private void resetResourcesConfiguration() {
        DossierDataSource<List<ClinicRecordBean>> source = new DossierDataSource<>();
        source.setListener(new DossierDataSource.IloadDatas() {
            @Override
            public void onLoad(int page, boolean refresh) {
                loadRecords(page, refresh);
            }
        });
    }

    private void loadRecords(final int page, final boolean refresh) {
        // Asks for page number page with a page size of 10; the callback reports errors as a toast
        // through ServiceCallbackWithToast.
        mClinicApi.doClinicRecordsQuery(recordBuffer.length, page, new ServiceCallbackWithToast(ClinicRecordActivity.this) {
            @Override
            public void onSuccess(Object data) {
                handleRecords((List<ClinicRecordBean>) data);
            }

            public void handleRecords(List<ClinicRecordBean> data) {
                // The result goes to the same kind of call as the request: a refresh replaces the
                // list, otherwise the page is appended.
                if (refresh) {
                    mvcHelper.resultRefresh(data, null);
                } else {
                    mvcHelper.resultloadMore(data, null);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                super.failed(errorCode, msg);
                // Failures are reported through the result call that matches the request.
                if (refresh) {
                    mvcHelper.resultRefresh(null, null);
                } else {
                    mvcHelper.resultloadMore(null, null);
                }
            }
        });
    }


    private void onLayoutChanged() {
        // The header stores its last update time keyed to this activity and stays visible for 800
        // ms before closing.
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(ClinicRecordActivity.this);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(ClinicRecordActivity.this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        mPtrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ClinicRecordActivity.this);
        mClinicRv.setLayoutManager(linearLayoutManager);
        // Adds the item divider, with 20 passed to DividerItemDecoration.
        mClinicRv.addItemDecoration(new DividerItemDecoration(20));
        mvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mvcHelper.setAdapter(new ClinicRecyclerAdapter(ClinicRecordActivity.this, mClinicRv));
        DossierDataSource<List<ClinicRecordBean>> source = new DossierDataSource<>();
        source.setListener(new DossierDataSource.IloadDatas() {
            @Override
            public void onLoad(int page, boolean refresh) {
                loadRecords(page, refresh);
            }
        });
        // Connects the data source so the helper's refresh and load-more requests go to
        // loadRecords.
        mvcHelper.setDataSource(source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder after the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}

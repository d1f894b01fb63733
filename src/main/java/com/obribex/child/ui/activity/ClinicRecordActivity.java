/*
 * Shows the user's clinic visit records in a pull-to-refresh paged list. initPtrFrameLayout builds
 * the header, the list layout, an MVCUltraHelper, the adapter and a DossierDataSource whose load
 * requests go to loadData. loadData asks ClinicApi for 10 records per page. It hands the reply
 * back to the helper as a refresh or a load-more, following the flag the data source passed in.
 * initPtrFrameLayout runs before any load, because loadData's callbacks use mMVCHelper.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.ClinicRecyclerAdapter;
import com.obribex.child.ui.adapter.DividerItemDecoration;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 就诊记录
 */
public class ClinicRecordActivity extends EBBaseActivity{

    @BindView(R.id.top_bar)
    CustomTitleBar mTopBar;
    @BindView(R.id.clinic_rv)
    RecyclerView mClinicRv;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the adapter, the data source and the refresh layout together. It is created in
     * initPtrFrameLayout.
     */
    private MVCHelper<List<ClinicRecordBean>> mMVCHelper;
    /**
     * Assigned and cleared by ClinicRecordActivity_Thunder.
     */
    @RpcService
    ClinicApi mClinicApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        initPtrFrameLayout();
        doClinicQuery();
        mTopBar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button leaves through finishWithReload instead of a plain finish.
                finishWithReload(null, true);
            }
        });
    }

    private void doClinicQuery(){
        DossierDataSource<List<ClinicRecordBean>> dataSource = new DossierDataSource<>();
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int a, boolean result) {
                loadData(a, result);
            }
        });
    }

    /**
     * pagerId comes from the data source. result is true for a pull-to-refresh and false for
     * loading the next page; it picks which helper call receives the reply. The page size is fixed
     * at 10.
     */
    private void loadData(int pagerId,final boolean result){
        mClinicApi.doClinicRecordsQuery(10, pagerId, new RpcServiceMassCallbackAdapter<List<ClinicRecordBean>>(ClinicRecordActivity.this) {
            @Override
            public void success(List<ClinicRecordBean> clinicRecordBeans) {
                if (result) {
                    mMVCHelper.resultRefresh(clinicRecordBeans, null);
                } else {
                    mMVCHelper.resultloadMore(clinicRecordBeans, null);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // A failure is reported through the result call that matches the request.
                if (result) {
                    mMVCHelper.resultRefresh(null, null);
                } else {
                    mMVCHelper.resultloadMore(null, null);
                }
            }
        });
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header1 = new PtrClassicDefaultHeader(this);
        header1.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header1);
        // The header is also registered as a UI handler so it follows the pull and refresh states
        // it displays.
        mPtrFrameLayout.addPtrUIHandler(header1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mClinicRv.setLayoutManager(linearLayoutManager);
        mClinicRv.addItemDecoration(new DividerItemDecoration(20));
        mMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        ClinicRecyclerAdapter clinicRecyclerAdapter = new ClinicRecyclerAdapter(ClinicRecordActivity.this,mClinicRv);
        mMVCHelper.setAdapter(clinicRecyclerAdapter);
        DossierDataSource<List<ClinicRecordBean>> dataSource = new DossierDataSource<>();
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int a, boolean result) {
                loadData(a, result);
            }
        });
        // Attaching the data source lets the helper call loadData for both refreshes and further
        // pages.
        mMVCHelper.setDataSource(dataSource);
    }
}

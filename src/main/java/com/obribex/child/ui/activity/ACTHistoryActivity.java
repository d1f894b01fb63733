/*
 * Shows a paged, pull-to-refresh list of past ACT self-test records. onCreate puts an
 * ACTHistoryAdapter on the RecyclerView and hands the pull-to-refresh layout, the page size and
 * the adapter to MVCCommonUltraHelper. The helper calls back into loadDatass with a page index and
 * a refresh flag. loadDatass asks DiseaseselftestApi for that page and reports either the item
 * count or the failure back to the same helper. The view fields are filled by
 * ACTHistoryActivity_ViewBinding and the API field by ACTHistoryActivity_Thunder.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.api.DiseaseselftestApi;
import com.obribex.child.ui.adapter.ACTHistoryAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.SelfExamStreamForm;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class ACTHistoryActivity extends EBBaseActivity {
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    private MVCCommonUltraHelper<ArrayList<SelfExamStreamForm>, SelfExamStreamForm> mSelfExamStreamFormMVCHelper;

    @RpcService
    DiseaseselftestApi mDiseaseselftestApi;

    private ACTHistoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acthistory);
        setTitle("历史ACT评测");
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ACTHistoryAdapter(context);
        recyclerview.setAdapter(adapter);
        // pageSize is an instance field, so its initializer has already set it to 10 before
        // onCreate runs. The same value goes to the helper here and to every request in
        // loadDatass, which keeps the helper's paging in step with the server pages.
        mSelfExamStreamFormMVCHelper = new MVCCommonUltraHelper<ArrayList<SelfExamStreamForm>, SelfExamStreamForm>(ptrFrameLayout, pageSize, new MVCCommonUltraHelper.IloadDatas() {

            @Override
            public void loadDatas(int pageIndex, boolean isRefresh) {
                loadDatass(pageIndex, isRefresh);
            }
        }, adapter, context);
        mSelfExamStreamFormMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        // Called last, after the adapter and the empty-state icon are set, so the helper refreshes
        // against the finished setup.
        mSelfExamStreamFormMVCHelper.refresh();
    }
    int pageSize=10;

    /**
     * resultRefresh is final because the anonymous callback captures it and passes it back to the
     * helper.
     */
    private void loadDatass(int pageIndex, final boolean resultRefresh) {

        mDiseaseselftestApi.doKnowRecommendRequest(pageIndex, pageSize, new RpcServiceMassCallbackAdapter<ArrayList<SelfExamStreamForm>>(context) {
            @Override
            public void success(ArrayList<SelfExamStreamForm> selfExamStreamForms) {
                // A null list is reported as zero items instead of failing on size(); a full page
                // of 10 records reports 10 to the helper.
                mSelfExamStreamFormMVCHelper.onReqSuccess(selfExamStreamForms == null ? 0 : selfExamStreamForms.size(), selfExamStreamForms, resultRefresh);
            }

            @Override
            public void failed(String resultCode, String reason) {
                // Only the refresh flag goes to the helper; resultCode and reason are dropped
                // here.
                mSelfExamStreamFormMVCHelper.failed(resultRefresh);
            }
        });
    }

    /**
     * Opens the screen with no extras, so every call shows the same history list.
     */
    public static void startActivity(Context context) {
        IntentClass intent = new IntentClass();
        intent.bindIntent(context, ACTHistoryActivity.class);
        ActivityHelper.startActivity(intent);
    }
}

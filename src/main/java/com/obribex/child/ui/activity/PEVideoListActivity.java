/*
 * Shows a paged list of patient education videos with pull-to-refresh, loaded through
 * AdvertorialApi. onCreate runs initSteps, which reaches initOthers to build the pull-to-refresh
 * helper first and then the data source and adapter it needs, before starting a refresh. The data
 * source calls back with a page number, the RPC result returns through
 * patientEduVideoServiceCallback, and that callback advances the page counter and hands the list
 * to the helper as a refresh or a load-more. Tapping a video opens HTML5WebViewVideoActivity with
 * its detail URL and share data.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AdvertorialApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.PEVideoRVAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.annotations.RpcService;

public class PEVideoListActivity extends EBBaseActivity {

    /**
     * Number of items requested per page; a result shorter than this is treated as the final page.
     */
    private final static int PAGE_SIZE = 10;

    @BindView(R.id.header_left_iv)
    ImageView               mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView                mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView                mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView               mHeaderRightIv;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    private PEVideoRVAdapter mPEVideoRVAdapter;

    private MVCHelper<List<PatientEducationVideoBean>> mInquiryMVCHelper;

    @RpcService
    AdvertorialApi mAdvertorialApi;
    /**
     * Taken from the "STRING0" extra that startActivity adds only when the keyword is non-empty,
     * so it can be null.
     */
    private String keyward;
    /**
     * Created lazily in initPatientEduVideoRecyclerView and read by the RPC callback to track the
     * current page.
     */
    private DossierDataSource<List<PatientEducationVideoBean>> mInquiryDataSource = null;

    /**
     * Remembers whether the request in flight is a refresh, so the shared callback knows whether
     * to replace or append the list.
     */
    private boolean                                        mInquiryResultRefresh          = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy);
        keyward = getIntent().getStringExtra("STRING0");
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("视频教程");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
        initPatientEduVideoRecyclerView();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }


    /**
     * Attaches a classic header to the pull-to-refresh frame, closes it over 800 ms and gives the
     * list a vertical LinearLayoutManager.
     */
    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout ptrFrameLayout, RecyclerView recyclerView) {
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrHeader.setLastUpdateTimeRelateObject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initPtrFrameLayout() {
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        // The helper must exist before initPatientEduVideoRecyclerView runs, because that method
        // sets its data source and adapter and calls refresh on it.
        mInquiryMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mInquiryMVCHelper.setEmptyDrawableRes(R.drawable.image_net_error);
    }

    private void initPatientEduVideoRecyclerView() {
        // Data source and adapter are created only when absent, so repeated calls keep the
        // existing instances and just trigger another refresh.
        if (mInquiryDataSource == null) {
            mInquiryDataSource = new DossierDataSource<>();
            mInquiryDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, boolean isRefresh) {
                    // Only a refresh shows the progress dialog; load-more requests run without it,
                    // and both paths dismiss it in the callback.
                    mInquiryResultRefresh = isRefresh;
                    if (isRefresh) {
                        showProgressDialog("正在加载");
                    }
                    // Requests page number page with PAGE_SIZE items; the response reaches
                    // patientEduVideoServiceCallback asynchronously.
                    mAdvertorialApi.getPatientEducationVideoList(page, PAGE_SIZE, patientEduVideoServiceCallback);
                }
            });
        }
        mInquiryMVCHelper.setDataSource(mInquiryDataSource);
        if (mPEVideoRVAdapter == null) {
            mPEVideoRVAdapter = new PEVideoRVAdapter(this, mHealthPolicyRecyclerView);
            mPEVideoRVAdapter.setOnItemClickListener(new OnItemClickListener<PatientEducationVideoBean>() {
                @Override
                public void onItemClick(View view, PatientEducationVideoBean videoBean) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // With an empty detailUrl the bundle stays empty, but the video activity is
                    // still started with no URL or share data.
                    if (!TextUtils.isEmpty(videoBean.detailUrl)) {
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", videoBean.detailUrl);
                        ShareInfoBean shareInfo = new ShareInfoBean();
                        shareInfo.shareTitle = videoBean.title;
                        shareInfo.shareDescription = videoBean.shareDescription;
                        shareInfo.shareMediaUrl = videoBean.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE", shareInfo);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(PEVideoListActivity.this.context, HTML5WebViewVideoActivity.class);
                    PEVideoListActivity.this.context.startActivity(intent);
                }
            });
            mInquiryMVCHelper.setAdapter(mPEVideoRVAdapter);
        }

        // Starts the first load, which reaches loadDatas with isRefresh set by the helper.
        mInquiryMVCHelper.refresh();
    }



    /**
     * Built during field initialisation with the context field as it is at that moment, and shared
     * by every page request.
     */
    private RpcServiceMassCallbackAdapter<List<PatientEducationVideoBean>> patientEduVideoServiceCallback = new RpcServiceMassCallbackAdapter<List<PatientEducationVideoBean>>(
            context) {
        @Override
        public void success(List<PatientEducationVideoBean> patientEducationVideoList) {
            dismissProgressDialog();
            // A null or short page, for example 7 items against PAGE_SIZE 10, jumps the counter to
            // getMaxPage(); a full page of 10 moves it on by one.
            if (patientEducationVideoList == null || patientEducationVideoList.size() < PAGE_SIZE) {
                mInquiryDataSource.setMpage(mInquiryDataSource.getMaxPage());
            } else {
                mInquiryDataSource.setMpage(mInquiryDataSource.getMpage() + 1);
            }
            // Reads the flag stored by the latest loadDatas call, so overlapping refresh and
            // load-more requests could be routed by the wrong mode.
            if (mInquiryResultRefresh) {
                mInquiryMVCHelper.resultRefresh(patientEducationVideoList, null);
            } else {
                mInquiryMVCHelper.resultloadMore(patientEducationVideoList, null);
            }
        }

        @Override
        public void failed(String errValue, String getMessage) {
            // The base failed handler runs first; this override only adds closing the progress
            // dialog.
            super.failed(errValue, getMessage);
            dismissProgressDialog();
        }
    };

    public static void startActivity(Context context, String keyward) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, PEVideoListActivity.class);
        // The keyword is added only when non-empty, which leaves the "STRING0" extra absent rather
        // than empty.
        if (!TextUtils.isEmpty(keyward)) ic.addString("STRING0", keyward);
        ActivityHelper.startActivity(ic);
    }
}

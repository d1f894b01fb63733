/*
 * Shows a paged, pull-to-refresh list of patient education videos and opens a web video screen
 * when one is tapped. onCreateView binds the views, injects the RPC API, builds the
 * pull-to-refresh header and helper, and then wires up a data source. That source's loader
 * requests PAGE_SIZE items per page and hands each result to the helper as either a refresh or a
 * load-more. The helper, data source and adapter are shared fields, and the helper must exist
 * before initPatientEduVideoRecyclerView runs.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AdvertorialApi;
import com.obribex.commons.common.adapter.PEVideoRVAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class VideoTutorialFragment extends EBBaseFragment {

    /**
     * Page size sent with each request, and also the threshold used to decide that the last page
     * was reached.
     */
    private final static int PAGE_SIZE = 10;


    /**
     * Set by Thunder.bind in onCreateView and set to null by Thunder.unbind in onDestroyView.
     */
    @RpcService
    AdvertorialApi mAdvertorialApi;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    private MVCHelper<List<PatientEducationVideoBean>> mVideoTutorialMVCHelper;
    /**
     * Created once, together with its loader, and kept across view recreation by the null check in
     * initPatientEduVideoRecyclerView.
     */
    private DossierDataSource<List<PatientEducationVideoBean>> mVideoTutorialDataSource = null;

    private PEVideoRVAdapter mPEVideoRVAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler_view, container, false);
        // ButterKnife fills mPtrFrameLayout and mHealthPolicyRecyclerView here, and both init
        // calls below read them, so this must come first.
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        // Must run before the recycler setup, which calls methods on the helper created here.
        initPtrFrameLayout();
        initPatientEduVideoRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors Thunder.bind in onCreateView; VideoTutorialFragment_Thunder releases the
        // fragment's RPC clients and clears mAdvertorialApi.
        Thunder.unbind(this);
    }

    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout ptrFrameLayout, RecyclerView pillRecordRv) {
        // If any argument is null, all setup is skipped, leaving the layout without a header and
        // the list without a layout manager.
        if (context == null || ptrFrameLayout == null || pillRecordRv == null){
            return;
        }

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);

        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setDurationToCloseHeader(800);
        // Ties the header's last-update time to this fragment object.
        header.setLastUpdateTimeRelateObject(this);


        // Lays the video rows out as a vertical list.
        pillRecordRv.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initPtrFrameLayout() {
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        mVideoTutorialMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mVideoTutorialMVCHelper.setEmptyDrawableRes(R.drawable.image_net_error);
    }

    private void initPatientEduVideoRecyclerView() {
        if (mVideoTutorialDataSource == null) {
            mVideoTutorialDataSource = new DossierDataSource<>();
            // Replaces the drawable set in initPtrFrameLayout, but only on first setup; a later
            // view creation skips this block and keeps image_net_error.
            mVideoTutorialMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
            mVideoTutorialDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int page, final boolean resultRefresh) {
                    // The page number comes from the data source, and the callback below updates
                    // that counter before handing the rows to the helper.
                    mAdvertorialApi.getPatientEducationVideoList(page, PAGE_SIZE, new RpcServiceMassCallbackAdapter<List<PatientEducationVideoBean>>(context) {
                        @Override
                        public void success(List<PatientEducationVideoBean> patientEducationVideoBeans) {
                            // A null or short page counts as the last one: with PAGE_SIZE 10, a
                            // reply of 7 rows sets the page to getMaxPage(), while 10 rows move
                            // page 3 on to 4.
                            if (patientEducationVideoBeans == null || patientEducationVideoBeans.size() < PAGE_SIZE) {
                                mVideoTutorialDataSource.setMpage(mVideoTutorialDataSource.getMaxPage());
                            } else {
                                mVideoTutorialDataSource.setMpage(mVideoTutorialDataSource.getMpage() + 1);
                            }
                            if (resultRefresh) {
                                // A null result is passed on as an empty list, so on success the
                                // helper always receives a list.
                                mVideoTutorialMVCHelper.resultRefresh(patientEducationVideoBeans == null ? new ArrayList<PatientEducationVideoBean>(0) : patientEducationVideoBeans, null);
                            } else {
                                mVideoTutorialMVCHelper.resultloadMore(patientEducationVideoBeans == null ? new ArrayList<PatientEducationVideoBean>(0) : patientEducationVideoBeans, null);
                            }
                        }


                        @Override
                        public void failed(String errcode, String errmsg) {
                            // Base failure handling runs first; then the helper receives null,
                            // unlike on success, where null becomes an empty list.
                            super.failed(errcode, errmsg);
                            if (resultRefresh) {
                                mVideoTutorialMVCHelper.resultRefresh(null, null);
                            } else {
                                mVideoTutorialMVCHelper.resultloadMore(null, null);
                            }

                        }

                    });
                }
            });

        }


        // Data source, adapter and then refresh() are applied to the helper in this order, so
        // refresh runs with both attached.
        mVideoTutorialMVCHelper.setDataSource(mVideoTutorialDataSource);

        if (mPEVideoRVAdapter == null) {
            mPEVideoRVAdapter = new PEVideoRVAdapter(context, mHealthPolicyRecyclerView);
            mPEVideoRVAdapter.setOnItemClickListener(new OnItemClickListener<PatientEducationVideoBean>() {
                @Override
                public void onItemClick(View view, PatientEducationVideoBean data) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Without a detail URL the activity still starts, but with an empty bundle and
                    // no share info.
                    if (!TextUtils.isEmpty(data.detailUrl)) {
                        // The URL is stored under "BUNDLE_SERIALIZABLE" and the share details
                        // under "SERIALIZABLE"; whatever reads these extras must use the same
                        // keys.
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", data.detailUrl);


                        // Share title, description and media URL are copied from the tapped video.
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.shareTitle = data.title;
                        shareInfoBean.shareDescription = data.shareDescription;
                        shareInfoBean.shareMediaUrl = data.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    }

                    intent.putExtras(bundle);

                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        mVideoTutorialMVCHelper.setAdapter(mPEVideoRVAdapter);
        mVideoTutorialMVCHelper.refresh();
    }

}

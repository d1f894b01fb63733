/*
 * Shows a paged health record list in a HealthInfoAdapter, with pull-to-refresh, load-more at the
 * bottom, and disease tabs that filter the list. The adapter asks for pages through its Loading
 * callback, which calls getHealthInfo; that requests the records for the current mDiseaseId and
 * userId and hands the result or failure back to the adapter. Arguments come from one of two
 * factories and are read in onCreate; views and mHealthRecordApi are bound in onCreateView before
 * initList runs.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthInfoAdapter;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthRecordInfo;
import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 健康档案
 */
public class HealthInfoFragment extends EBBaseFragment {
    /**
     * Disease filter sent with each request; null until a tab is selected, then the selected tab's
     * tag.
     */
    public String mDiseaseId;
    public String userId;
    @RpcService
    HealthRecordApi mHealthRecordApi;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    HealthInfoAdapter mHealthInfoAdapter;
    @BindView(R.id.add_btn)
    Button add_btn;
    public String mSessionId;
    /**
     * Both start at -1, but onCreate overwrites them from the arguments whenever arguments exist.
     */
    public int mSessionStatus=-1;
    public int mSessionSubStatus=-1;

    /**
     * Session variant: leaves "STRING" unset, so userId reads back as null.
     */
    public static HealthInfoFragment newInstance(int status,String sessionId,int connecterType){
        HealthInfoFragment mHealthInfoFragment=new HealthInfoFragment();
        Bundle args=new Bundle();
        args.putInt("status", status);
        args.putString("sessionId",sessionId);
        args.putInt("sessionSubStatus",connecterType);
        mHealthInfoFragment.setArguments(args);
        return mHealthInfoFragment;
    }

    /**
     * User variant: sets status to -1 but not "sessionSubStatus", which onCreate then reads as 0,
     * Bundle.getInt's default, instead of -1.
     */
    public static HealthInfoFragment newInstance(String userId) {
        HealthInfoFragment mHealthInfoFragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putString("STRING", userId);
        args.putInt("status",-1);
        mHealthInfoFragment.setArguments(args);
        return mHealthInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            userId = getArguments().getString("STRING");
            mSessionStatus = getArguments().getInt("status");
            mSessionId=getArguments().getString("sessionId");
            mSessionSubStatus=getArguments().getInt("sessionSubStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_info, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        initList();
        return view;
    }

    /**
     * isRefresh is captured by the callback, so each response is applied in the mode it was
     * requested in; only a refresh replaces the record info held by the adapter before the list
     * rows are passed on.
     */
    private void getHealthInfo(int pageIndex, int pageSize, boolean isRefresh) {
        showProgressDialog("加载中");
        mHealthRecordApi.doGetHealthRecordList(pageIndex, pageSize, mDiseaseId, userId, new RpcServiceCallbackAdapter<HealthRecordInfo>(context) {
            @Override
            public void success(HealthRecordInfo healthRecordInfo) {
                dismissProgressDialog();
                if (isRefresh) {
                    mHealthInfoAdapter.setHealthRecordInfo(healthRecordInfo);
                }
                mHealthInfoAdapter.onReqSuccess(healthRecordInfo.electronicHealthRecordS, isRefresh);
            }

            @Override
            public void failed(String statusCode, String errorMessage) {
                super.failed(statusCode, errorMessage);
                dismissProgressDialog();
                mHealthInfoAdapter.onFailed(isRefresh);
            }
        });
    }

    private void initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Every page request the adapter makes through this Loading callback goes to getHealthInfo
        // with its page index, size and refresh flag.
        mHealthInfoAdapter = new HealthInfoAdapter(context,this, mSessionStatus, mSessionSubStatus, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pageIndex, int pageSize, boolean isRefresh) {
                getHealthInfo(pageIndex, pageSize, isRefresh);
            }
        });
        // The adapter gets the refresh frame, since getHealthInfo's callbacks never call
        // refreshComplete themselves.
        mHealthInfoAdapter.setPtrFrameLayout(mPtrFrameLayout);
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        mPtrClassicHeader.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(mPtrClassicHeader);
        mPtrFrameLayout.addPtrUIHandler(mPtrClassicHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHealthInfoAdapter.refresh();
            }
        });
        mRecyclerView.setAdapter(mHealthInfoAdapter);

        // Initial load runs right after the adapter is attached.
        mHealthInfoAdapter.refresh();
        mHealthInfoAdapter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is cast to String and used as the new disease filter before the list
                // reloads through refresh(false).
                mDiseaseId = (String) tab.getTag();
                mHealthInfoAdapter.refresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading pauses while the list moves and resumes once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                // Direction 1 means downward, so the next page is requested only when scrolling
                // has stopped at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mHealthInfoAdapter.loadMore();
                }
            }
        });
        // The add button is hidden in every case.
        add_btn.setVisibility(View.GONE);
    }

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void refresh() {
        if (mHealthInfoAdapter != null) {
            mHealthInfoAdapter.refresh();
        }
    }


}

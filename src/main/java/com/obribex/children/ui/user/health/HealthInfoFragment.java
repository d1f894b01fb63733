/*
 * Shows a paged list of health records for one record type, in a RecyclerView wrapped by a
 * pull-to-refresh frame. The adapter drives paging: its Loading callback calls loadHealthRecords,
 * which requests a page through the api field and hands the result or the failure back to the
 * adapter. A refresh starts on first display, on pull-down, on tab selection, on an OK activity
 * result and on each push message received. recordType is shared state: it is read from the
 * arguments in onCreate and replaced on tab selection, so each request uses the current tab. The
 * api field and the views must be bound in onCreateView before initViews runs.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.children.ui.user.adapter.HealthInfoAdapter;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthInfoFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener{

    @RpcService
    HealthRecordApi api;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    HealthInfoAdapter adapter;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Record type sent with every page request; it stays null when the fragment has no arguments.
     */
    private java.lang.String recordType;

    /**
     * Puts recordType in the arguments bundle so that it survives fragment recreation and onCreate
     * can read it back.
     */
    public static HealthInfoFragment newInstance(String recordType, String userId) {
        HealthInfoFragment fragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putString("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recordType = getArguments().getString("recordType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for push messages under the value 15; onDestroy unregisters with the same
        // value, so the two calls must stay in step.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 15);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.obribex.mass.R.layout.fragment_health_info, container, false);
        // The unbinder is kept in the inherited bind field.
        bind = ButterKnife.bind(this, inflate);
        // Fills api before initViews runs, so it is set before any page request made from there.
        Thunder.bind(this);
        initViews();
        return inflate;
    }

    private void loadHealthRecords(int pageIndex, int pageSize, final boolean refresh) {
        showProgressDialog("加载中");
        api.doGetHealthRecordList(pageIndex,pageSize,this.recordType,null,new RpcServiceMassCallbackAdapter<HealthRecordInfo>(context){
            @Override
            public void success(HealthRecordInfo healthRecordInfo) {
                onRecordInfoLoaded(healthRecordInfo);
            }

            public void onRecordInfoLoaded(HealthRecordInfo healthRecordInfo) {
                dismissProgressDialog();
                // The whole record info is replaced only on a refresh; each page passes its
                // electronicHealthRecordS list with the refresh flag, so the adapter can tell the
                // first page from later ones.
                if(refresh){
                    adapter.setHealthRecordInfo(healthRecordInfo);
                }
                adapter.onReqSuccess(healthRecordInfo.electronicHealthRecordS,refresh);
            }

            @Override
            public void failed(String exceptionCode, String msg) {
                // The dialog is closed before the base failure handling, and the adapter is told
                // whether the failed request was a refresh.
                dismissProgressDialog();
                super.failed(exceptionCode, msg);
                adapter.onFailed(refresh);
            }
        });
    }

    private void initViews() {
        // 准备布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter's Loading callback is the only caller of loadHealthRecords, so the adapter
        // decides the page index and size.
        adapter = new HealthInfoAdapter(context,this, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int pageIndex, int pageSize, boolean refresh) {
                loadHealthRecords(pageIndex,pageSize,refresh);
            }
        });
        adapter.setPtrFrameLayout(mPtrFrameLayout);
        // 下拉刷新
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last update time to this fragment.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.refresh();
            }
        });
        mRecyclerView.setAdapter(adapter);
        // First load when the view is created.
        adapter.refresh();
        adapter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab tag must be a String or the cast throws; recordType is set before the
                // refresh so the new request uses the selected type.
                recordType= (String) tab.getTag();
                adapter.refresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading is paused while the list moves and resumed once it stops,
                // which keeps scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                // canScrollVertically with direction 1 is false once the bottom is reached, so the
                // next page is asked for only when scrolling has stopped at the end of the list.
                if(newState == RecyclerView.SCROLL_STATE_IDLE&& !ViewCompat.canScrollVertically(recyclerView, 1)){
                    adapter.loadMore();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; the request code is not checked.
        if(resultCode== Activity.RESULT_OK){
            adapter.refresh();
        }
    }

    @OnClick(com.obribex.mass.R.id.add_btn)
    public void onClick() {
        // Launched from the fragment, so the result comes back to onActivityResult here.
        PerfectReserveInformationActivity.launchForResultFromFragment(this);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // adapter is null until onCreateView has run, while messages can arrive from onAttach on.
        if(adapter!=null){
            adapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onAttach.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 15);
    }
}

/*
 * Shows a paged list of user evaluations for the doctor passed in the "doctor" extra. The
 * pull-to-refresh header hands refreshes to the recycler view's onRefresh. The recycler view's
 * load-more callback sends a QUERYEVALUATION request. That request carries the doctor id plus the
 * page number and page size the recycler view keeps. Results and errors go back to the recycler
 * view, and the header is closed in both cases.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.CommentAdapter;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 用户评价
 */
public class CommentActivity extends EBBaseActivity {
    PtrFrameLayout refreshLayout;
    EBRecyclerView recyclerView;
    CommentAdapter adapter;
    TextView titleView;
    DoctorDTO doctor;

    boolean loaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The doctor extra is read here, before the layout is set up, so it is in place before any
        // page request is built.
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_comment);
    }

    /**
     * With no extras, finish() is requested but onCreate still goes on to set the layout, and
     * doctor stays null. With a null intent, nothing is done at all.
     */
    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                finish();
            }else {
                doctor = (DoctorDTO) bundle.getSerializable("doctor");
            }
        }
    }

    @Override
    protected void initWidgets() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // After refreshComplete, the header takes 800 ms to slide closed.
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        // The header is also registered as a UI handler so it follows the pull, refresh and
        // complete states of the frame.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library helper lets a pull start only when the content cannot scroll further
                // up, so pulling mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recyclerView.onRefresh();
            }
        });
        recyclerView = (EBRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layout);
        recyclerView.setLoadMore(new EBLoadMore(){

            @Override
            public void LoadMore() {
                onLayoutChanged();
            }
        });
        adapter = new CommentAdapter(context);
        recyclerView.setAdapter(adapter);
        // This starts a refresh through the handler above as soon as the widgets exist, so the
        // screen loads without a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests one page of evaluations. Both outcomes call refreshComplete so the header never
     * stays open. On success the list goes to dealData; on failure the recycler view is told
     * through LoadError.
     */
    private void onLayoutChanged() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYEVALUATION, new ReqCallBack<List<EvaluationDTOList>>() {
            @Override
            public void onReqSuccess(List<EvaluationDTOList> result, String resultDesc) {
                recyclerView.dealData(result);
                refreshLayout.refreshComplete();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                refreshLayout.refreshComplete();
                recyclerView.LoadError();
            }
        },getVisibleHeight());
    }

    /**
     * Paging state lives in the recycler view, so each request asks it for the current values. For
     * example, page 2 with size 10 is sent as "2" and "10".
     */
    private RequestParams getVisibleHeight(){
        RequestParams parms = new RequestParams();
        parms.addRequestParameter("doctorId", doctor.getId());
        parms.addRequestParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
        parms.addRequestParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
        return parms;
    }

    @Override
    protected void initEvents() {
        setTitle("用户评价");
    }
}

/*
 * Shows a doctor's dynamics as a paged, pull-to-refresh list. The doctor id and a head image URL
 * arrive through the launch intent, and the URL is handed to the adapter. Each page is fetched
 * with the doctor id plus the list's current page number and size. Pulling down asks the list to
 * refresh, and the list's load-more hook sends the request. Results or errors go back to the list,
 * and the refresh header is closed either way.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.CommentAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class CommentActivity extends EBBaseActivity {
    EBRecyclerView<DoctorDetail.DoctorDynamicsVO> recyclerView;

    PtrFrameLayout ptrFrameLayout;

    TextView txtTitle;
    CommentAdapter mAdapter;
    private String mDoctorId;
    /**
     * Passed to the adapter in initOthers, so it must already be read from the intent before that
     * runs.
     */
    String headUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_comment);
        initSteps();
    }
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys match what startActivity writes: the doctor id under "STRING" and the head
        // URL in the first extra string slot.
        mDoctorId = mIntentClass.getString("STRING");
        headUrl = mIntentClass.getString1();
    }

    @Override
    protected void initOthers() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last-updated time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // After refreshComplete, the header takes 800 ms to close.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        // recyclerView is read only when a refresh begins, and that first happens after it is
        // assigned below.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content is at its top and can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recyclerView.onRefresh();
            }
        });

        recyclerView = (EBRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                queryUserEvaluations();
            }
        });
        // The adapter gets the head URL read from the intent.
        mAdapter = new CommentAdapter(context,headUrl);
        recyclerView.setAdapter(mAdapter);
        // This call stays last because it starts the first refresh, which needs the list and its
        // adapter in place.
        ptrFrameLayout.autoRefresh();

    }

    /**
     * Fetches one page. On success the list merges it through dealData, and on failure it shows
     * its load error. In both cases the pull header is closed so it does not stay open.
     */
    private void queryUserEvaluations(){
        ReqManager.getInstance(context).sendRequest(ReqEnum.DOCTORDYNAMICSGETLIST, new ReqCallBack<List<DoctorDetail.DoctorDynamicsVO>>() {
            @Override
            public void onReqSuccess(List<DoctorDetail.DoctorDynamicsVO> result, String Msg) {
                recyclerView.dealData(result);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                recyclerView.LoadError();
            }
        },getQueryParamBody());
    }


    /**
     * Builds the query from the current list state. For example, doctor "42" on page 2 of size 10
     * gives doctorId=42, pageNo=2, pageSize=10. The page values are whatever the list reports when
     * the request is sent.
     */
    private RequestParams getQueryParamBody() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("doctorId", mDoctorId);
        params.addQueryStringParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
        return params;
    }


    @Override
    protected void bindUI() {
        setTitle("最新动态");
    }



    /**
     * Launches the screen. str is the doctor id that initExtraIntentData reads back.
     */
    public static void startActivity(Context mContext, String str,String headUrl){
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString("STRING",str);
        mIntentClass.addString1(headUrl);
        mIntentClass.bindIntent(mContext, CommentActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

}

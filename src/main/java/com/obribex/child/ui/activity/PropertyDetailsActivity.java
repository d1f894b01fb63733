/*
 * Shows a paged list of account records in one of two modes chosen by the "type" extra:
 * transaction details with a summary, or coin details with a count passed in under "hasmsg". A
 * pull-to-refresh frame wraps the recycler view and is disabled with setEnabled(false);
 * autoRefresh at the end of onCreate starts the first load. Paging goes through loadDataFromNet,
 * which sends the recycler's page number and size to the endpoint for the active mode and hands
 * results back to the recycler.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.AccountTransactionRecordsAdapter;
import com.obribex.child.ui.component.TradRecordLayout;
import com.obribex.child.ui.entity.EBSummaryInfo;
import com.obribex.child.ui.entity.EBTradRecord;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PropertyDetailsActivity extends EBBaseActivity {

    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    EBRecyclerView recyclerView;
    AccountTransactionRecordsAdapter adapter;
    EBSummaryInfo summaryInfo;
    boolean eBenCoin=false;
    String eBenCoinCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // A missing "type" extra defaults to 0 and opens transaction details; in coin mode the
        // count is null if "hasmsg" is absent.
        if(getIntent().getIntExtra("type", 0)==0){
            setTitle("交易明细");
        }else{
            setTitle("金币明细");
            eBenCoin=true;
            eBenCoinCount = getIntent().getStringExtra("hasmsg");
        }
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // Only in transaction mode, and only while no summary is held, is the cache read,
            // which then starts the network summary query; later refreshes keep the summary
            // already held.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(!eBenCoin) {
                    if (summaryInfo == null) {
                        loadDataFromCache();
                    }
                }
                recyclerView.onRefresh();
            }
        });
        ptrFrameLayout.setEnabled(false);
        recyclerView.setPtrFrameLayout(ptrFrameLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Built after the mode fields are set, so the adapter receives the final eBenCoin flag and
        // count.
        adapter = new AccountTransactionRecordsAdapter(context,eBenCoin,eBenCoinCount);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                loadDataFromNet();
            }
        });
        ptrFrameLayout.autoRefresh();
    }


    private void loadTradRecordDataFromNet() {
       if( LoginManager.getInstance().isLogin()) {
           ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYACCOUNTSUMMARYINFO, new ReqCallBack<EBSummaryInfo>() {
               @Override
               public void onReqSuccess(final EBSummaryInfo result, String successMsg) {
                   summaryInfo = result;
                   dealData(result);
               }

               @Override
               public void onReqFailed(String errMsg) {

               }
           }, true);
       }
    }


    public void loadDataFromCache() {
        if(LoginManager.getInstance().isLogin()) {
            // The network summary query runs even when the cached value is null, so a first run
            // still fetches a summary; dealData simply skips the null.
            TaskManager.getInstance(context).queryCache(TradRecordLayout.cacheName, new CacheStrGetTask.CacheStringListener<EBSummaryInfo>() {
                @Override
                public void onCacheStringFinish(final EBSummaryInfo result) {
                    summaryInfo = result;
                    dealData(result);
                    loadTradRecordDataFromNet();
                }
            });
        }
    }


    /**
     * Needs both a result and an adapter, and marks only position 0 as changed after handing over
     * the summary.
     */
    private void dealData(EBSummaryInfo result){
        if (null != result && null != adapter){
            adapter.setSummaryInfo(result);
            adapter.notifyItemChanged(0);
        }
    }




    private RequestParams getRequestParams(){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
        return params;
    }


    /**
     * Both branches close the refresh header on success and on failure, except that the
     * transaction branch skips this on failure once the activity is finishing.
     */
    private void loadDataFromNet(){
        RequestParams requestParams = getRequestParams();
        if(eBenCoin){
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYEBENCOINCORDS, new ReqCallBack<List<EBTradRecord>>() {
                @Override
                public void onReqSuccess(List<EBTradRecord> result, String successMsg) {
                    ptrFrameLayout.refreshComplete();
                    recyclerView.dealData(result);
                }

                @Override
                public void onReqFailed(String errMsg) {
                    ptrFrameLayout.refreshComplete();
                }
            },requestParams);
        }else {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
                @Override
                public void onReqSuccess(List<EBTradRecord> result, String successMsg) {
                    ptrFrameLayout.refreshComplete();
                    recyclerView.dealData(result);
                }

                @Override
                public void onReqFailed(String errMsg) {
                    if(!isFinishing()){
                        ptrFrameLayout.refreshComplete();
                    }
                }
            },requestParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

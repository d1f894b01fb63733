/*
 * Shows either account transaction records or coin records, chosen by the intent's "type" extra,
 * in a recycler view inside a pull-to-refresh frame. Pulling down clears the list through the
 * recycler view's own refresh. In transaction mode it first loads the account summary from the
 * cache and then from the network, once per screen while none is held. Load-more requests the
 * recycler view's current page, and each answer goes to dealData. Every answer, success or
 * failure, ends the frame's refresh state.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.AccountTransactionRecordsAdapter;
import com.obribex.mass.ui.component.TradRecordLayout;
import com.obribex.mass.ui.entity.EBSummaryInfo;
import com.obribex.mass.ui.entity.EBTradRecord;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PropertyDetailsActivity extends EBBaseActivity {
    @Bind(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.recyclerview)
    EBRecyclerView recyclerView;
    AccountTransactionRecordsAdapter adapter;
    /**
     * Set once in onCreate from the "type" extra; any value other than 0 selects coin mode.
     */
    boolean isCoinMode = false;
    /**
     * Extra "hasmsg", read only in coin mode and handed to the adapter.
     */
    String hasMsg;
    /**
     * Latest account summary; while it is null, each pull-to-refresh in transaction mode loads it
     * again.
     */
    EBSummaryInfo summaryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        ButterKnife.bind(this);


        // Mode and hasMsg must be decided before the adapter is built, because both go into its
        // constructor.
        if (getIntent().getIntExtra("type", 0) == 0) {
            setTitle("交易明细");
        } else {
            setTitle("金币明细");
            isCoinMode = true;
            hasMsg = getIntent().getStringExtra("hasmsg");
        }

        PtrClassicDefaultHeader ptrClassicViewHeader = new PtrClassicDefaultHeader(context);
        ptrClassicViewHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrClassicViewHeader);
        ptrFrameLayout.addPtrUIHandler(ptrClassicViewHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Coin mode never loads the summary.
                if (!isCoinMode) {
                    if (summaryInfo == null)
                        resetResourcesConfiguration();
                }
                recyclerView.onRefresh();
            }
        });
        ptrFrameLayout.setEnabled(false);
        recyclerView.setPtrFrameLayout(ptrFrameLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter exists before autoRefresh is called, so updateSummary can apply a summary as
        // soon as one arrives.
        adapter = new AccountTransactionRecordsAdapter(context, isCoinMode, hasMsg);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                // Loads the page the recycler view currently reports, using the request that
                // matches the mode.
                loadRecords();

            }
        });
        // Starts the first refresh so the screen loads without a pull.
        ptrFrameLayout.autoRefresh();
    }

    /**
     * Fetches the summary from the network for a logged-in user; a failure is ignored and keeps
     * any cached summary on screen.
     */
    private void onLayoutChanged() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYACCOUNTSUMMARYINFO, new ReqCallBack() {

                @Override
                public void onReqSuccess(Object result, String msg) {
                    onSummaryLoaded((EBSummaryInfo) result, msg);
                }

                public void onSummaryLoaded(EBSummaryInfo result, String msg) {
                    summaryInfo = result;
                    updateSummary(result);
                }

                @Override
                public void onReqFailed(String errorString) {

                }

            }, true);
        }
    }

    /**
     * Shows the cached summary first, then calls onLayoutChanged to replace it with the network
     * copy. Nothing happens while logged out.
     */
    public void resetResourcesConfiguration() {
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(context).getCacheStr(TradRecordLayout.cacheName, new CacheStrGetTask.CacheStringListener() {

                @Override
                public void onCacheStringFinish(Object result) {
                    onCacheSummaryLoaded((EBSummaryInfo) result);
                }

                public void onCacheSummaryLoaded(EBSummaryInfo result) {
                    summaryInfo = result;
                    updateSummary(result);
                    onLayoutChanged();
                }

            });
        }
    }

    /**
     * Ignores a null summary or a missing adapter, and redraws only position 0 after storing the
     * summary.
     */
    private void updateSummary(EBSummaryInfo result) {
        if (result != null && adapter != null) {
            adapter.setSummary(result);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Paging comes from the recycler view, not from a field here.
     */
    private RequestParams getVisibleHeight() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
        return params;
    }

    private void loadRecords() {
        RequestParams params = getVisibleHeight();
        if (isCoinMode) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYEBENCOINCORDS, new ReqCallBack() {

                @SuppressWarnings("unchecked")
                @Override
                public void onReqSuccess(Object result, String msg) {
                    onRecordsLoaded((List<EBTradRecord>) result, msg);
                }

                public void onRecordsLoaded(List<EBTradRecord> result, String msg) {
                    // The refresh state ends before the page is handed over, whether or not it
                    // holds records.
                    ptrFrameLayout.refreshComplete();
                    recyclerView.dealData(result);
                }

                @Override
                public void onReqFailed(String errorString) {
                    ptrFrameLayout.refreshComplete();
                }
            }, params);
        } else {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack() {

                @SuppressWarnings("unchecked")
                @Override
                public void onReqSuccess(Object result, String msg) {
                    onRecordsLoaded((List<EBTradRecord>) result, msg);
                }

                public void onRecordsLoaded(List<EBTradRecord> result, String msg) {
                    ptrFrameLayout.refreshComplete();
                    recyclerView.dealData(result);
                }

                @Override
                public void onReqFailed(String errorString) {
                    ptrFrameLayout.refreshComplete();
                }
            }, params);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound fields.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows a paged list of records from the QUERYMONEYSTREAMRECORDS request under a header layout,
 * with refresh and load-more driven by VPullListView. onRefresh reloads page 1 and replaces the
 * adapter data, while onLoadMore fetches the page held in pageNo and appends it. pageNo is shared
 * by both paths and advances only after a non-empty page arrives, so the next load asks for the
 * page after the last one received. Double-tapping the title bar scrolls back to the top.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.TradRecordListAdapter;
import com.obribex.child.ui.component.TradRecordLayout;
import com.obribex.child.ui.entity.EBTradRecord;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ProfileTradRecordActivity extends EBBaseActivity
        implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {

    private CustomTitleBar titleBar;
    private VPullListView listView;

    private TradRecordLayout headView;

    private TradRecordListAdapter adapter;

    /**
     * Page number the next request will send. It is 1-based, and every refresh resets it to 1.
     */
    private int pageNo = 1;
    private static final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tradrecord);
        initViews();
    }

    public void goTop() {
        if (listView != null) {
            listView.goTop();
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // 双击标题栏，返回顶部
                goTop();
            }
        });
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        headView = (TradRecordLayout) LayoutInflater.from(this).inflate(R.layout.component_trad_record, null);
        // Added as a non-selectable header with no data object, so it scrolls with the list above
        // the records.
        listView.addHeaderView(headView, null, false);
        adapter = new TradRecordListAdapter(this);
        listView.setAdapter(adapter);
        // The refresh listener and the adapter are both set before this first refresh.
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        // Reads pageNo at call time, so callers must set it before building the params. With
        // pageNo 3 the query is pageNo=3 and pageSize=20.
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
        return params;
    }

    private void loadDataFromNet() {
        if (headView != null) {
            // The header fills itself from its cache on each refresh, separately from the list
            // request.
            headView.loadDataFromCache();
        }
        pageNo = 1;
        RequestParams params = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String msg) {
                listView.onRefreshComplete();
                // An empty or missing first page returns without touching the adapter. Rows from
                // an earlier load stay on screen, and pageNo stays 1.
                if (result == null || result.isEmpty()) {
                    return;
                }
                // After page 1 arrives, pageNo becomes 2, so the next onLoadMore requests page 2.
                pageNo++;
                adapter.setDatas(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listView.onRefreshComplete();
            }
        }, params);
    }

    private void loadMoreDataFromNet() {
        RequestParams params = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String msg) {
                if (result == null || result.isEmpty()) {
                    // An empty page passes true and a non-empty one passes false. pageNo is not
                    // advanced for an empty page.
                    listView.onLoadMoreComplete(true);
                    return;
                } else {
                    listView.onLoadMoreComplete(false);
                }
                pageNo++;
                adapter.addDatas(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure leaves pageNo unchanged, so the next load-more retries the same page.
                listView.onLoadMoreComplete(false);
            }
        }, params);
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {
        loadMoreDataFromNet();
    }

}

/*
 * Shows a paged list of trade records under a header view, with pull-to-refresh and load-more. A
 * refresh resets pageNo to 1 and replaces the adapter's rows. A load-more requests the current
 * pageNo and appends its rows. Both send QUERYMONEYSTREAMRECORDS with the paging parameters built
 * by getVisibleHeight. pageNo moves forward only when a page comes back non-empty.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.TradRecordListAdapter;
import com.obribex.mass.ui.component.TradRecordLayout;
import com.obribex.mass.ui.entity.EBTradRecord;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ProfileTradRecordActivity extends EBBaseActivity implements View.OnClickListener,
        VPullListView.OnRefreshLoadingMoreListener {

    /**
     * Number of records asked for per page; sent as the pageSize query parameter on every request.
     */
    private static final int PAGE_SIZE = 20;
    private VPullListView listView;
    private TradRecordListAdapter adapter;
    private CustomTitleBar titleBar;
    private TradRecordLayout headerLayout;
    /**
     * Next page number to request. It starts at 1 and is incremented only after a non-empty page
     * arrives. Example: a refresh asks for page 1 and gets rows, so pageNo becomes 2; the next
     * load-more asks for page 2 and, on rows, moves it to 3.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tradrecord);
        onLayoutChanged();
    }

    /**
     * Wired to the title bar's double-click to scroll the list back to the top; does nothing if
     * the list has not been looked up yet.
     */
    public void resetResourcesConfiguration() {
        if (listView != null) {
            listView.goTop();
        }
    }

    private void onLayoutChanged() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {

            @Override
            public void onDoubleClick() {
                resetResourcesConfiguration();
            }
        });
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        headerLayout = (TradRecordLayout) LayoutInflater.from(this).inflate(
                R.layout.component_trad_record, null);
        // The header goes in before the adapter is set, so it sits above the record rows.
        listView.addHeaderView(headerLayout, null, false);
        adapter = new TradRecordListAdapter(this);
        listView.setAdapter(adapter);
        // Listener, header and adapter are all in place before refresh() is called, so the first
        // load finds them ready.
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

    /**
     * Builds the query parameters from the current pageNo and PAGE_SIZE, so callers must settle
     * pageNo before calling it.
     */
    private RequestParams getVisibleHeight() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    private void refreshRecords() {
        if (headerLayout != null) {
            // The header reloads its own cached content on every refresh, independent of the
            // record request.
            headerLayout.loadDataFromCache();
        }
        // Reset before the parameters are built, so a refresh always asks for page 1 whatever was
        // loaded before.
        pageNo = 1;
        RequestParams params = getVisibleHeight();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS,
                new ReqCallBack() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        onRefreshRecordsLoaded((List<EBTradRecord>) result, msg);
                    }

                    public void onRefreshRecordsLoaded(List<EBTradRecord> result, String msg) {
                        // The refresh indicator is closed for every successful answer, including
                        // an empty one.
                        listView.onRefreshComplete();
                        // A null or empty page leaves the adapter's existing rows in place and
                        // pageNo at 1; otherwise setRecords replaces all rows.
                        if (result != null && !result.isEmpty()) {
                            pageNo++;
                            adapter.setRecords(result);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        listView.onRefreshComplete();
                    }

                }, params);
    }

    /**
     * Uses pageNo as left by the last non-empty page, without resetting it.
     */
    private void loadMoreRecords() {
        RequestParams params = getVisibleHeight();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS,
                new ReqCallBack() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        onLoadMoreRecordsLoaded((List<EBTradRecord>) result, msg);
                    }

                    public void onLoadMoreRecordsLoaded(List<EBTradRecord> result, String msg) {
                        if (result != null && !result.isEmpty()) {
                            // false is passed when rows arrived; true is passed only when the page
                            // was null or empty.
                            listView.onLoadMoreComplete(false);
                            pageNo++;
                            adapter.addRecords(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.onLoadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        // A failed request does not advance pageNo, so the next load-more asks for
                        // the same page again.
                        listView.onLoadMoreComplete(false);
                    }

                }, params);
    }

    @Override
    public void onRefresh() {
        refreshRecords();
    }

    @Override
    public void onLoadMore() {
        loadMoreRecords();
    }

}

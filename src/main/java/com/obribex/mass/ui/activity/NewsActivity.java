/*
 * Shows a paged, pull-to-refresh list of information search results for a keyword passed in the
 * extras. Tapping an item opens its detailUrl in HTML5WebViewVideoActivity. bindBackButton calls
 * resetResourcesConfiguration, which builds the refresh header, the list, an MVCUltraHelper and a
 * DossierDataSource, then starts the first refresh. The data source calls loadData with a page
 * number and a refresh flag. loadData queries SearchApi and hands the items back through
 * resultRefresh or resultloadMore. Paging state lives in dossierDataSource: its page advances
 * after a full page and is pinned to its maximum otherwise, which stops further loads.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DividerItemDecoration;
import com.obribex.mass.ui.adapter.DossierDataSource;
import com.obribex.mass.ui.adapter.NewsRecyclerAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * 资讯列表
 */
public class NewsActivity extends EBBaseActivity {

    /**
     * This is both the request size and the threshold for deciding whether more pages exist.
     */
    private static final int pageSize = 10;

    /**
     * Read from extras under "BUNDLE_SERIALIZABLE". loadData replaces null with an empty string
     * before searching.
     */
    private String searchKeyword;//搜索的字段
    private DossierDataSource<ArrayList<SearchResultBean.InfoSearchBean>> dossierDataSource;

    /**
     * Created in resetResourcesConfiguration. onReload and every result callback require it to
     * exist by then.
     */
    private MVCHelper<ArrayList<SearchResultBean.InfoSearchBean>> mvcHelper;

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @RestService
    SearchApi mSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // A reload restarts the list through the helper, which asks the data source to load from a
        // fresh page.
        mvcHelper.refresh();
    }

    @Override
    protected void initViews() {
        mHeaderCenterTv.setText("资讯列表");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The extra is cast to String, so any other Serializable stored under that key fails the
        // cast.
        if (extras != null)
            searchKeyword = (String) extras.getSerializable("BUNDLE_SERIALIZABLE");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The whole list setup and its first load hang off this hook, so they happen once, when
        // the base class binds the back button.
        resetResourcesConfiguration();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    // 初始化下拉刷新列表
    private void resetResourcesConfiguration() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        // The refresh header takes 800 ms to close after loading ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1));
        // The helper drives refresh from the PtrClassicFrameLayout gesture and needs the adapter
        // and data source set before refresh().
        mvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        final NewsRecyclerAdapter adapter = new NewsRecyclerAdapter(this, mRecyclerView);
        mvcHelper.setAdapter(adapter);
        // 上拉加载支持
        dossierDataSource = new DossierDataSource<>();
        // This bridges the data source's page requests to loadData, passing along the page number
        // and whether the load is a refresh.
        dossierDataSource.setListener(new DossierDataSource.IloadDatas() {
            @Override
            public void onLoad(int page, boolean isRefresh) {
                loadData(page, isRefresh);
            }
        });
        mvcHelper.setDataSource(dossierDataSource);
        // The first refresh starts here, at once, without waiting for a pull.
        mvcHelper.refresh();
        // item 点击监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                openDetail(view, (SearchResultBean.InfoSearchBean) o);
            }

            public void openDetail(View view, final SearchResultBean.InfoSearchBean entity) {
                Bundle bundle = new Bundle();
                // Only the item's detailUrl is passed on, under the same key used for this
                // screen's own extras.
                bundle.putSerializable("BUNDLE_SERIALIZABLE", entity.detailUrl);
                openActivityForResultWithExtras(HTML5WebViewVideoActivity.class, bundle);
            }
        });
    }

    private void loadData(final int page, final boolean isRefresh) {
        // The progress dialog is shown for every page and dismissed in both the success and
        // failure paths.
        showProgressDialog("正在加载");
        if (searchKeyword == null)
            searchKeyword = "";
        // The request passes the fixed first argument 2, then the page, pageSize and the keyword.
        mSearchApi.doSearchRequest(2, page, pageSize, searchKeyword, new ServiceCallbackWithToast<SearchResultBean>(context) {
            @Override
            public void onSuccess(SearchResultBean searchResultBean) {
                handleSearchResult(searchResultBean);
            }

            public void handleSearchResult(SearchResultBean searchResultBean) {
                dismissProgressDialog();
                // With pageSize 10, a response of 10 items advances the page by one. A response of
                // 7 items, a null list or a null bean sets the page to getMaxPage(), so no more
                // pages are requested.
                if (searchResultBean != null && searchResultBean.infoSearchs != null && searchResultBean.infoSearchs.size() >= pageSize)//根据最小的pageSize判定是否还有更多
                    dossierDataSource.setPage(dossierDataSource.getPage() + 1);
                else
                    dossierDataSource.setPage(dossierDataSource.getMaxPage());//如果无更多，则变为最大值，避免继续加载
                // A null bean sends no result to the helper, so the list keeps its current items.
                if (searchResultBean != null) {
                    if (isRefresh) {
                        mvcHelper.resultRefresh(searchResultBean.infoSearchs, null);
                    } else {
                        mvcHelper.resultloadMore(searchResultBean.infoSearchs, null);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
                // Failure reports null data in the same mode that was requested, so the helper
                // ends the matching refresh or load-more state.
                if (isRefresh) {
                    mvcHelper.resultRefresh(null, null);
                } else {
                    mvcHelper.resultloadMore(null, null);
                }
            }
        });

    }

}

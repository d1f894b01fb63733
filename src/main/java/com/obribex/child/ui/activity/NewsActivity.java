/*
 * Shows a paged, pull-to-refresh list of search results for a keyword and opens a tapped result's
 * detail URL in HTML5WebViewVideoActivity. Callers use startActivity, which puts the keyword and a
 * search type in the intent bundle, and initExtraIntentData reads them back. Type 8 switches both
 * the title and the result list to FAQ entries. initPtrFrameLayout wires the RecyclerView, an
 * MVCUltraHelper and a DossierDataSource whose page requests call loadData, then starts the first
 * refresh. loadData calls SearchApi and hands each page back to the helper as a refresh or
 * load-more result, moving the data source's page counter on or to its max page.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DividerItemDecoration;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.NewsRecyclerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class NewsActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Set by NewsActivity_Thunder.bind to a SearchApi_Rpc and nulled by its unbind.
     */
    @RpcService
    SearchApi mSearchApi;

    /**
     * Pull and load-more gestures go through this helper to mDossierDataSource, and loadData
     * returns rows through resultRefresh or resultloadMore.
     */
    private MVCHelper<ArrayList<SearchResultBean.InfoSearchBean>> mMVCHelper;

    private DossierDataSource<ArrayList<SearchResultBean.InfoSearchBean>> mDossierDataSource;

    /**
     * Sent as the page size and also used as the end test: a page with fewer rows stops further
     * loading.
     */
    private static final int PAGE_SIZE = 10;

    private String mKeyword;

    /**
     * 2 is the default type; 8 selects faqSearchs and the 相关问题 title.
     */
    private int searchType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        mMVCHelper.refresh();
    }

    @Override
    protected void initTopBarViews() {
        String title="资讯列表";
        // Uses searchType as it stands when this runs, so the default 2 gives the news title
        // unless the intent data was read first.
        if(searchType==8){
            title="相关问题";
        }
        mHeaderCenterTv.setText(title);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        if(mBundle!=null){
            // The keyword may be absent; loadData turns null into an empty string before sending.
            mKeyword= (String) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
            searchType=mBundle.getInt("type",2);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
    }

    private void initPtrFrameLayout(){
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        // The refresh header closes over 800 ms once a refresh ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL));
        mMVCHelper=new MVCUltraHelper<>(mPtrFrameLayout);
        NewsRecyclerAdapter adapter=new NewsRecyclerAdapter(this,mRecyclerView);
        mMVCHelper.setAdapter(adapter);
        mDossierDataSource = new DossierDataSource<ArrayList<SearchResultBean.InfoSearchBean>>();
        // The data source keeps the page counter and forwards each request here with the page and
        // whether it came from a pull refresh.
        mDossierDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean isPullRefresh) {
                loadData(page,isPullRefresh);
            }
        });
        mMVCHelper.setDataSource(mDossierDataSource);
        // Starts the first-page request as soon as the list is wired.
        mMVCHelper.refresh();
        adapter.setOnItemClickListener(new OnItemClickListener<SearchResultBean.InfoSearchBean>() {
            @Override
            public void onItemClick(View view, SearchResultBean.InfoSearchBean item) {
                Bundle bundle=new Bundle();
                // Only detailUrl is passed on, under the same BUNDLE_SERIALIZABLE key this screen
                // reads its keyword from.
                bundle.putSerializable("BUNDLE_SERIALIZABLE",item.detailUrl);
                turnToActivityForResult(HTML5WebViewVideoActivity.class,bundle);
            }
        });
    }

    private void loadData(final int pageIndex, final boolean isPullRefresh){
        // Shown for every page, refresh or load-more; both callbacks dismiss it.
        showProgressDialog("正在加载");
        if(mKeyword==null){
            mKeyword="";
        }
        mSearchApi.doSearchRequest(searchType,pageIndex, PAGE_SIZE, mKeyword, new RpcServiceMassCallbackAdapter<SearchResultBean>(context) {
            @Override
            public void success(SearchResultBean o) {
                dismissProgressDialog();
                // infoSearchs is the list by default and is replaced by faqSearchs for type 8.
                ArrayList<SearchResultBean.InfoSearchBean> infoSearchBeans =o!=null?o.infoSearchs:null;
                if(o!=null&&searchType==8){
                    infoSearchBeans =o.faqSearchs;
                }
                // A short page means there is nothing more to load
                if(o==null||infoSearchBeans ==null||infoSearchBeans.size()<PAGE_SIZE){
                    mDossierDataSource.setMpage(mDossierDataSource.getMaxPage());
                }else {
                    // With PAGE_SIZE 10, a page of 7 rows sets mpage to getMaxPage and ends
                    // load-more, while a full page of 10 increments mpage so the next load-more
                    // asks for the next page.
                    mDossierDataSource.setMpage(mDossierDataSource.getMpage()+1);
                }
                if(o==null||infoSearchBeans ==null){
                    // A null response or list becomes an empty list, so the helper always gets a
                    // list on success.
                    infoSearchBeans =new ArrayList<SearchResultBean.InfoSearchBean>(0);
                }
                // The result is reported in the same mode that started the request, so the helper
                // finishes the matching refresh or load-more state.
                if(isPullRefresh){
                    mMVCHelper.resultRefresh(infoSearchBeans ,null);
                }else {
                    mMVCHelper.resultloadMore(infoSearchBeans ,null);
                }
            }

            @Override
            public void failed(String s, String s1) {
                super.failed(s, s1);
                dismissProgressDialog();
                // The helper is still told the page ended, without data, so the refresh or
                // load-more state is cleared and the shown rows stay.
                if(isPullRefresh){
                    mMVCHelper.resultRefresh(null ,null);
                }else {
                    mMVCHelper.resultloadMore(null ,null);
                }
            }
        });
    }

    /**
     * Stores the keyword and type under the keys initExtraIntentData reads, then starts the screen
     * from the caller's context.
     */
    public static void startActivity(Context context, int type, String keyword) {
        Intent intent = new Intent(context, NewsActivity.class);
        Bundle mBundle=new Bundle();
        mBundle.putSerializable("BUNDLE_SERIALIZABLE",keyword);
        mBundle.putInt("type",type);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

}

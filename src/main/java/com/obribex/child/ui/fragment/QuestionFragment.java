/*
 * Shows a pull-to-refresh, paged list of question search results and opens a tapped result in
 * HTML5WebViewVideoActivity. onCreateView binds the views and the RPC proxy, builds the MVC helper
 * around the refresh frame, then gives that helper a DossierDataSource and a QuestionRVAdapter and
 * starts the first refresh. The data source's loader calls mRpcSearchApi.doSearchRequest page by
 * page and reports each reply to the helper as a refresh or a load-more result. The data source is
 * kept when the view is rebuilt, while the helper and adapter are recreated with each new view.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.QuestionRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RpcSearchApi;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class QuestionFragment extends EBBaseFragment {

    /**
     * Requested page size, and also the test for whether another page exists: a reply with at
     * least this many items advances the page counter.
     */
    private static final int PAGE_SIZE = 10;
    // data
    private DossierDataSource<List<SearchResultBean.InfoSearchBean>> mQuestionDataSource = null;
    /**
     * Created anew in initPtrFrameLayout on each view creation; initRecyclerView and the search
     * callbacks both depend on it being set first.
     */
    private MVCHelper<List<SearchResultBean.InfoSearchBean>> mQuestionMVCHelper;
    // api
    @RpcService
    RpcSearchApi mRpcSearchApi;
    // adapter
    private QuestionRVAdapter mQuestionRVAdapter;
    // bind view
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        // ButterKnife binding has to come before the init calls, which read the bound frame layout
        // and recycler view.
        bind = ButterKnife.bind(this, view);
        // Sets mRpcSearchApi, which the data source's loader calls for every page the helper
        // requests.
        Thunder.bind(this);

        // Order matters: initRecyclerView calls setDataSource and setAdapter on
        // mQuestionMVCHelper, which only initPtrFrameLayout creates.
        initPtrFrameLayout();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the RPC proxy; the adapter is cleared too, so the next onCreateView builds a new
        // adapter for the new RecyclerView instead of skipping that setup.
        Thunder.unbind(this);
        mQuestionRVAdapter = null;
    }

    /**
     * Does nothing unless all three arguments are non-null, so without a context the frame gets no
     * header and the list no layout manager. The same header object is installed as the header
     * view and registered as a UI handler so it receives the frame's UI callbacks; its close takes
     * 800 ms.
     */
    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout frameLayout, RecyclerView recyclerView) {
        if (context != null && frameLayout != null && recyclerView != null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
            frameLayout.setHeaderView(header);
            frameLayout.addPtrUIHandler(header);
            frameLayout.setDurationToCloseHeader(800);
            header.setLastUpdateTimeRelateObject(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    private void initPtrFrameLayout() {
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        mQuestionMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        // Image the helper shows when a result is empty.
        mQuestionMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
    }

    private void initRecyclerView() {
        // Built only once per fragment instance; after the view is rebuilt the existing source,
        // with its current page counter, is reused and only attached to the new helper.
        if (mQuestionDataSource == null) {
            mQuestionDataSource = new DossierDataSource<>();
            mQuestionDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int page, final boolean bRefresh) {
                    // The callback reads mQuestionMVCHelper when the reply arrives, so after a
                    // view rebuild it reports to the newest helper.
                    mRpcSearchApi.doSearchRequest(8, page, PAGE_SIZE, null, new RpcServiceMassCallbackAdapter<SearchResultBean>(context) {
                        @Override
                        public void success(SearchResultBean t) {
                            // A full page means more may follow, so the counter advances; e.g. 10
                            // items with the counter at 1 move it to 2. Fewer than 10 items, a
                            // null list or a null reply set the counter to getMaxPage() instead.
                            if (t != null && null != t.faqSearchs && t.faqSearchs.size() >= PAGE_SIZE) {
                                mQuestionDataSource.setMpage(mQuestionDataSource.getMpage() + 1);
                            } else {
                                mQuestionDataSource.setMpage(mQuestionDataSource.getMaxPage());
                            }
                            // On success the helper always gets a non-null list, empty when the
                            // reply or its list is null, whereas failed passes null.
                            ArrayList<SearchResultBean.InfoSearchBean> bean = null;
                            if (t != null && null != t.faqSearchs) {
                                bean = t.faqSearchs;
                            } else {
                                bean = new ArrayList<SearchResultBean.InfoSearchBean>(0);
                            }
                            // bRefresh, passed in by the data source, chooses between
                            // resultRefresh and resultloadMore.
                            if (bRefresh) {
                                mQuestionMVCHelper.resultRefresh(bean, null);
                            } else {
                                mQuestionMVCHelper.resultloadMore(bean, null);
                            }
                        }

                        @Override
                        public void failed(String code, String msg) {
                            // The base adapter handles the failure first; then the helper gets a
                            // null result through the same refresh or load-more path as the
                            // request.
                            super.failed(code, msg);
                            if (bRefresh) {
                                mQuestionMVCHelper.resultRefresh(null, null);
                            } else {
                                mQuestionMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }

            });
        }
        // Runs on every view creation, so the new helper always gets the kept data source.
        mQuestionMVCHelper.setDataSource(mQuestionDataSource);
        // Adapter creation, its click listener and setAdapter happen together, only when no
        // adapter exists.
        if (mQuestionRVAdapter == null) {
            mQuestionRVAdapter = new QuestionRVAdapter(context, mHealthPolicyRecyclerView);
            mQuestionRVAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultBean.InfoSearchBean>() {
                @Override
                public void onItemClick(View view, SearchResultBean.InfoSearchBean item) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Extras are filled only for an item with a non-empty detailUrl; otherwise the
                    // activity is still started, with an empty bundle. The URL goes under
                    // BUNDLE_SERIALIZABLE, and title, summary and media URL as a ShareInfoBean
                    // under SERIALIZABLE.
                    if (null != item && !TextUtils.isEmpty(item.detailUrl)) {
                        bundle.putSerializable("BUNDLE_SERIALIZABLE",item.detailUrl);
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.shareTitle = item.title;
                        shareInfoBean.shareDescription = item.summary;
                        shareInfoBean.shareMediaUrl = item.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE",shareInfoBean);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            mQuestionMVCHelper.setAdapter(mQuestionRVAdapter);
        }
        // Starts the first load once the data source and adapter are attached.
        mQuestionMVCHelper.refresh();
    }


}

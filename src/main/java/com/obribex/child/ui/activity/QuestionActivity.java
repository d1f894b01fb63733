/*
 * Shows a pull-to-refresh, paged list of common asthma questions fetched through
 * RpcSearchApi.doSearchRequest. onCreate hands the layout to onCreated and then calls initSteps.
 * The overrides here set the title, supply the back view and, in initOthers, build the list.
 * initPtrFrameLayout must run before initRecyclerView, because it creates the MVC helper that the
 * data source and adapter attach to. The helper asks DossierDataSource to load a page, and the
 * callback advances or caps the page and returns data or an error to the helper. Tapping an item
 * opens HTML5WebViewVideoActivity. mRpcSearchApi is assigned by QuestionActivity_Thunder.bind.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.QuestionRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RpcSearchApi;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class QuestionActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    /**
     * Serves as both the requested page size and the threshold: a reply with fewer than 10 items
     * ends paging.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Created in the no-argument initPtrFrameLayout. It must exist before initRecyclerView calls
     * setDataSource and refresh on it.
     */
    private MVCHelper<List<SearchResultBean.InfoSearchBean>> mQuestionMVCHelper;

    /**
     * Created only when null, so calling initRecyclerView again reuses the same source instead of
     * building another.
     */
    private DossierDataSource<List<SearchResultBean.InfoSearchBean>> mQuestionDataSource = null;

    private QuestionRVAdapter mQuestionRVAdapter;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    /**
     * Filled in by QuestionActivity_Thunder.bind and set to null in unbind. A load after unbind
     * would find it null.
     */
    @RpcService
    RpcSearchApi mRpcSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_health_policy);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("哮喘常见问题");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
        initRecyclerView();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recyclerView) {
        // If any argument is null, this returns without adding a header or a layout manager.
        if (context == null || ptrClassicFrameLayout == null || recyclerView == null) return;
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // The header takes 800 ms to close after a refresh completes.
        ptrClassicFrameLayout.setDurationToCloseHeader(800);
        // Keys the header's last-update time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        // The layout manager is set here; a RecyclerView lays out no items without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initPtrFrameLayout() {
        // Uses the context field inherited from the base class.
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        mQuestionMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mQuestionMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
    }

    private void initRecyclerView() {
        if (mQuestionDataSource == null) {
            mQuestionDataSource = new DossierDataSource<>();
            mQuestionDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    // resultRefresh is final so the callback below can decide whether the result
                    // goes to the refresh or the load-more path.
                    mRpcSearchApi.doSearchRequest(8, page, PAGE_SIZE, null, new RpcServiceMassCallbackAdapter<SearchResultBean>(context) {
                        @Override
                        public void success(SearchResultBean r) {
                            // a full page means more may follow; otherwise stop paging
                            if (r != null && r.faqSearchs != null && r.faqSearchs.size() >= PAGE_SIZE) {
                                // With PAGE_SIZE 10, a reply of 10 items on page 1 sets the page
                                // to 2. A reply of 7 items, or a null list, sets it to
                                // getMaxPage().
                                mQuestionDataSource.setMpage(mQuestionDataSource.getMpage() + 1);
                            } else {
                                mQuestionDataSource.setMpage(mQuestionDataSource.getMaxPage());
                            }
                            ArrayList<SearchResultBean.InfoSearchBean> data;
                            // A null reply or null list becomes an empty list, so a successful
                            // load always hands the helper a non-null list.
                            if (r != null && r.faqSearchs != null) {
                                data = r.faqSearchs;
                            } else {
                                data = new ArrayList<>(0);
                            }
                            // The same flag passed to loadDatas routes the data to resultRefresh
                            // or resultloadMore.
                            if (resultRefresh) {
                                mQuestionMVCHelper.resultRefresh(data, null);
                            } else {
                                mQuestionMVCHelper.resultloadMore(data, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            // The helper gets the error as this page's result; the adapter's failed
                            // still runs.
                            super.failed(errorCode, errorMessage);
                            if (resultRefresh) {
                                mQuestionMVCHelper.resultRefresh(null, new Exception(errorMessage));
                            } else {
                                mQuestionMVCHelper.resultloadMore(null, new Exception(errorMessage));
                            }
                        }
                    });
                }
            });
        }
        // The data source is attached on every call, even when it already existed.
        mQuestionMVCHelper.setDataSource(mQuestionDataSource);
        // The adapter and click listener are built only once; later calls keep the existing
        // adapter.
        if (mQuestionRVAdapter == null) {
            mQuestionRVAdapter = new QuestionRVAdapter(context, mHealthPolicyRecyclerView);
            mQuestionRVAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultBean.InfoSearchBean>() {
                @Override
                public void onItemClick(View view, SearchResultBean.InfoSearchBean item) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // An item without a detailUrl still opens the web screen, but with an empty
                    // bundle.
                    if (item != null && !TextUtils.isEmpty(item.detailUrl)) {
                        // The URL and the share details travel under separate keys:
                        // "BUNDLE_SERIALIZABLE" and "SERIALIZABLE".
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", item.detailUrl);
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.shareTitle = item.title;
                        shareInfoBean.shareDescription = item.summary;
                        shareInfoBean.shareMediaUrl = item.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            mQuestionMVCHelper.setAdapter(mQuestionRVAdapter);
        }
        // Asks for the first page through the helper once the source and adapter are attached.
        mQuestionMVCHelper.refresh();
    }
}

/*
 * Shows a paged, pull-to-refresh list of PatientEducationVideoBean items fetched through
 * mAdvertorialApi. bindBackButton first builds the refresh header and an MVC helper around the
 * refresh frame, then onLayoutChanged attaches a data source and adapter and starts a refresh. The
 * data source calls back with a page number and a refresh flag, and each response arrives in
 * loadCallback. loadCallback advances the page and hands the rows to the helper, either as a
 * refresh or as an appended page. Tapping a video opens it in HTML5WebViewVideoActivity along with
 * its share information.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.AdvertorialApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.PEVideoRVAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DossierDataSource;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class PEVideoListActivity extends EBBaseActivity {

    /**
     * Number of videos requested per page. A response with fewer items is treated as the last
     * page.
     */
    private final static int PAGE_SIZE = 10;
    private MVCHelper<List<PatientEducationVideoBean>> mvcHelper;
    private DossierDataSource<List<PatientEducationVideoBean>> dataSource = null;
    private PEVideoRVAdapter adapter;
    /**
     * Set on every onLoad so loadCallback knows whether a response replaces the list or extends
     * it.
     */
    private boolean isRefreshing = false;

    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @RestService
    AdvertorialApi mAdvertorialApi;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("患教视频");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        resetResourcesConfiguration();
        // Order matters: onLayoutChanged uses mvcHelper, which resetResourcesConfiguration
        // creates.
        onLayoutChanged();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void setupRefreshHeader(Context c, PtrClassicFrameLayout ptrFrame, RecyclerView lv) {
        final PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(c);
        ptrFrame.setHeaderView(mPtrClassicHeader);
        ptrFrame.addPtrUIHandler(mPtrClassicHeader);
        // After a refresh completes, the header stays visible for 800 ms before closing.
        ptrFrame.setDurationToCloseHeader(800);
        // the following are calls to customize the header
        mPtrClassicHeader.setLastUpdateTimeRelateObject(this);
        // The recycler view gets its vertical linear layout here, before the adapter is attached
        // in onLayoutChanged.
        lv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void resetResourcesConfiguration() {
        setupRefreshHeader(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        mvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        // Image the helper shows when there is nothing to display.
        mvcHelper.setEmptyDrawableRes(R.drawable.net_error);
    }

    private void onLayoutChanged() {
        // The data source and adapter are each created only once, but the helper is given the data
        // source on every call.
        if (dataSource == null) {
            dataSource = new DossierDataSource<>();
            dataSource.setListener(new DossierDataSource.IloadDatas() {
                @Override
                public void onLoad(int page, boolean isRefreshing) {
                    PEVideoListActivity.this.isRefreshing = isRefreshing;
                    if (isRefreshing) {
                        // Only a refresh shows the progress dialog.
                        showProgressDialog("正在加载");
                    }
                    // The response goes to the shared loadCallback field, not back to this
                    // listener. loadCallback reads isRefreshing to decide how to apply it.
                    mAdvertorialApi.getPatientEducationVideoList(page, PAGE_SIZE, loadCallback);
                }
            });
        }
        mvcHelper.setDataSource(dataSource);
        if (adapter == null) {
            adapter = new PEVideoRVAdapter(this, mHealthPolicyRecyclerView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, Object tObj) {
                    openDetail(v, (PatientEducationVideoBean) tObj);
                }

                private void openDetail(View v, PatientEducationVideoBean bean) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Without a detailUrl no extras are added, and the web view screen starts with
                    // an empty bundle.
                    if (!TextUtils.isEmpty(bean.detailUrl)) {
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", bean.detailUrl);
                        ShareInfoBean shareInfo=new ShareInfoBean();
                        shareInfo.shareTitle=bean.title;
                        shareInfo.shareDescription=bean.shareDescription;
                        shareInfo.shareMediaUrl=bean.mediaUrl;
                        // The URL goes under one key, and the share title, description and media
                        // URL go under the other.
                        bundle.putSerializable("SERIALIZABLE", shareInfo);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            mvcHelper.setAdapter(adapter);
        }
        // Starts the first load. From here the helper drives paging through the data source
        // listener.
        mvcHelper.refresh();
    }

    private ServiceCallbackWithToast<List<PatientEducationVideoBean>> loadCallback = new ServiceCallbackWithToast<List<PatientEducationVideoBean>>(context) {

        @Override
        public void onSuccess(List<PatientEducationVideoBean> bList) {
            handleVideos(bList);
        }

        private void handleVideos(List<PatientEducationVideoBean> bList) {
            // The dialog is dismissed even for load-more responses, where none was shown.
            dismissProgressDialog();
            // A full page means more may exist, so the next request asks for the following page.
            // For example, 10 items on page 1 moves to page 2, while 7 items or a null list jumps
            // to the maximum page, marking the end.
            if (bList != null && bList.size() >= PAGE_SIZE) {
                dataSource.setPage(dataSource.getPage() + 1);
            } else {
                dataSource.setPage(dataSource.getMaxPage());
            }
            // The list, null or not, is passed to whichever helper method matches the request
            // type.
            if (isRefreshing) {
                mvcHelper.resultRefresh(bList, null);
            } else {
                mvcHelper.resultloadMore(bList, null);
            }
        }

        @Override
        public void failed(String errorCode, String errorMsg) {
            super.failed(errorCode, errorMsg);
            // Only the dialog is cleared on failure. The page number is unchanged, so the same
            // page is requested next time.
            dismissProgressDialog();
        }
    };

    public static void start(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, PEVideoListActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

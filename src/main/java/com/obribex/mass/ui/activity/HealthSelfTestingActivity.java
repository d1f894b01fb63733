/*
 * Screen that lists disease self-tests and opens the chosen test's page in a web view. On creation
 * it binds views, and its bindBackButton override sets up the list and pull-to-refresh, then
 * creates a presenter and asks it for the first load. The presenter reports back through
 * showSelfTests and requestFinish, which fill the adapter and collapse the refresh header. Pulling
 * down asks the presenter to load again, and tapping a row starts HTML5WebViewVideoActivity with
 * the test's URL and share details. The static helpers start the screen, optionally with an id
 * extra.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.DiseaseSelfTestApi;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.mvp.presenter.impl.HealthSelfTestPresenter;
import com.obribex.mass.mvp.view.HealthSelfTestIIfa;
import com.obribex.mass.ui.adapter.HealthSelfTestingAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class HealthSelfTestingActivity extends EBBaseActivity implements HealthSelfTestIIfa{

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @RestService
    DiseaseSelfTestApi mDiseaseSelfTestApi;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private HealthSelfTestingAdapter selfTestAdapter;
    private HealthSelfTestPresenter presenter;
    @RestService
    RecoveryApi mRecoveryApi;
    private String extraString;
    @RestService
    HealthSelfTestApi mHealthSelfTestApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy);
        // Binding must come before initialize, since the setup steps it triggers read the bound
        // view fields.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Picks up the optional id that the two-argument openHealthSelfTesting stores under the
        // same key.
        extraString = intentHelper.getString("STRING");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("健康自测");
        // The right header icon is hidden, so the header shows only the back icon, the title and
        // the right text.
        mHeaderRightIv.setVisibility(View.GONE);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The list and the refresh handler are built before the presenter exists. The refresh
        // callback only reads presenter when the user pulls, which is after the assignment below.
        setupRecyclerView();
        setupRefresh();

        presenter = new HealthSelfTestPresenter(context, this);
        // The first load passes true and a pull-to-refresh passes false, so the presenter can tell
        // the two apart.
        presenter.loadSelfTestList(true);
    }

    private void setupRefresh() {

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's "last updated" time to this activity, so the shown time follows this
        // screen's refreshes.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        // The header is also registered as a UI handler so it animates as the pull moves and the
        // refresh state changes.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View contentView, View header) {
                // A refresh may start only when the list is scrolled to its top, so a pull in the
                // middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, contentView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadSelfTestList(false);
            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void setupRecyclerView() {
        selfTestAdapter = new HealthSelfTestingAdapter(this);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        mHealthPolicyRecyclerView.setLayoutManager(layoutManager2);
        mHealthPolicyRecyclerView.setAdapter(selfTestAdapter);
        selfTestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // The cast assumes the adapter hands out DiseaseSelfTestResponseBean items; any
                // other type would throw here.
                openSelfTestDetail(view, (DiseaseSelfTestResponseBean)item);
            }
            public void openSelfTestDetail(View v, DiseaseSelfTestResponseBean item){
                // A null item opens nothing.
                if(item!=null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The test page URL goes in twice: under this key for the page to load, and
                    // below as the share media URL.
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", item.selfExamUrl);
                    final ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.shareTitle = item.examName;
                    shareInfoBean.shareDescription = item.examIntroduce;
                    shareInfoBean.shareMediaUrl = item.selfExamUrl;
                    bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void requestFinish() {
        super.requestFinish();
        // Collapses the pull header when a request ends, whether or not a refresh was in progress.
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * retry true shows a blocking progress dialog; false relies on the pull header already shown.
     */
    private void loadSelfTestList(final boolean retry){

        if(retry){
            showProgressDialog("");
        }

        // Success and failure both close the refresh header and dismiss the dialog, so neither
        // stays open once the call ends.
        mDiseaseSelfTestApi.doGetDiseaseSelfTestList(new ServiceCallbackWithToast<List<DiseaseSelfTestResponseBean>>(context) {

            @Override
            public void onSuccess(List<DiseaseSelfTestResponseBean> data) {
                handleSelfTests(data);
            }

            public void handleSelfTests(List<DiseaseSelfTestResponseBean> data){
                mPtrFrameLayout.refreshComplete();
                dismissProgressDialog();
                // The adapter is filled only on success; on failure the current rows stay.
                selfTestAdapter.setItems(data);
            }

            @Override
            public void failed(String url, String exception) {
                // The base callback handles the failure report first, then this code clears the
                // loading UI.
                super.failed(url, exception);
                mPtrFrameLayout.refreshComplete();
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void showSelfTests(List<DiseaseSelfTestResponseBean> selfTests) {
        // Replaces the adapter's rows with the list the presenter delivers.
        selfTestAdapter.setItems(selfTests);
    }

    public static void openHealthSelfTesting(final Context context){
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, HealthSelfTestingActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void openHealthSelfTesting(final Context context, String id){
        IntentClass intentClass = new IntentClass();
        // The id is stored under "STRING", which initIntent reads back into extraString.
        intentClass.addString("STRING", id);
        intentClass.bindIntent(context, HealthSelfTestingActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}

/*
 * Shows a paged, pull-to-refresh list of recovery records. initExtraIntentData reads whether
 * ongoing records are wanted. initTopBarViews sets up the pull header and an MVCUltraHelper around
 * the frame layout. initOthers wires a DossierDataSource whose load callback asks RecoveryApi for
 * one page at a time, then starts the first refresh. Each reply advances or caps the data source's
 * page counter and goes to the helper as a refresh or load-more result. Failures close the
 * progress dialog and the pull header, and tapping a record opens HealthDataActivity for it.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.AsthmaRecoveryHistoryRVAdapter;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.annotations.RpcService;

public class AsthmaHistoryActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private MVCHelper<List<RecoveryRecordBean>> mRecoveryMVCHelper;
    /**
     * Records requested per page. A reply shorter than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set by AsthmaHistoryActivity_Thunder.bind and nulled by its unbind.
     */
    @RpcService
    RecoveryApi mRecoveryApi;
    private AsthmaRecoveryHistoryRVAdapter mRecoveryRecordsRVAdapter;
    /**
     * Overwritten from the intent's BOOLEAN extra in initExtraIntentData and sent with every
     * records request.
     */
    private boolean mShowDoingRecovery=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_history__layout);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecoveryMVCHelper.destory();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mShowDoingRecovery = mIntentClass.getBoolean("BOOLEAN");
    }
    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("哮喘管理服务历史");
        initPtrFrameLayout(this,mPtrFrameLayout,
                mHealthPolicyRecyclerView);
        // The helper is created here. initOthers sets its data source and adapter, and onDestroy
        // destroys it, so both rely on this hook having run.
        mRecoveryMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mRecoveryMVCHelper.setEmptyDrawableRes(R.drawable.recovery_empty_icon);
    }
    private void initPtrFrameLayout(Context mContext, PtrClassicFrameLayout mPtrFrameLayout,
                                    RecyclerView mRecyclerView) {
        // The header is set as the header view and also added as a UI handler, so it both draws
        // and reacts to pull state changes.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setBackgroundColor(Color.WHITE);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The header takes 800 ms to close after a refresh completes. Its last-update time is tied
        // to this activity.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecoveryRecordsRecyclerView();
    }
    private void initRecoveryRecordsRecyclerView(){
        // The data source and adapter are built only once. Calling this again reuses them and only
        // triggers another refresh.
        if (mRecoveryDataSource == null) {
            mRecoveryDataSource = new DossierDataSource<List<RecoveryRecordBean>>();
            showProgressDialog("正在加载");
            mRecoveryDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int page, final boolean resultRefresh) {
                    // Refresh loads reopen the progress dialog; load-more loads run without it.
                    if (resultRefresh){
                        showProgressDialog("正在加载");
                    }
                    mRecoveryApi.doGetRecoveryRecordsRequest(page, PAGE_SIZE,mShowDoingRecovery, new RpcServiceMassCallbackAdapter<List<RecoveryRecordBean>>(AsthmaHistoryActivity.this){
                        @Override
                        public void success(List<RecoveryRecordBean> recoveryRecordBeanList) {
                            dismissProgressDialog();
                            // A null or short reply ends paging. With PAGE_SIZE 10, a reply of 7
                            // records sets the counter to getMaxPage(), while exactly 10 records
                            // moves it on by one, e.g. from 3 to 4.
                            if (recoveryRecordBeanList == null || recoveryRecordBeanList.size() < PAGE_SIZE) {
                                mRecoveryDataSource.setMpage(mRecoveryDataSource.getMaxPage());

                            } else {
                                mRecoveryDataSource.setMpage(mRecoveryDataSource.getMpage()+1);
                            }
                            // The captured resultRefresh flag picks which helper method receives
                            // the list. A null list is passed on as well.
                            if (resultRefresh) {
                                mRecoveryMVCHelper.resultRefresh(recoveryRecordBeanList,null);
                            } else {
                                mRecoveryMVCHelper.resultloadMore(recoveryRecordBeanList,null);
                            }
                        }
                        @Override
                        public void failed(String errorCode, String errorDescription) {
                            // The base error handling runs first, then the dialog and pull header
                            // are closed so the screen is not left in a loading state.
                            super.failed(errorCode, errorDescription);
                            dismissProgressDialog();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            });
        }
        mRecoveryMVCHelper.setDataSource(mRecoveryDataSource);
        if (mRecoveryRecordsRVAdapter == null) {
            mRecoveryRecordsRVAdapter = new AsthmaRecoveryHistoryRVAdapter(this, mHealthPolicyRecyclerView);
            mRecoveryRecordsRVAdapter.setOnItemClickListener(new OnItemClickListener<RecoveryRecordBean>() {
                @Override
                public void onItemClick(View view, RecoveryRecordBean recoveryRecordBean) {
                    HealthDataActivity.startActivity(context,recoveryRecordBean);
                }
            });
            // Platform value passed to the adapter as it stands.
            mRecoveryRecordsRVAdapter.setPlatform(1);
            mRecoveryMVCHelper.setAdapter(mRecoveryRecordsRVAdapter);
        }
        // Starts the first load. The progress dialog opened above when the data source was created
        // is closed by the callback.
        mRecoveryMVCHelper.refresh();
    }
    /**
     * Created lazily in initRecoveryRecordsRecyclerView and null until then.
     */
    private DossierDataSource<List<RecoveryRecordBean>> mRecoveryDataSource=null;
    /**
     * @param showDoingRecovery 是否显示在进行的疗程
     */
    public static void startActivity(Context context,boolean showDoingRecovery) {
        // The flag travels under the key BOOLEAN, which initExtraIntentData reads back.
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean("BOOLEAN",showDoingRecovery);
        intentClass.bindIntent(context, AsthmaHistoryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Shortcut that passes true for showDoingRecovery.
     */
    public static void startActivity(Context context) {
        startActivity(context,true);
    }


}

/*
 * Shows the user's contracts in a pull-to-refresh list that loads pages of 30 and opens
 * PeriodDetailActivity when an item is tapped. initOthers sets up the pull frame and then
 * initMVCHelper, which connects the adapter, a paging data source and the MVCUltraHelper, then
 * starts the first refresh. The data source calls contractApi.getContractList for each page and
 * moves its page counter on each response. Each response decides whether the empty view shows and
 * which header style setShowWithStatus applies.
 */
package com.obribex.child.ui.activity.imecanperiod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.ContractApi;
import com.obribex.child.ui.activity.imecanperiod.adapter.ImecanPeriodAdapter;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ContractListBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class PeriodListActivity extends EBBaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrLayout;
    private MVCHelper<ArrayList<ContractListBean.Contract>> mMVCHelper;
    private ImecanPeriodAdapter mImecanPeriodAdapter;
    /**
     * A page that comes back with this many entries or more is taken to mean more pages may
     * follow.
     */
    private static final int DEFAULT_PAGESIZE = 30;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.top_bg_view)
    View top_bg_view;

    @BindView(R.id.tv_period_title)
    TextView tv_period_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @RpcService
    ContractApi contractApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_list);
        setActivityTranslucent(this);
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Sets up the pull-to-refresh frame around rv_list before initMVCHelper attaches the
        // helper to the same frame.
        PtrFactory.initRecyclerPtrFrame(this, rv_list, null, mPtrLayout, null);
        initMVCHelper();
    }

    private void initMVCHelper() {
        mImecanPeriodAdapter = new ImecanPeriodAdapter(this, rv_list);

        // Holds the page counter that the success callback moves forward.
        final DossierDataSource<ArrayList<ContractListBean.Contract>> mDataSource = new DossierDataSource<ArrayList<ContractListBean.Contract>>();
        mMVCHelper = new MVCUltraHelper<ArrayList<ContractListBean.Contract>>(mPtrLayout);
        mMVCHelper.setAdapter(mImecanPeriodAdapter);
        mImecanPeriodAdapter.setOnClicklistener(new ImecanPeriodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContractListBean.Contract contract) {
                // Passes the tapped contract's contractId, which PeriodDetailActivity reads back
                // from its "keyid" extra.
                PeriodDetailActivity.startActivity(PeriodListActivity.this, contract.contractId);
            }
        });
        mDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(final int page, final boolean isRefresh) {
                showProgressDialog("加载中...");
                // Switches the header to its closed style while loading; the response below picks
                // the final style.
                setShowWithStatus(true);
                contractApi.getContractList(page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<ContractListBean>(PeriodListActivity.this) {
                    @Override
                    public void success(ContractListBean contractListBean) {
                        // A full page advances the counter, e.g. 30 entries on page 1 make it 2,
                        // while a shorter page or a null result sets it to getMaxPage().
                        if (contractListBean != null && contractListBean.getCourseExpressionList() != null && contractListBean.getCourseExpressionList().size() >= DEFAULT_PAGESIZE) {
                            mDataSource.setMpage(mDataSource.getMpage() + 1);
                        } else {
                            mDataSource.setMpage(mDataSource.getMaxPage());
                        }
                        // A null result or list becomes an empty list, so the helper always
                        // receives a non-null page.
                        ArrayList<ContractListBean.Contract> courseList = (contractListBean != null && contractListBean.getCourseExpressionList() != null) ? contractListBean.getCourseExpressionList() : new ArrayList<ContractListBean.Contract>(0);
                        // A refresh replaces the list, while a load-more appends to it.
                        if (isRefresh) {
                            mMVCHelper.resultRefresh(courseList, null);
                        } else {
                            mMVCHelper.resultloadMore(courseList, null);
                        }
                        // Emptiness is judged on the adapter after the result is applied, not on
                        // this page alone. ll_empty is hidden again once items are shown.
                        if (mImecanPeriodAdapter.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            setShowWithStatus(true);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            setShowWithStatus(false);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        // On failure, the empty view and closed header are shown only when no
                        // earlier page is on screen; already loaded items stay visible.
                        if (mImecanPeriodAdapter.isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            setShowWithStatus(true);
                        }
                        dismissDialog();
                    }
                });
            }
        });
        mMVCHelper.setDataSource(mDataSource);
        // The helper's own no-data view is turned off, since ll_empty is shown and hidden by the
        // callbacks above.
        mMVCHelper.setNeedShowNodata(false);
        mMVCHelper.refresh();
    }

    /**
     * true hides the header background and uses a black title with the black arrow; false shows
     * the background with a white title and the back_icon image.
     */
    private void setShowWithStatus(boolean isClose) {
        top_bg_view.setVisibility(isClose ? View.GONE : View.VISIBLE);
        tv_period_title.setTextColor(isClose ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
        iv_back.setImageResource(isClose ? R.drawable.black_icon_arrow : R.drawable.back_icon);
    }

    @OnClick({R.id.iv_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PeriodListActivity.class));
    }
}

/*
 * Lists doctor teams page by page, 20 at a time, with pull-to-refresh and load-more run by an
 * MVCUltraHelper over a DossierDataSource. initExtraIntentData reads the options from the host
 * activity's Intent extras. initOthers builds the header, adapter, helper and data source, gives
 * the data source a loader that calls DoctorTeamApi, and starts the first load. The loader feeds
 * results back through the helper's resultRefresh or resultloadMore, and search changes the
 * keyword filter and reloads. Tapping a team opens DoctorTeamDetailsActivity with the same
 * options.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.DoctorTeamApi;
import com.obribex.commons.common.adapter.ExpertTeamRVAdapter;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Function: Doctor Expert fragment
 */
public class DoctorExpertFragment extends EBBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * 页面大小
     */
    private static final int PAGE_SIZE = 20;

    private DossierDataSource<List<UserDoctorSearchBean>> mDoctorTeamBeanDossierDataSource;
    private MVCHelper<List<UserDoctorSearchBean>> mDoctorTeamMVCHelper;
    private ExpertTeamRVAdapter mExpertTeamRVAdapter;

    /**
     * Entry value from the extras, 1 by default. It is passed on to the details screen, and the
     * values 4 or 5 decide whether the voucher is read.
     */
    private int mEntrance;

    /**
     * Service class from the extras, -1 when absent; -1 sends no class filter in the query.
     */
    private Integer mServiceClass;

    private String recoveryPlanStreamFormId;

    /**
     * Search keyword sent with every page request; it is null until search or updateKeyWord sets
     * it.
     */
    private String mKeyWord = null;

    /**
     * Voucher from the extras, read only for entrance 4 or 5 and null otherwise. Its doctorTeamIds
     * narrow the query, and the voucher goes to the details screen.
     */
    VoucherInfo data;

    @RpcService
    DoctorTeamApi mDoctorTeamApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_doctor_expert_layout, container, false);
        RingSubscriber.register(this);
        bind = ButterKnife.bind(this, rootView);
        Thunder.bind(this);
        initSteps();
        return rootView;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle bundle = getActivity().getIntent().getExtras();
        mEntrance = bundle.getInt("INTEGER", 1);
        recoveryPlanStreamFormId = bundle.getString("STRING");
        mServiceClass = bundle.getInt("INTEGER0", -1);
        if (mEntrance == 5 || mEntrance == 4) {
            data = (VoucherInfo) bundle.getParcelable("PARCELABLE");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
        // Releases the helper built in initPtrFrameLayout.
        mDoctorTeamMVCHelper.destory();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Order matters here. initPtrFrameLayout creates the data source and helper, and
        // initDoctorTeamDataSourceILoad skips its work when given null, so calling it first would
        // leave the list with no loader. refresh then makes the first request.
        initPtrFrameLayout();
        initDoctorTeamDataSourceILoad(mDoctorTeamBeanDossierDataSource);

        mDoctorTeamMVCHelper.refresh();
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader classicDefaultHeader = new PtrClassicDefaultHeader(context);
        classicDefaultHeader.setBackgroundColor(getResources().getColor(R.color.divider_bg_color));
        mPtrFrameLayout.setHeaderView(classicDefaultHeader);
        mPtrFrameLayout.addPtrUIHandler(classicDefaultHeader);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        classicDefaultHeader.setLastUpdateTimeRelateObject(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The helper drives the pull-to-refresh frame and is given empty_status_icon for its empty
        // state.
        mDoctorTeamMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mDoctorTeamMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);

        mExpertTeamRVAdapter = new ExpertTeamRVAdapter(context, mRecyclerView);
        mExpertTeamRVAdapter.setHasHeader(false);
        mDoctorTeamBeanDossierDataSource = new DossierDataSource<>();
        mDoctorTeamMVCHelper.setAdapter(mExpertTeamRVAdapter);
        mDoctorTeamMVCHelper.setDataSource(mDoctorTeamBeanDossierDataSource);

        mExpertTeamRVAdapter.setOnItemClickListener(new OnItemClickListener<UserDoctorSearchBean>() {
            @Override
            public void onItemClick(View view, UserDoctorSearchBean model) {
                // The price label joins the price, the character 元, a slash and the unit; for
                // example, 50 and "month" give "50元/month". The voucher and the null argument go
                // along unchanged.
                if (mServiceClass != 0 && mServiceClass != 11) {
                    DoctorTeamDetailsActivity.open(context,
                            model.id,
                            mEntrance,
                            recoveryPlanStreamFormId,
                            mServiceClass,
                            null,
                            model.selectedServicePrice + "元" + "/" + model.selectedServicePriceUnit,
                            data);
                } else {
                    DoctorTeamDetailsActivity.open(context,
                            model.id,
                            mEntrance,
                            recoveryPlanStreamFormId,
                            mServiceClass,
                            null,
                            model.selectedServicePrice + "元" + "/" + model.selectedServicePriceUnit,
                            data);
                }
            }
        });
    }

    /**
     * 初始化 医生网络请求逻辑
     *
     * @param dataSourceILoad
     */
    private void initDoctorTeamDataSourceILoad(final DossierDataSource dataSourceILoad) {
        // Given null, the data source gets no loader and nothing is requested.
        if (null != dataSourceILoad) {
            dataSourceILoad.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int pagenum, final boolean isRefresh) {
                    // The voucher's team ids, when present, restrict the query; otherwise null is
                    // sent.
                    String doctorTeamIds = null;
                    if (data != null) {
                        doctorTeamIds = data.doctorTeamIds;
                    }
                    // An mServiceClass of -1 becomes null, so the request carries no class filter.
                    mDoctorTeamApi.doQueryDoctorTeamsRequest(pagenum, PAGE_SIZE,
                            mKeyWord,
                            mServiceClass != -1 ? mServiceClass : null,
                            doctorTeamIds, new RpcServiceMassCallbackAdapter<DoctorTeamSearchResult>(context) {
                                @Override
                                public void success(DoctorTeamSearchResult result) {
                                    // A full page (20 or more search results) moves the page
                                    // counter up by one, so the next load-more asks for the
                                    // following page. A short or empty page, or a null result,
                                    // pins the counter at getMaxPage(). For example, 20 results
                                    // advance it by one, while 7 set it to getMaxPage().
                                    if (result != null && result.doctorTeamSearchs != null
                                            && result.doctorTeamSearchs.size() >= PAGE_SIZE) {
                                        dataSourceILoad.setMpage(dataSourceILoad.getMpage() + 1);
                                    } else {
                                        dataSourceILoad.setMpage(dataSourceILoad.getMaxPage());
                                    }
                                    List<UserDoctorSearchBean> list = new ArrayList<UserDoctorSearchBean>();
                                    // Only a refresh puts the user's own doctor teams
                                    // (userDoctorTeams) at the top, ahead of the search results;
                                    // load-more pages append search results alone. For example, a
                                    // refresh with 2 user teams and 20 results hands 22 items to
                                    // resultRefresh.
                                    if (isRefresh) {
                                        //设置推荐的约定医生
                                        if (result != null && result.userDoctorTeams != null && result.userDoctorTeams.size() != 0) {
                                            list.addAll(result.userDoctorTeams);
                                        }
                                    }
                                    if (result != null && result.doctorTeamSearchs != null && result.doctorTeamSearchs.size() != 0) {
                                        list.addAll(result.doctorTeamSearchs);
                                    }
                                    if (isRefresh) {
                                        mDoctorTeamMVCHelper.resultRefresh(list, null);
                                    } else {
                                        mDoctorTeamMVCHelper.resultloadMore(list, null);
                                    }
                                }

                                @Override
                                public void failed(String code, String msg) {
                                    // On failure the progress dialog is dismissed, the header is
                                    // closed, and the helper gets a null result for the same kind
                                    // of load, so the refresh or load-more in progress ends. The
                                    // null checks cover a callback that arrives after the views or
                                    // the helper are gone.
                                    super.failed(code, msg);
                                    DoctorExpertFragment.this.dismissProgressDialog();
                                    if (mPtrFrameLayout != null) {
                                        mPtrFrameLayout.refreshComplete();
                                    }
                                    if (mDoctorTeamMVCHelper != null) {
                                        if (isRefresh) {
                                            mDoctorTeamMVCHelper.resultRefresh(null, null);
                                        } else {
                                            mDoctorTeamMVCHelper.resultloadMore(null, null);
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * 搜索关键字
     */
    public void search(String keyWord) {
        // Stores the keyword, then refreshes the data source so the list is reloaded with it.
        mKeyWord = keyWord;
        mDoctorTeamBeanDossierDataSource.refresh();
    }

    /**
     * Stores the keyword without reloading. It takes effect on the next page request, whether from
     * a pull, a load-more or search.
     */
    public void updateKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
}

/*
 * Shows the PEF measurement history for one recovery plan as a pull-to-refresh list grouped under
 * sticky headers, paged backwards in time from a chosen date. The recovery plan id comes from the
 * IntentClass. The date row opens a CalendarFragment whose last selectable day is the date taken
 * when the fragment was created. Confirming a date, the refresh callback and the first load in
 * initialization all set the paging cursor and ask the MVC helper to refresh. The
 * DossierDataSource loader fetches one page from PefApi starting at mNextData and flattens the
 * grouped response into one list with a header id per group. It then moves mNextData to the day
 * before the last dated group, so the next load continues from there.
 */
package com.obribex.child.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.HistoryPefRVAdapterV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.PefMeasureDataBean;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.HistoryPefRecordResponse;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 历史PEF
 *
 */
public class HistoryPefFragment extends EBBaseFragment implements RefreshCallback {

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.date_ll)
    LinearLayout mDateLl;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.calendar_tool_ll)
    LinearLayout mCalendarToolLl;

    /**
     * Drives the pull-to-refresh frame; page results come back to it through resultRefresh or
     * resultloadMore in the data source loader.
     */
    private MVCHelper<List<PefMeasureDataBean>> mHistoryPefMVCHelper;

    /**
     * Must be set through setIntentClass before the view is created, because initialization reads
     * the recovery plan id from it without a null check.
     */
    private IntentClass mIntentClass;
    private String mRecoveryPlanStreamFormId;
    /**
     * Paging cursor: the date sent with the next history request. It is reset to mDate on each
     * refresh and moved one day before the last dated group by flat after each page.
     */
    private String mNextData;
    private String mDate;                                                   // 选择的时间
    private Calendar mCurrentCalendar = Calendar.getInstance();             // 系统日期
    /**
     * Starts as the same Calendar object as mCurrentCalendar, not a copy; onConfirm later replaces
     * this reference instead of changing the object.
     */
    private Calendar mSelectedCalendar = mCurrentCalendar;                  // 选择的日期

    /**
     * Created only once, guarded by the null check in initialization, so the same loader is reused
     * when the view is recreated.
     */
    private DossierDataSource<List<PefMeasureDataBean>> mMedicineDataSource = null;

    /**
     * Set by HistoryPefFragment_Thunder when Thunder.bind runs and set back to null by
     * Thunder.unbind.
     */
    @RpcService
    PefApi mPefApi;

    private RefreshBroadcast mRefreshBroadcast;

    /**
     * Running group index stamped on each item as headerId. It keeps counting across pages so
     * groups on later pages get new ids, and returns to 0 when a refresh load starts.
     */
    private int mHeaderId = 0;

    public void setIntentClass(IntentClass intentClass) {
        mIntentClass = intentClass;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pef_history_records_layout, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        initSteps();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RPC client bound to this fragment and nulls mPefApi, then removes the
        // receiver registered in initOthers.
        Thunder.unbind(this);
        getActivity().unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mCalendarToolLl.setVisibility(View.VISIBLE);

        String dateString = DateUtil.getDateString(mSelectedCalendar.getTime());
        mDateTv.setText(dateString);

        // 注册广播
        mRefreshBroadcast = new RefreshBroadcast(this);
        // The receiver gets this fragment as its RefreshCallback and stays registered until
        // onDestroyView.
        getActivity().registerReceiver(mRefreshBroadcast, new IntentFilter("REFRESH_ACTION"));

        // 赋值
        mDate = dateString;
        mNextData = mDate;

        // mDate and mNextData must hold the start date before this call, because initialization
        // ends with a refresh that requests history from them.
        initialization();
    }

    @OnClick(R.id.date_ll)
    protected void onClickDateLl(View view) {
        if (view.getId() == R.id.date_ll) {
            CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                    .setCancelableOnTouchOutside(true)
                    .setCenterTitle("选择日期")
                    .setCalendar(mSelectedCalendar)
                    .setYyyyMmDd()
                    .setInterceptor(true);
            CalendarFragment calendarFragment = builder.getCalendarFragment();
            // Today's year, month and day at indexes 0, 1 and 2, used below as the last selectable
            // date; when it is null no picker is shown.
            int[] maxDate = CalendarTrans.transCalendarToYMD(mCurrentCalendar);
            if (maxDate != null) {
                if (mCurrentCalendar != null && mSelectedCalendar != null) {
                    // Counts the years from the selected year through the current one. A selected
                    // year two before the current one gives 3; the range is changed only when this
                    // is above 1.
                    int year = mCurrentCalendar.get(Calendar.YEAR) - mSelectedCalendar.get(Calendar.YEAR) + 1;
                    if (year > 1) {
                        calendarFragment.setYearRange(year);
                    }
                }

                // Flips the arrow icon down or up as the picker hides or shows.
                calendarFragment.setOnChangeListener(new CalendarFragment.OnChangeListener() {
                    @Override
                    public void onDismiss() {
                        mArrowIv.setImageResource(R.drawable.cityshopping_down);
                    }

                    @Override
                    public void onShow() {
                        mArrowIv.setImageResource(R.drawable.cityshopping_up);
                    }
                });

                // 传入今天的日期，来控制选用日期的范围. 即今天之前的日期
                calendarFragment.setEndDay(maxDate[2])
                        .setEndMonth(maxDate[1])
                        .setEndYear(maxDate[0])
                        .setCyclic(false)
                        .setInterceptorDirect(false)
                        .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String date, Calendar calendar) {
                                // The confirmed date becomes the shown text, the start date and
                                // the cursor before the refresh, so the list restarts from it; any
                                // exception is only printed.
                                if (calendar != null) {
                                    mSelectedCalendar = calendar;
                                    try {
                                        String dateStr = DateUtil.getDateString(calendar.getTime());
                                        mDateTv.setText(dateStr);
                                        mDate = dateStr;
                                        mNextData = dateStr;
                                        mHistoryPefMVCHelper.refresh();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                builder.showFragment();
            }
        }
    }

    public void initialization() {
        // Read once per view; every history request sends this plan id.
        mRecoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The header stays 800 ms after a refresh ends before it closes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        mHistoryPefMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mHistoryPefMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mHistoryPefMVCHelper.setEmptyTextString("暂无历史数据");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final HistoryPefRVAdapterV2 adapter = new HistoryPefRVAdapterV2(context, mRecyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener<PefMeasureDataBean>() {
            @Override
            public void onItemClick(View view, PefMeasureDataBean pefMeasureDataBean) {
                if (pefMeasureDataBean != null) {
                    CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
                    command.estimatePEF = pefMeasureDataBean.estimatePEF;
                    command.date = pefMeasureDataBean.date;
                    command.estimateTime = pefMeasureDataBean.optionalObject1;
                    command.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
                    command.level = pefMeasureDataBean.level;
                    command.pefId = pefMeasureDataBean.pefId;
                }
            }
        });

        // Sticky headers are drawn from the adapter, whose items carry the group index set in flat
        // as headerId.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecor);

        if (mMedicineDataSource == null) {
            mMedicineDataSource = new DossierDataSource<>();
            mMedicineDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int page, final boolean resultRefresh) {
                    // A refresh restarts paging from the chosen date and numbers groups from 0
                    // again. A load-more keeps the cursor that flat left at the day before the
                    // previous page.
                    if (resultRefresh) {
                        mNextData = mDate;
                        mHeaderId = 0;
                    }

                    // 查询PEF历史记录
                    mPefApi.doGetPefRecordsList(mNextData, mRecoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<HistoryPefRecordResponse>(context) {
                        @Override
                        public void success(HistoryPefRecordResponse camcsRecords) {
                            // flat also moves mNextData and mHeaderId forward for the next call.
                            List<PefMeasureDataBean> pefMeasureDataBeans = flat(camcsRecords);
                            // 是否有更多数据
                            if (camcsRecords != null && !camcsRecords.hasMore) {
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMaxPage());
                            } else {
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMpage() + 1);
                            }
                            // Results are reported in the same mode, refresh or load-more, that
                            // the load was asked for.
                            if (resultRefresh) {
                                mHistoryPefMVCHelper.resultRefresh(pefMeasureDataBeans, null);
                            } else {
                                mHistoryPefMVCHelper.resultloadMore(pefMeasureDataBeans, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            super.failed(errorCode, errorMsg);
                            // A failure still reports back in the same mode, with a null list.
                            if (resultRefresh) {
                                mHistoryPefMVCHelper.resultRefresh(null, null);
                            } else {
                                mHistoryPefMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
        mHistoryPefMVCHelper.setAdapter(adapter);

        // Invalidates the sticky headers after each full data change so they are worked out again
        // from the new items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                headersDecor.invalidateHeaders();
            }
        });

        // The data source is attached last; refresh then starts the first load for the current
        // mDate.
        mHistoryPefMVCHelper.setDataSource(mMedicineDataSource);
        mHistoryPefMVCHelper.refresh();
    }

    /**
     * 把原来的数据结构转换为新的数据结构
     *
     * @return List<PefMeasureDataBean>
     */
    private List<PefMeasureDataBean> flat(HistoryPefRecordResponse camcsRecords) {
        // Gives an empty list for a null response and null when the response has no record list.
        List<PefMeasureDataBean> pefMeasureDataBeans = null;
        if (camcsRecords == null) {
            pefMeasureDataBeans = new ArrayList<>(0);
        } else if (camcsRecords.pefRecordsVOs != null) {
            // Holds the last group with a non-empty date; its date sets the cursor for the next
            // page.
            HistoryPefRecordResponse.PefRecordsVOsBean lastRecord = null;
            pefMeasureDataBeans = new ArrayList<>();
            for (HistoryPefRecordResponse.PefRecordsVOsBean pefRecordsVOs : camcsRecords.pefRecordsVOs) {
                if (!TextUtils.isEmpty(pefRecordsVOs.date)) {
                    lastRecord = pefRecordsVOs;
                }

                // Each measurement is stamped with its group's date, its daily variation rate and
                // the current group index. The index advances even for groups with no
                // measurements: three groups on a first page get 0, 1 and 2, and the next page
                // starts at 3.
                if (pefRecordsVOs.pefMeasureDataVOList != null && pefRecordsVOs.pefMeasureDataVOList.size() > 0) {
                    for (PefMeasureDataBean pefMeasureDataBean : pefRecordsVOs.pefMeasureDataVOList) {
                        pefMeasureDataBean.optionalObject1 = pefRecordsVOs.date;
                        // pefDailyVariationRate
                        pefMeasureDataBean.optionalObject2 = pefRecordsVOs.pefDailyVariationRate;
                        pefMeasureDataBean.headerId = mHeaderId;
                        pefMeasureDataBeans.add(pefMeasureDataBean);
                    }
                }
                mHeaderId++;
            }

            if (lastRecord != null) {
                // The next request starts one day before the last dated group of this response.
                mNextData = DateUtil.before(lastRecord.date, 1);
            }
        }
        return pefMeasureDataBeans;
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
        if (mIntentClass != null) {
            command.recoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        }
    }

    @Override
    public void refresh(boolean isRefresh) {
        // RefreshCallback entry: re-reads the selected date, resets the cursor to it and reloads.
        // Nothing happens when no date is selected.
        if (mSelectedCalendar != null) {
            mDate = DateUtil.getDateString(mSelectedCalendar.getTime());
            mNextData = mDate;
            mHistoryPefMVCHelper.refresh();
        }
    }
}

/*
 * Shows PEF measurement records in a pull-to-refresh list that pages backwards in time from a
 * chosen date, and opens the add/modify screen for new or tapped records. initOthers fills the
 * header and date label, registers a receiver for "REFRESH_ACTION", and then calls initialization.
 * initialization wires the refresh frame, the MVCHelper, the adapter with sticky headers, and a
 * DossierDataSource whose loader calls mPefApi.doGetPefRecordsList. Paging depends on shared
 * state: mDate is the start date, mNextData is the date sent with the next request, and mHeaderId
 * numbers day groups across pages. flat() advances mNextData and mHeaderId after each response.
 * Confirming a date, the broadcast-driven refresh and the helper's own refresh all restart loading
 * from mDate.
 */
package com.obribex.child.ui.activity.pef;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.HistoryPefRVAdapterV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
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
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.flow.RippleRelativeLayout;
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
 * Implements RefreshCallback because initOthers builds the RefreshBroadcast with this activity as
 * its argument.
 */
public class HistoryPefActivity extends EBBaseActivity implements RefreshCallback {

    /**
     * Both fields start as the same Calendar object. onConfirm replaces mSelectedCalendar's
     * reference instead of changing the object, so mCurrentCalendar keeps the launch time and
     * stays the picker's upper bound.
     */
    private Calendar mCurrentCalendar = Calendar.getInstance();
    private Calendar mSelectedCalendar = mCurrentCalendar;

    /**
     * Drives refresh, load-more and the empty state. It is only assigned in initialization, so
     * refresh paths must not run before that.
     */
    private MVCHelper<List<PefMeasureDataBean>> mHistoryPefMVCHelper;
    /**
     * Created once in initialization. Its loader decides between refresh and load-more from the
     * resultRefresh flag it receives.
     */
    private DossierDataSource<List<PefMeasureDataBean>> mMedicineDataSource=null;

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
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.ripple_rrl)
    RippleRelativeLayout rippleRrl;

    /**
     * Filled by HistoryPefActivity_Thunder.bind with a PefApi_Rpc, and set back to null by its
     * unbind.
     */
    @RpcService
    PefApi mPefApi;

    private String mRecoveryPlanStreamFormId;
    /**
     * mDate is the first day of the list. mNextData is the cursor sent with each request; a
     * refresh resets it to mDate and flat moves it further back.
     */
    private String mDate;
    private String mNextData;

    private RefreshBroadcast mRefreshBroadcast;

    /**
     * Group id for sticky headers. It is reset to 0 on refresh and keeps counting through
     * load-more, so groups on later pages get new ids. For example, a first page with three day
     * groups uses 0, 1 and 2, and the next page starts at 3.
     */
    private int mHeaderId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_history_records_layout);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Thunder.unbind ends in HistoryPefActivity_Thunder.unbind, which releases this activity's
        // RPC client and clears mPefApi. The receiver registered in initOthers is removed next.
        Thunder.unbind(this);
        unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        headerCenterTv.setText("PEF记录");
        mCalendarToolLl.setVisibility(View.VISIBLE);
        // The label, mDate and mNextData all start from the selected date, so the first request
        // asks for records from that day.
        String currentDate=DateUtil.getDateString(mSelectedCalendar.getTime());
        mDateTv.setText(currentDate);
        mRefreshBroadcast = new RefreshBroadcast(this);
        // "REFRESH_ACTION" is the same action MedicineWarningDialog broadcasts.
        registerReceiver(mRefreshBroadcast, new IntentFilter("REFRESH_ACTION"));
        mDate=currentDate;
        mNextData=mDate;
        // This call must come after mDate and mNextData are set, because it ends with the first
        // refresh, which reads them.
        initialization();
    }

    @OnClick(R.id.date_ll)
    protected void onClickDateLl(View view) {
        switch (view.getId()) {
            case R.id.date_ll:
                CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                        .setCenterTitle("选择日期").setCalendar(mSelectedCalendar).setYyyyMmDd().setInterceptor(true);
                CalendarFragment calendarFragment = builder.getCalendarFragment();
                // mm holds year, month and day in indices 0, 1 and 2; they become the picker's end
                // date below. If mm is null, no picker is shown at all.
                int[] mm = CalendarTrans.transCalendarToYMD(mCurrentCalendar);
                if (mm != null) {
                    if (mCurrentCalendar != null && mSelectedCalendar != null) {
                        // diff counts the years from the selected year through the current year. A
                        // selection three years back gives 4, which becomes the year range. A
                        // selection in the same year gives 1, and the picker's default range is
                        // kept.
                        int diff=mCurrentCalendar.get(Calendar.YEAR)-mSelectedCalendar.get(Calendar.YEAR)+1;
                        if(diff>1){
                            calendarFragment.setYearRange(diff);
                        }
                    }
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
                    calendarFragment.setEndDay(mm[2]).setEndMonth(mm[1]).setEndYear(mm[0]).setCyclic(false).setInterceptorDirect(false)
                            .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                                @Override
                                public void onConfirm(String yyyymmdd, Calendar calendar) {
                                    if (calendar != null) {
                                        // The confirmed date becomes the new list start, and
                                        // refresh() reloads from the first page. An exception here
                                        // is only printed, so the label may change while the list
                                        // does not.
                                        mSelectedCalendar = calendar;
                                        try {
                                            String dateString=DateUtil.getDateString(calendar.getTime());
                                            mDateTv.setText(dateString);
                                            mDate=dateString;
                                            mNextData=mDate;
                                            mHistoryPefMVCHelper.refresh();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    builder.showFragment();
                }
                break;
            default:
                break;
        }
    }

    public void initialization() {
        // mIntentClass comes from the base activity and holds the intent this screen was started
        // with; see startActivity below.
        mRecoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The pull header takes 800 ms to close after a load finishes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);

        mHistoryPefMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        //设置缺省图
        mHistoryPefMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        //设置数据为空时的提示
        mHistoryPefMVCHelper.setEmptyTextString("暂无历史数据");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        final HistoryPefRVAdapterV2 adapter = new HistoryPefRVAdapterV2(context,mRecyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener<PefMeasureDataBean>() {
            @Override
            public void onItemClick(View view, PefMeasureDataBean item) {
                // Tapping a record opens the modify screen prefilled from it. estimateTime comes
                // from optionalObject1, which flat sets to the record's day date. measureType is
                // passed without being set here.
                if(item!=null){
                    CreateOrModifyPEFCommand intentClass=new CreateOrModifyPEFCommand();
                    intentClass.estimatePEF=item.estimatePEF;
                    intentClass.date=item.date;
                    intentClass.estimateTime= item.optionalObject1;
                    intentClass.recoveryPlanStreamFormId=mRecoveryPlanStreamFormId;
                    intentClass.level=item.level;
                    intentClass.pefId= item.pefId;
                    PefModifyOrAddActivity.startActivity(context, PefModifyOrAddActivity.SOURCE_HISTORY_MODIFY_TYPE, intentClass, intentClass.measureType, mIntentClass.getIntent());
                }
            }
        });

        // The decoration groups rows by the headerId that flat assigns. The observer below
        // invalidates its cached headers on each full data change, so old group headers are not
        // reused.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecor);

        // The guard keeps one data source, and so one paging state, even if initialization runs
        // again.
        if (mMedicineDataSource == null) {
            mMedicineDataSource = new DossierDataSource<>();
            mMedicineDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    // A refresh rewinds the cursor to mDate and restarts header ids at 0 before
                    // the request is sent.
                    if(resultRefresh){
                        mNextData=mDate;
                        mHeaderId=0;
                    }
                    mPefApi.doGetPefRecordsList(mNextData, mRecoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<HistoryPefRecordResponse>(context) {
                        @Override
                        public void success(HistoryPefRecordResponse response) {
                            // flat also moves mNextData, so the next load-more continues from the
                            // day after this page's last dated group, going backwards.
                            List<PefMeasureDataBean> list = flat(response);
                            // When the server says there is no more, the page jumps to
                            // getMaxPage(). Otherwise, including for a null response, it goes up
                            // by one.
                            if(response!=null&&!response.hasMore){
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMaxPage());
                            }else{
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMpage() + 1);
                            }
                            // The flag captured with this request decides whether the list is
                            // replaced or appended.
                            if (resultRefresh) {
                                mHistoryPefMVCHelper.resultRefresh(list, null);
                            } else {
                                mHistoryPefMVCHelper.resultloadMore(list, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            super.failed(errorCode, errorMsg);
                            // On failure the base callback handles the error first, then a null
                            // list is reported so the helper can end its loading state.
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
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                headersDecor.invalidateHeaders();
            }
        });
        // The data source is set before refresh() because refresh triggers loadDatas on it
        // immediately.
        mHistoryPefMVCHelper.setDataSource(mMedicineDataSource);
        mHistoryPefMVCHelper.refresh();
    }

    /**
     * Turns day groups into one row list. Each measurement is tagged with its day's date, its
     * daily variation rate and its group's headerId. mHeaderId goes up once per group, even for
     * groups with no measurements, so ids can skip. A null response gives an empty list; a
     * response whose pefRecordsVOs is null returns null.
     */
    private List<PefMeasureDataBean> flat(HistoryPefRecordResponse data){
        List<PefMeasureDataBean> list=null;
        if(data==null){
            list=new ArrayList<>(0);
        }else {
            if(data.pefRecordsVOs!=null){
                list=new ArrayList<>();
                HistoryPefRecordResponse.PefRecordsVOsBean lastPefRecordsVOsBean=null;
                for(HistoryPefRecordResponse.PefRecordsVOsBean item : data.pefRecordsVOs){
                    // Only groups with a non-empty date can set the next cursor.
                    if(!TextUtils.isEmpty(item.date)){
                        lastPefRecordsVOsBean=item;
                    }
                    if(item.pefMeasureDataVOList!=null&&item.pefMeasureDataVOList.size()>0){
                        for(PefMeasureDataBean pefMeasureDataBean : item.pefMeasureDataVOList){
                            pefMeasureDataBean.optionalObject1=item.date;
                            pefMeasureDataBean.optionalObject2=item.pefDailyVariationRate;
                            pefMeasureDataBean.headerId=mHeaderId;
                            list.add(pefMeasureDataBean);
                        }
                    }
                    mHeaderId++;
                }
                // The next request date comes from DateUtil.before on the last dated group of this
                // page. If no group had a date, mNextData stays as it was.
                if(lastPefRecordsVOsBean!=null){
                    mNextData= DateUtil.before(lastPefRecordsVOsBean.date,1);
                }
            }
        }
        return list;
    }

    // 提交
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // A new record gets only the form id. The add screen opens with measure type 3.
        CreateOrModifyPEFCommand intentClass=new CreateOrModifyPEFCommand();
        if(mIntentClass!=null){
            intentClass.recoveryPlanStreamFormId=mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        }
        PefModifyOrAddActivity.startActivity(context, PefModifyOrAddActivity.SOURCE_HISTORY_ADD_TYPE, intentClass, 3, mIntentClass.getIntent());
    }



    /**
     * Called when "REFRESH_ACTION" arrives. The argument is ignored. mDate is rebuilt from the
     * selected calendar, so the chosen date survives, and loadDatas resets mHeaderId.
     */
    @Override
    public void refresh(boolean fromMedicineActivity) {
        if(mSelectedCalendar!=null){
            mDate=DateUtil.getDateString(mSelectedCalendar.getTime());
            mNextData = mDate;
            mHistoryPefMVCHelper.refresh();
        }
    }

    public static void startActivity(Context context,Intent intent) {
        // The caller's intent is wrapped so its extras, including the recovery plan form id read
        // in initialization, reach this activity.
        IntentClass ic = new IntentClass(intent);
        ic.bindIntent(context, HistoryPefActivity.class);
        ActivityHelper.startActivity(ic);
    }


}

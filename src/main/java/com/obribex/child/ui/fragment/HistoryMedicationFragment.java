/*
 * Shows a paged list of past medication records, grouped by day under sticky headers and loaded
 * backwards in time from a chosen date. onCreateView binds the views, the RPC API and the ring
 * subscription, and initOthers sets every date field to today, wires the add button and builds the
 * list. The data source's loadDatas asks the server for records at mNextData. flat turns each
 * reply into one flat list, numbers the day groups on from mLastHeaderId, and moves mNextData to
 * the day before the last dated group, so the next load-more goes further back. Confirming a date
 * or receiving the refresh ring resets the dates and refreshes from page one.
 */
package com.obribex.child.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.HistoryMedicationRAActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.HistoryMedicineRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.dialog.CardDetailDialog;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.response.HistoryMedicineResponseV2;
import com.obribex.commons.listener.OnItemClickListener;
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
 * 用药历史
 */
public class HistoryMedicationFragment extends EBBaseFragment {

    private static final String TAG = "HistoryMedFragment";

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.ripple_rrl)
    RippleRelativeLayout rippleRrl;

    @RpcService
    RpcMedicineApi mRpcMedicineApi;
    /**
     * Header id the next day group will get. It is carried across pages so groups added by
     * load-more keep counting upward, and it is reset to 0 on refresh.
     */
    private int mLastHeaderId = 0;
    private IntentClass mIntentClass;
    /**
     * Date string shown in mDateTv. The refresh ring restarts loading from this date.
     */
    private String mSelectedData = null;
    private Calendar mCurrentCalendar = Calendar.getInstance();
    /**
     * Starts as the same Calendar object as mCurrentCalendar. onConfirm replaces the reference
     * with the picked calendar.
     */
    private Calendar mSelectedCalendar = mCurrentCalendar;

    private MVCHelper<List<MedicineBean>> mMedicineMVCHelper;
    private DossierDataSource<List<MedicineBean>> mMedicineDataSource = null;
    /**
     * Date the next request asks for. flat moves it one day before the last date returned, and a
     * refresh resets it to mDate.
     */
    private String mNextData;
    /**
     * Date a refresh restarts from; it starts as today's date and changes when a date is confirmed
     * or the refresh ring arrives.
     */
    private String mDate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pef_history_records_layout, container, false);
        bind = ButterKnife.bind(this, rootView);
        // Fills the @RpcService field that loadDatas calls and subscribes the @Ring method;
        // onDestroyView undoes both.
        Thunder.bind(this);
        RingSubscriber.register(this);
        initSteps();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRpcMedicineApi is cleared, so no load can start until the view is created
        // again.
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // All three date fields start at today, so the first refresh asks for today's records.
        mSelectedData = DateUtil.getDateString(mCurrentCalendar.getTime());
        mNextData = mSelectedData;
        mDate = mSelectedData;
        mDateTv.setText(mSelectedData);
        mSubmitBtn.setText("添加用药历史");
        rippleRrl.setVisibility(View.GONE);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at click time, so a setIntentClass call made after the view is
                // built still applies; it is null if setIntentClass was never called.
                final String recoveryPlanStreamFormId = mIntentClass != null ? mIntentClass.getString("STRING") : null;
                CardDetailDialog.showDialog(context, 1002, new CardDetailDialog.DialogClick() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        switch (v.getId()) {
                            // Both choices open the same screen with no record; the last argument
                            // is false for inquiry and true for offline.
                            case R.id.inquiry:
                                dialog.dismiss();
                                HistoryMedicationRAActivity.startActivity(HistoryMedicationFragment.this, recoveryPlanStreamFormId, null, false);
                                break;
                            case R.id.offline:
                                HistoryMedicationRAActivity.startActivity(HistoryMedicationFragment.this, recoveryPlanStreamFormId, null, true);
                                break;
                            case R.id.cancle_tv:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
        });
        initRecyclerView();
    }

    public void setIntentClass(IntentClass intentClass) {
        mIntentClass = intentClass;
    }


    @OnClick(R.id.date_ll)
    protected void onClickDateLl(View view) {
        // The picker opens on the currently selected date and closes when touched outside.
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelableOnTouchOutside(true).setCenterTitle("选择日期").setCalendar(mSelectedCalendar)
                .setYyyyMmDd().setInterceptor(true);
        CalendarFragment calendarFragment = builder.getCalendarFragment();
        int[] mCalendarNow = CalendarTrans.transCalendarToYMD(mCurrentCalendar);
        // If today cannot be split into year, month and day, the picker is not shown.
        if (mCalendarNow == null) return;
        if (mCurrentCalendar != null && mSelectedCalendar != null) {
            // Counts the years from the selected date to today, inclusive. For example, a
            // selection three years back gives 4, so the wheel gets a 4-year range; in the same
            // year this gives 1 and the default range is kept.
            int year = mCurrentCalendar.get(Calendar.YEAR) - mSelectedCalendar.get(Calendar.YEAR) + 1;
            if (year > 1) {
                calendarFragment.setYearRange(year);
            }
        }
        // Flips the arrow next to the date while the picker is open.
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
        // The end date is today's year, month and day (indices 0, 1, 2), so no date after today
        // can be picked.
        calendarFragment
                .setEndDay(mCalendarNow[2]).setEndMonth(mCalendarNow[1]).setEndYear(mCalendarNow[0])
                .setCyclic(false).setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String result, Calendar calendar) {
                        // A null calendar leaves the selection and the list unchanged.
                        if (calendar != null) {
                            mSelectedCalendar = calendar;
                            try {
                                String date = DateUtil.getDateString(mSelectedCalendar.getTime());
                                mDateTv.setText(date);
                                mSelectedData = date;
                                // mDate must change as well as mNextData, because a refresh copies
                                // mDate into mNextData before requesting.
                                mDate=mSelectedData;
                                mNextData=mSelectedData;
                                mMedicineMVCHelper.refresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        builder.showFragment();
    }


    private void initRecyclerView() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The pull header stays visible for 800 ms after a refresh ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This helper runs pull-to-refresh and load-more on the frame layout, passing adapter data
        // to and from the data source set below.
        mMedicineMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mMedicineMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        final HistoryMedicineRVAdapter adapter = new HistoryMedicineRVAdapter(context, mRecyclerView);
        // Tapping a record opens the same screen as the add button, but with that record and the
        // offline flag false.
        adapter.setOnItemClickListener(new OnItemClickListener<MedicineBean>() {
            @Override
            public void onItemClick(View view, MedicineBean bean) {
                if (bean != null) {
                    String recoveryPlanStreamFormId = mIntentClass != null ? mIntentClass.getString("STRING") : null;
                    HistoryMedicationRAActivity.startActivity(HistoryMedicationFragment.this, recoveryPlanStreamFormId, null, bean, false);
                }
            }
        });
        // The sticky headers come from the adapter, and the headerId values set in flat group the
        // records.
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecoration);

        // The data source is built only once per fragment instance and is reused if the view is
        // built again.
        if (mMedicineDataSource == null) {
            mMedicineDataSource = new DossierDataSource<>();
            mMedicineDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    // A refresh restarts from mDate and numbers headers from 0 again; load-more
                    // keeps the mNextData and header count left by the last page.
                    if (resultRefresh) {
                        mNextData=mDate;
                        mLastHeaderId = 0;
                    }
                    mRpcMedicineApi.doGetHistoryMedicationRecords(mNextData, new RpcServiceMassCallbackAdapter<HistoryMedicineResponseV2>(context) {
                        @Override
                        public void success(HistoryMedicineResponseV2 response) {
                            // flat runs first and also moves mNextData and mLastHeaderId on for
                            // the next page.
                            List<MedicineBean> medicineBeanList = flat(response);
                            Log.i(TAG, "success: "+mNextData);
                            // When the server reports no more data, the page is set to the maximum
                            // so load-more stops. Otherwise the page is incremented, and a null
                            // reply counts as more.
                            if (response != null && !response.hasMore ) {
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMaxPage());
                            } else {
                                mMedicineDataSource.setMpage(mMedicineDataSource.getMpage() + 1);
                            }
                            // A refresh replaces the whole list; a load-more appends the page.
                            if (resultRefresh) {

                                mMedicineMVCHelper.resultRefresh(medicineBeanList, null);
                            } else {

                                mMedicineMVCHelper.resultloadMore(medicineBeanList, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            // Passing null still ends the running refresh or load-more, so the
                            // spinner does not stay on.
                            if (resultRefresh) {
                                mMedicineMVCHelper.resultRefresh(null, null);
                            } else {
                                mMedicineMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                headersDecoration.invalidateHeaders();
            }
        });
        mMedicineMVCHelper.setAdapter(adapter);
        mMedicineMVCHelper.setDataSource(mMedicineDataSource);
        mMedicineMVCHelper.refresh();
    }

    /**
     * Each day with a non-empty medicineTokenTime puts its medicines into the result with one
     * shared headerId and the day's date in optionalObject, then uses up one id. For example, with
     * mLastHeaderId 3, day A with two medicines and day B with one gives ids 3, 3, 4, leaves
     * mLastHeaderId at 5 and sets mNextData to the day before B. Days with no time are skipped and
     * use no id. A null or empty reply returns an empty list and leaves mNextData and
     * mLastHeaderId unchanged.
     */
    private List<MedicineBean> flat(HistoryMedicineResponseV2 response) {
        if (response != null && response.dailyTokenPlanVOs != null && response.dailyTokenPlanVOs.size() > 0) {
            int headerId = mLastHeaderId;
            List<MedicineBean> dataList = new ArrayList<>();
            String lastDate=null;
            for (HistoryMedicineResponseV2.DailyTokenPlanVOsBean tokenPlanVOsBean : response.dailyTokenPlanVOs) {
                if (!TextUtils.isEmpty(tokenPlanVOsBean.medicineTokenTime)) {
                    lastDate=tokenPlanVOsBean.medicineTokenTime;
                    for (MedicineBean bean : tokenPlanVOsBean.medicineList) {
                        bean.headerId = headerId;
                        bean.optionalObject = tokenPlanVOsBean.medicineTokenTime;
                        dataList.add(bean);
                    }
                    headerId++;
                }
            }
            mLastHeaderId = headerId;
            // Only the last dated day in the reply's own order sets the next request date.
            if(lastDate!=null){
                mNextData=DateUtil.before(lastDate,1);
            }
            return dataList;
        }
        return new ArrayList<>(0);
    }


    @Ring(filter = "HISTORY_MEDICINE_REFRESH_RING_KEY")
    protected void onReceiveHistoryMedicineRefresh(Boolean refreshPar) {
        // Only a true message acts; null or false is ignored.
        if (refreshPar != null && refreshPar) {
            // Reloads from the date shown in mDateTv, not from today, then asks the home screen to
            // update its data.
            mDate = mSelectedData;
            mNextData = mSelectedData;
            mMedicineMVCHelper.refresh();
            MsgUtils.updateHomeFragmentData(context);
        }
    }

}

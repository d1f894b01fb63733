/*
 * Shows a pull-to-refresh list of one day's symptom records fetched through AsthmaMassApi, with a
 * date picker to switch days and a button to add a history record. onCreateView binds the views
 * and the RPC field and registers a refresh receiver. initOthers then sets up the list and the
 * pull handler, reads the two ids and makes the first request. Every load goes through
 * doGetSeizureRecordsRequest, whether it comes from startup, a pull, a confirmed date or the
 * refresh callback. That method stores its date in mDate, so later reloads reuse the last chosen
 * day.
 */
package com.obribex.child.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.AsthmaMassApi;
import com.obribex.child.ui.activity.AcuteRAActivity;
import com.obribex.child.ui.adapter.HistoryAcuteFlatRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.SymptomRecords;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.HistorySeizureRecordsTransUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Calendar;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Implements RefreshCallback and hands itself to RefreshBroadcast; refresh then reloads the
 * records for the last requested date.
 */
public class HistoryAcuteRecordsFragmentV2 extends EBBaseFragment implements RefreshCallback {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    private HistoryAcuteFlatRVAdapter mHistoryAcuteFlatRVAdapter;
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
     * mSelectedCalendar starts as the very same Calendar object as mCurrentCalendar, so until a
     * date is confirmed the picker opens on the current day and the year difference is zero.
     */
    private Calendar mCurrentCalendar = Calendar.getInstance();
    private Calendar mSelectedCalendar = mCurrentCalendar;
    /**
     * Holds the last requested date string; it stays null until a date is confirmed in the picker,
     * so startup, pull and refresh loads before that pass null as the date.
     */
    private String mDailyPlanDataId;
    private String mDate;
    /**
     * Both ids are set in initIntentClass and never left null; mRecoveryPlanStreamFormId goes into
     * every records request, and both go to AcuteRAActivity when adding or editing.
     */
    private String mRecoveryPlanStreamFormId;
    /**
     * When set through setIntentClass before initOthers runs, this source takes priority over the
     * fragment arguments.
     */
    private IntentClass mIntentClass;
    private RefreshBroadcast mRefreshBroadcast;
    @RpcService
    AsthmaMassApi asthmaMassApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acute_records, container, false);
        bind = ButterKnife.bind(this, view);
        // Fills asthmaMassApi, which every request uses; Thunder.unbind in onDestroyView releases
        // it and sets it back to null.
        Thunder.bind(this);
        mRefreshBroadcast = new RefreshBroadcast(this);
        // The receiver is registered on the activity here and unregistered in onDestroyView; the
        // two must stay paired, since unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        getActivity().registerReceiver(mRefreshBroadcast, new IntentFilter("REFRESH_ACTION"));
        initSteps();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        getActivity().unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSubmitBtn.setText("添加历史");
        mCalendarToolLl.setVisibility(View.VISIBLE);
        // Uses the same DateUtil.getDateString format that onConfirm writes to the label and sends
        // as the request date.
        mDateTv.setText(DateUtil.getDateString(mSelectedCalendar.getTime()));
    }

    public void setIntentClass(IntentClass intentClass) {
        this.mIntentClass = intentClass;
    }

    /**
     * Reads the ids under the keys "STRING" and "STRING0", from the IntentClass if one was given
     * and otherwise from the fragment arguments. Any missing value becomes "", so later calls
     * never receive null.
     */
    protected void initIntentClass() {
        if (mIntentClass != null) {
            mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
            mRecoveryPlanStreamFormId = mRecoveryPlanStreamFormId == null ? "" : mRecoveryPlanStreamFormId;
            mDailyPlanDataId = mIntentClass.getString("STRING0");
            mDailyPlanDataId = mDailyPlanDataId == null ? "" : mDailyPlanDataId;
        } else {
            mRecoveryPlanStreamFormId = getArguments().getString("STRING");
            mRecoveryPlanStreamFormId = mRecoveryPlanStreamFormId == null ? "" : mRecoveryPlanStreamFormId;
            mDailyPlanDataId = getArguments().getString("STRING0");
            mDailyPlanDataId = mDailyPlanDataId == null ? "" : mDailyPlanDataId;
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        initPtrFrameLayout();
        // The order matters. The request callback uses the adapter and the pull layout, so both
        // are created first. The ids are read before the request because mRecoveryPlanStreamFormId
        // is sent with it.
        initIntentClass();
        doGetSeizureRecordsRequest(true);
    }

    @OnClick(R.id.submit_btn)
    void OnAddClick(View view) {
        AcuteRAActivity.startActivityHistory(context, mRecoveryPlanStreamFormId, mDailyPlanDataId);
    }

    private void initPtrFrameLayout() {
        final PtrClassicDefaultHeader mPtrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        mPtrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        // After refreshComplete, the pull header takes 800 ms to close.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(mPtrClassicDefaultHeader);
        mPtrFrameLayout.addPtrUIHandler(mPtrClassicDefaultHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Lets a pull start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull reloads the same date without the progress dialog, because the pull
                // header already shows progress.
                doGetSeizureRecordsRequest(false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHistoryAcuteFlatRVAdapter = new HistoryAcuteFlatRVAdapter(getActivity());
        mHistoryAcuteFlatRVAdapter.setOnItemClickListener(new OnItemClickListener<SeizureRecordsResponseBean>() {
            @Override
            public void onItemClick(View view, SeizureRecordsResponseBean seizureRecordsResponseBean) {
                // Only taps on the edit_tv view of a row do anything: they open that record for
                // editing along with both ids. Taps on other view ids are ignored.
                switch (view.getId()) {
                    case R.id.edit_tv: {
                        AcuteRAActivity.startActivity(context, seizureRecordsResponseBean, mRecoveryPlanStreamFormId, mDailyPlanDataId);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mHistoryAcuteFlatRVAdapter);
    }

    private void doGetSeizureRecordsRequest(boolean isShowDlg) {
        doGetSeizureRecordsRequest(mDate, isShowDlg);
    }

    private void doGetSeizureRecordsRequest(String date, boolean isShowDlg) {
        // The date is stored before the request is sent, so pull and refresh reuse it even if this
        // request fails.
        mDate = date;
        if (isShowDlg) {
            showProgressDialog("请稍等");
        }
        asthmaMassApi.doGetAsthmaSymptomRecordsList(date, mRecoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<SymptomRecords>(context) {
            @Override
            public void success(SymptomRecords symptomRecordsResponseBeen) {
                // Both the success and failure callbacks dismiss the dialog and complete the pull
                // header, whichever path started the request.
                HistoryAcuteRecordsFragmentV2.this.dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
                // A null response or a null record list clears the adapter with setObject(null).
                // Otherwise the records are converted by transRecordsToDataBean into the adapter's
                // flat form.
                if (symptomRecordsResponseBeen != null && symptomRecordsResponseBeen.symptomRecordsVOs != null) {
                    mHistoryAcuteFlatRVAdapter.setObject(HistorySeizureRecordsTransUtil.transRecordsToDataBean(symptomRecordsResponseBeen.symptomRecordsVOs));
                } else {
                    mHistoryAcuteFlatRVAdapter.setObject(null);
                }
            }

            @Override
            public void failed(String responseCode, String responseHint) {
                // Keeps the base callback's failure handling; the list keeps whatever it showed
                // before.
                super.failed(responseCode, responseHint);
                HistoryAcuteRecordsFragmentV2.this.dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });

    }

    @OnClick(R.id.date_ll)
    protected void onClickDateLl(View view) {
        switch (view.getId()) {
            case R.id.date_ll: {
                CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelableOnTouchOutside(true)
                        .setCenterTitle("选择日期")
                        .setCalendar(mSelectedCalendar)
                        .setYyyyMmDd()
                        .setInterceptor(true);
                CalendarFragment mCalendarFragment = builder.getCalendarFragment();
                // Provides the current year, month and day as date[0], date[1] and date[2]. If the
                // conversion yields null, the picker is never shown.
                int[] date = CalendarTrans.transCalendarToYMD(mCurrentCalendar);
                if (date == null) {
                    return;
                }

                if (mCurrentCalendar != null && mSelectedCalendar != null) {
                    // For example, if the selected year is two years before the current year, diff
                    // is 3 and setYearRange(3) is applied. If both years are the same, diff is 1
                    // and the default range is kept.
                    int diff = mCurrentCalendar.get(Calendar.YEAR) - mSelectedCalendar.get(Calendar.YEAR) + 1;
                    if (diff > 1) {
                        mCalendarFragment.setYearRange(diff);
                    }
                }

                mCalendarFragment.setOnChangeListener(new CalendarFragment.OnChangeListener() {
                    @Override
                    public void onDismiss() {
                        mArrowIv.setImageResource(R.drawable.cityshopping_down);
                    }

                    @Override
                    public void onShow() {
                        mArrowIv.setImageResource(R.drawable.cityshopping_up);
                    }
                });

                // The current day is passed as the picker's end day, month and year, and wrapping
                // of the wheels is turned off.
                mCalendarFragment
                        .setEndDay(date[2])
                        .setEndMonth(date[1])
                        .setEndYear(date[0])
                        .setCyclic(false)
                        .setInterceptorDirect(false)
                        .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String dateString, Calendar calendar) {
                                // A confirmed calendar replaces mSelectedCalendar, updates the
                                // label and reloads that date with the dialog. An exception from
                                // formatting or the request is printed and swallowed, leaving
                                // mSelectedCalendar already changed.
                                if (calendar != null) {
                                    mSelectedCalendar = calendar;
                                    try {
                                        String modifyDate = DateUtil.getDateString(calendar.getTime());
                                        mDateTv.setText(modifyDate);
                                        doGetSeizureRecordsRequest(modifyDate, true);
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

    @Override
    public void refresh(boolean isSuccess) {
        doGetSeizureRecordsRequest(true);
    }
}

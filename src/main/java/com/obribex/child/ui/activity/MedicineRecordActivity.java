/*
 * Shows a recovery plan's medicines as a swipeable list with sticky headers, and lets the user
 * mark doses taken, delete or stop medicines and switch plan reminders. Each load calls
 * doGetMedicineDailyV2 with the plan id from the intent. The result is flattened by flat() into
 * the adapter, and the reminder row takes its state from the first medicine found. Loads start
 * from initOthers, pull-to-refresh and onNewIntent, from onResume after a refresh event has set
 * mRefresh, and after each successful stop, delete or take/cancel. Medicine edits reload the whole
 * list instead of patching rows locally.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.activity.medicine.MedicineHistoryActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.MedicineRecordRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Handles clicks for the history text in the header and for the list rows the adapter routes here,
 * telling them apart by view id and reading the row's MedicineBean from the view tag.
 */
public class MedicineRecordActivity extends EBBaseActivity implements View.OnClickListener {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view)
    SwipeEBRecyclerView mRecyclerView;
    @BindView(R.id.medication_plan_notify_tgb)
    ToggleButton mMedicationPlanNotifyTgb;
    @BindView(R.id.medicine_notify_rl)
    RelativeLayout mMedicineNotifyRl;
    @BindView(R.id.introduce_iv)
    ImageView mIntroduceIv;
    private MedicineRecordRVAdapter mMedicineRecordRVAdapter;
    /**
     * Set by the refresh event and consumed in onResume, so a reload requested while another
     * screen is in front runs once, when this screen comes back.
     */
    private volatile boolean mRefresh = false;
    private MVCHelper<List<MedicineBean>> mRecoveryMVCHelper;
    /**
     * Built once, guarded by the null check in initRecyclerViewAdapter, and then handed to
     * mRecoveryMVCHelper, which calls its loadDatas for refresh and load-more.
     */
    private DossierDataSource<List<MedicineBean>> mRecoveryDataSource = null;

    @RpcService
    MedicineApi mMedicineApi;

    /**
     * Plan id read from the intent extras; it is sent with every list, reminder and picker request
     * and forwarded to the screens this one opens.
     */
    private String mRecoveryPlanStreamFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_record);
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the progress dialog when a new intent arrives, as with
        // startActivity(Context), whose CLEAR_TOP | SINGLE_TOP flags reuse a running instance
        // instead of creating another.
        doQueryDailyMedicineDetailRequest(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one refresh event costs one reload however
        // many times the screen resumes afterwards.
        if (mRefresh) {
            mRefresh = false;
            doQueryDailyMedicineDetailRequest(false);
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderRightTv.setText("历史用药");
        mHeaderCenterTv.setText("用药记录");
        mHeaderRightTv.setVisibility(View.VISIBLE);
        mHeaderRightTv.setOnClickListener(this);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerViewAdapter();
        doQueryDailyMedicineDetailRequest(true);
        // The flag is cleared as soon as the overlay is shown, so the intro image appears on the
        // first visit only and stays until tapped.
        if (SettingUtil.isFirstIntroduce()) {
            SettingUtil.setFirstIntroduce(false);
            mIntroduceIv.setVisibility(View.VISIBLE);
            mIntroduceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntroduceIv.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initRecyclerViewAdapter() {
        // The helper drives pull-to-refresh and load-more on the frame layout, and calls the data
        // source below to get data.
        mRecoveryMVCHelper = new MVCUltraHelper(mPtrFrameLayout);
        if (mRecoveryDataSource == null) {
            mRecoveryDataSource = new DossierDataSource<>();
            showProgressDialog("正在加载");
            mRecoveryDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(final int no, final boolean resultRefresh) {
                    if (resultRefresh) {
                        showProgressDialog("正在加载");
                    }
                    mMedicineApi.doGetMedicineDailyV2(mRecoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<List<DailyMedicineResponseBeanV2>>(context) {
                        @Override
                        public void success(List<DailyMedicineResponseBeanV2> resultList) {
                            dismissProgressDialog();
                            if (resultRefresh) {
                                mRecoveryMVCHelper.resultRefresh(flat(resultList), null);
                            } else {
                                mRecoveryMVCHelper.resultloadMore(flat(resultList), null);
                            }
                            // The adapter gets its own flattened copy after the helper, so it
                            // holds the same rows and action rows that flat() builds.
                            mMedicineRecordRVAdapter.setObject(flat(resultList));
                            MedicineBean medicineBean = null;
                            // Picks the first medicine of the first day with a non-empty list. For
                            // days [[], [A, B]] that is A. Its noticeFlag seeds the plan-wide
                            // reminder toggle.
                            if (resultList != null && resultList.size() > 0) {
                                for (DailyMedicineResponseBeanV2 responseBeanV2 : resultList) {
                                    if (responseBeanV2.medicineList != null && responseBeanV2.medicineList.size() > 0) {
                                        medicineBean = responseBeanV2.medicineList.get(0);
                                        break;
                                    }
                                }
                            }
                            if (medicineBean != null) {
                                mMedicineNotifyRl.setVisibility(View.VISIBLE);
                                mMedicationPlanNotifyTgb.setChecked(medicineBean.noticeFlag);
                            } else {
                                // With no medicine at all, the reminder row is hidden, because
                                // there is nothing to remind about.
                                mMedicineNotifyRl.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            dismissProgressDialog();
                            // Reporting null on failure still ends the helper's refresh or
                            // load-more state, so its pull header does not stay open.
                            if (resultRefresh) {
                                mRecoveryMVCHelper.resultRefresh(null, null);
                            } else {
                                mRecoveryMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
        mRecoveryMVCHelper.setDataSource(mRecoveryDataSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMedicineRecordRVAdapter = new MedicineRecordRVAdapter(context);
        // The adapter gets this activity as its click listener, so row buttons arrive at onClick
        // with their MedicineBean as the view tag.
        mMedicineRecordRVAdapter.setRecyclerView(mRecyclerView);
        mMedicineRecordRVAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mMedicineRecordRVAdapter);
        initPtrFrameLayout(mPtrFrameLayout);
        // Sticky headers group rows by the headerId that flat() assigns: 2 for ordinary medicines
        // and their add row, 3 for type-3 medicines and the trailing urgent row.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mMedicineRecordRVAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mMedicineRecordRVAdapter.setSwipeItemClickListener(new SwipeMenuView.OnSwipeItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                Object object = view.getTag();
                // The swipe menu's tag carries the row's MedicineBean. Any other tag is ignored.
                if (object != null && object instanceof MedicineBean) {
                    final MedicineBean medicineBean = (MedicineBean) object;
                    // Menu index 0 stops the medicine by medicinePlanSettingId once the user
                    // confirms the doctor agreed, then reloads without a dialog. Index 1 opens
                    // MedicationRAActivity for that medicine and plan.
                    if (index == 0) {
                        ConfirmDialog.showDialog(context, "提示", "确定您的医生已经同意您停用该药物?", "确定", "取消", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMedicineApi.doStopTokenMedicine(medicineBean.medicinePlanSettingId, new RpcServiceMassCallbackAdapter<String>(context) {
                                    @Override
                                    public void success(String result) {
                                        doQueryDailyMedicineDetailRequest(false);
                                    }
                                });
                            }
                        });
                    } else if (index == 1) {
                        MedicationRAActivity.startActivity(context, medicineBean, mRecoveryPlanStreamFormId);
                    }
                }

            }
        });
        // The adapter is attached before refresh() so that the first load has a target to fill.
        mRecoveryMVCHelper.setAdapter(mMedicineRecordRVAdapter);
        mRecoveryMVCHelper.refresh();
    }

    private void initPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The header's "last updated" time is kept per this activity.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads without the progress dialog. The success and failure paths both
                // call refreshComplete, which closes the header.
                doQueryDailyMedicineDetailRequest(false);
            }
        });
        // autoRefresh opens the header programmatically and runs onRefreshBegin, as a user pull
        // would.
        ptrFrameLayout.autoRefresh();
    }

    @Ring(filter = "MEDICINE_RECORD_REFRESH_KEY")
    protected void refreshRecord(Boolean aBoolean) {
        mRefresh = true;
    }

    private void doQueryDailyMedicineDetailRequest(boolean refresh) {
        // refresh only decides whether the progress dialog is shown. The request and the handling
        // of the result are the same either way.
        if (refresh) {
            showProgressDialog("正在查询...");
        }
        mMedicineApi.doGetMedicineDailyV2(mRecoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<List<DailyMedicineResponseBeanV2>>(context) {
            @Override
            public void success(List<DailyMedicineResponseBeanV2> resultList) {
                dismissProgressDialog();
                // refreshComplete runs on success and on failure, so the pull header closes
                // whichever way the request ends.
                mPtrFrameLayout.refreshComplete();
                mMedicineRecordRVAdapter.setObject(flat(resultList));
                MedicineBean medicineBean = null;
                if (resultList != null && resultList.size() > 0) {
                    for (DailyMedicineResponseBeanV2 responseBeanV2 : resultList) {
                        // Same rule as in the data source: the first medicine of the first
                        // non-empty day drives the reminder row.
                        if (responseBeanV2.medicineList != null && responseBeanV2.medicineList.size() > 0) {
                            medicineBean = responseBeanV2.medicineList.get(0);
                            break;
                        }
                    }
                }
                if (medicineBean != null) {
                    mMedicineNotifyRl.setVisibility(View.VISIBLE);
                    mMedicationPlanNotifyTgb.setChecked(medicineBean.noticeFlag);
                } else {
                    mMedicineNotifyRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                mPtrFrameLayout.refreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Merges all days into one list and puts the action rows at fixed places. A null or empty
     * input returns null, with no action rows. Input beans are changed in place by setting
     * headerId. For days [[X type 1, Y type 3], [Z type 2]] the output is X, Z, add row (-103,
     * header 2), Y, urgent row (-102, header 3). Without type-3 beans it is X, Z, add row, urgent
     * row (-202, header 3).
     */
    private List<MedicineBean> flat(List<DailyMedicineResponseBeanV2> resultList) {
        List<MedicineBean> medicineBeans = null;
        if (resultList != null && resultList.size() != 0) {
            List<MedicineBean> novolinMedicineBeans = new ArrayList<>();
            List<MedicineBean> otherMedicineBeans = new ArrayList<>();
            for (DailyMedicineResponseBeanV2 dailyMedicineResponseBeanV2 : resultList) {
                if (dailyMedicineResponseBeanV2.medicineList != null && dailyMedicineResponseBeanV2.medicineList.size() != 0) {
                    for (MedicineBean medicineBean : dailyMedicineResponseBeanV2.medicineList) {
                        // Type 3 goes to its own section with header 3. Every other type goes
                        // under header 2.
                        if (medicineBean.type == 3) {
                            medicineBean.headerId = medicineBean.type;
                            novolinMedicineBeans.add(medicineBean);
                        } else {
                            medicineBean.headerId = 2;
                            otherMedicineBeans.add(medicineBean);
                        }
                    }
                }

            }
            // The capacity leaves room for the two action rows.
            medicineBeans = new ArrayList<>(novolinMedicineBeans.size() + otherMedicineBeans.size() + 2);
            medicineBeans.addAll(otherMedicineBeans);
            // Trailing action rows: -103 opens the normal medicine picker, -102/-202 the urgent one
            MedicineBean addMedicineBean = new MedicineBean();
            addMedicineBean.headerId = 2;
            addMedicineBean.type = -100 - 3;
            medicineBeans.add(addMedicineBean);
            MedicineBean otherMedicineBean = new MedicineBean();
            otherMedicineBean.headerId = 3;
            // The result is -102 when type-3 medicines exist and -202 when none do. onClick
            // handles both values the same way.
            otherMedicineBean.type = (novolinMedicineBeans.size() > 0 ? 0 : -100) - 100 - 2;
            medicineBeans.addAll(novolinMedicineBeans);
            medicineBeans.add(otherMedicineBean);
        }
        return medicineBeans;
    }

    @Override
    public void onClick(View view) {
        // The tag is read before the switch. It holds the row's MedicineBean for adapter rows and
        // may be absent for the header text.
        MedicineBean medicineBean = (MedicineBean) view.getTag();
        switch (view.getId()) {
            case R.id.header_right_tv: {
                // Opens the history screen with the plan id, the "STRING1" extra stored by the
                // first startActivity, and the doctor extras taken from the intent.
                MedicineHistoryActivity.startActivity(context, mRecoveryPlanStreamFormId, null, mIntentClass.getString("STRING1"), true, mIntentClass.getString(IndexConsultAdapter.doctorHeadUrl), mIntentClass.getString(IndexConsultAdapter.doctorName), mIntentClass.getString(IndexConsultAdapter.doctorId), mIntentClass.getInteger(IndexConsultAdapter.doctorType, 0));
            }
            break;
            case R.id.container_rl:
                // The action rows made in flat() carry negative types. -103 opens the normal
                // picker, -102 and -202 the urgent one, each with the user's adult flag and the
                // plan id.
                if (medicineBean.type == -100 - 3) {
                    MedicineAssociationActivity.startActivityForNormalNext(context, SettingUtil.getAdultFlagOfUser(), mRecoveryPlanStreamFormId);

                } else if (medicineBean.type == -100 - 2 || medicineBean.type == -100 - 100 - 2) {
                    MedicineAssociationActivity.startActivityForUrgentNext(context, SettingUtil.getAdultFlagOfUser(), mRecoveryPlanStreamFormId);
                }
                break;
            case R.id.protocol_ll:
                PEVideoListActivity.startActivity(context, null);
                break;
            case R.id.take_btn:
                if (medicineBean != null) {
                    // Types 3 and 4 are deleted by planId after confirmation. Any other type has
                    // its taken state switched through modifyMedicineTokenStatus.
                    if (medicineBean.type == 3 || medicineBean.type == 4) {
                        ConfirmDialog.showDialog(context, "您确定删除该用药记录？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On success this dialog stays up until the reload dismisses it.
                                // Only failure dismisses it here.
                                showProgressDialog("正在删除该用药记录.");
                                mMedicineApi.doDeleteMultiTokenMedicine(medicineBean.planId, new RpcServiceMassCallbackAdapter<String>(context) {
                                    @Override
                                    public void success(String result) {
                                        doQueryDailyMedicineDetailRequest(false);
                                    }

                                    @Override
                                    public void failed(String errorCode, String errorMessage) {
                                        dismissProgressDialog();
                                        super.failed(errorCode, errorMessage);
                                    }
                                });
                            }
                        });
                    } else {
                        modifyMedicineTokenStatus(medicineBean);
                    }
                }
                break;
        }
    }

    private void modifyMedicineTokenStatus(final MedicineBean medicineBean) {
        ModifyTodayTokenMedicineStatusCommand command = new ModifyTodayTokenMedicineStatusCommand();
        command.planId = medicineBean.planId;
        // token is true only for type 1. A type-1 row is reported as taken, while another type,
        // such as 2, is reported as cancelled, and the dialog text follows the same split.
        command.token = medicineBean.type == 1;
        showProgressDialog(medicineBean.type == 1 ? "正在服用." : "正在取消.");
        mMedicineApi.doPutTokenMedicine(command, new RpcServiceMassCallbackAdapter<String>(context) {

            @Override
            public void success(String s) {
                doQueryDailyMedicineDetailRequest(false);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                // Success does not dismiss the dialog, because the reload that follows does so in
                // either of its callbacks.
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.medication_plan_notify_tgb)
    protected void onMedicinePlanNoticeCheckedChanged(View widget) {
        final ToggleButton toggleButton = (ToggleButton) widget;
        final boolean checked = toggleButton.isChecked();
        mMedicineApi.doPutMedicinePlanNotice(mRecoveryPlanStreamFormId, checked, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String result) {
                LogUtil.i(TAG, "success: " + result);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                toggleButton.setChecked(!checked);
            }
        });
    }

    /**
     * Packs the plan and doctor extras under the IndexConsultAdapter keys that this screen reads
     * back, plus generic keys. "STRING1" holds recoveryPlanId and is later forwarded to the
     * history screen.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId, String recoveryPlanName,
                                     String recoveryPlanId, String doctorHeadUrl, String doctorName, String doctorId, int doctorType) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId);
        intentClass.addString(IndexConsultAdapter.doctorId, doctorId);
        intentClass.addString(IndexConsultAdapter.doctorHeadUrl, doctorHeadUrl);
        intentClass.addString(IndexConsultAdapter.doctorName, doctorName);
        intentClass.addInteger(IndexConsultAdapter.doctorType, doctorType);
        intentClass.addString("STRING", recoveryPlanStreamFormId);
        intentClass.addString("STRING0", recoveryPlanName);
        intentClass.addString("STRING1", recoveryPlanId);
        intentClass.addBoolean("BOOLEAN", false);
        intentClass.bindIntent(context, MedicineRecordActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Adds no extras. CLEAR_TOP | SINGLE_TOP bring a running instance to the front, which then
     * reloads in onNewIntent.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, MedicineRecordActivity.class);
        ActivityHelper.startActivity(intentClass, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

}

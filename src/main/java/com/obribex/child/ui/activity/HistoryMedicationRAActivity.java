/*
 * Runs the add-or-edit screen for one history medication record. It is in edit mode when a
 * MedicineBean arrives in the extras, and in add mode when that extra is null. Each picker dialog
 * writes its result into mMultiDrugRequestBean, and the submit handler validates that bean and
 * sends it through mRpcMedicineApi. In add mode the medicine name is chosen in
 * MedicineAssociationActivity and comes back through onReceiveSelectedMedicine, which the Ring
 * binding calls. In edit mode the status row opens MedicineTokenFragment, which either deletes the
 * record or updates its taken status. initOthers reads mMedicineBean and mMultiDrugRequestBean, so
 * it relies on initExtraIntentData having run first.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.NormalStringWheelAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.fragment.DoubleWheelFragment;
import com.obribex.child.ui.fragment.MedicineTokenFragment;
import com.obribex.child.ui.fragment.SingleWheelFragment;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * The activity is the click listener for every row it wires up, and onClick routes each click by
 * view id to that row's handler.
 */
public class HistoryMedicationRAActivity extends EBBaseActivity implements View.OnClickListener {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @BindView(R.id.drug_name_tv)
    TextView mDrugNameTv;
    @BindView(R.id.drug_name_rl)
    RelativeLayout mDrugNameRl;

    @BindView(R.id.drug_amount_tv)
    TextView mDrugAmountTv;
    @BindView(R.id.drug_amount_rl)
    RelativeLayout mDrugAmountRl;

    @BindView(R.id.drug_time_tv)
    TextView mDrugTimeTv;
    @BindView(R.id.drug_time_rl)
    RelativeLayout mDrugTimeRl;

    @BindView(R.id.drug_reason_tv)
    TextView mDrugReasonTv;
    @BindView(R.id.drug_reason_rl)
    RelativeLayout mDrugReasonRl;

    @BindView(R.id.drug_token_tv)
    TextView mDrugTokenTv;
    @BindView(R.id.drug_token_rl)
    RelativeLayout mDrugTokenRl;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * HistoryMedicationRAActivity_Thunder.bind fills this field and its unbind sets it back to
     * null; every RPC call in this class goes through it.
     */
    @RpcService
    RpcMedicineApi mRpcMedicineApi;

    /**
     * These are the two wheel columns of the amount picker, count and unit, both taken from
     * MedicineUtil.
     */
    private ArrayList<String> mCountValues, mUnitValues;
    /**
     * Order matters: index 0 is shown for type 3 and index 1 for type 4, both in initOthers and
     * when the reason picker maps a choice back to a type.
     */
    private ArrayList<String> mDrugReason;
    /**
     * Holds the request being built: picker callbacks write its fields and the submit handler
     * reads them. In edit mode it is seeded from mMedicineBean so the record's current time and
     * type can be sent back unchanged.
     */
    private MultiDrugRequestBean mMultiDrugRequestBean=null;
    /**
     * medicineUnit and medicineNum only set which entries the amount wheels start on; they come
     * from the intent bean or from onReceiveSelectedMedicine.
     */
    private String medicineUnit;
   private String medicineNum;
    private MedicineBean mMedicineBean;
    /**
     * Decides whether tapping the name row opens the urgent or the normal association screen.
     */
    private boolean isEmergency;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_medicine_ra);
        // Called with this activity before initSteps. onDestroy makes the matching
        // RingSubscriber.unregister call.
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
      // Whether this is null or not decides between add and edit in every later branch; the
      // three-argument startActivity passes null.
      mMedicineBean = (MedicineBean) mIntentClass.getSerializable("SERIALIZABLE");
        mCountValues = MedicineUtil.generateTokenMedicineAmount();
        mUnitValues = MedicineUtil.generateTokenMedicineUnit();

        // A new request bean is made on each call, and the plan and daily ids are copied from the
        // "STRING" and "STRING1" extras that startActivity writes.
        mMultiDrugRequestBean = new MultiDrugRequestBean();
        mMultiDrugRequestBean.recoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mMultiDrugRequestBean.asthmaPlanDailyDataId =mIntentClass.getString("STRING1");
        // Reads the single unkeyed boolean that startActivity adds with addBoolean.
        isEmergency =mIntentClass.getBoolean();

        if(mMedicineBean!=null){
            medicineUnit =mMedicineBean.medicineUnit;
            // String concatenation turns the number into wheel text, so a medicineNum of 1.5
            // becomes "1.5".
            medicineNum =mMedicineBean.medicineNum+"";
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText(mMedicineBean == null ? "添加历史用药" : "编辑历史用药");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mDrugReason = new ArrayList<>();
        // The padded text is what the wheel displays; callers trim it before showing or comparing
        // it.
        mDrugReason.addAll(Arrays.asList(
                "     紧急用药     ", //type=3
                "     其它    "
        ));
        if (mMedicineBean != null) {
            // The name cannot be changed in edit mode; onClick also ignores the name row whenever
            // mMedicineBean is set.
            mDrugNameRl.setClickable(false);

            // The reason picker only applies to types 3 and 4, so records of type 1 or 2 hide that
            // row.
            if (mMedicineBean.type == 1 || mMedicineBean.type == 2) {
                mDrugReasonRl.setVisibility(View.GONE);
            }

            String medicineName = mMedicineBean.medicineName;
            if (!TextUtils.isEmpty(medicineName)) {
                setTextViewText(mDrugNameTv, medicineName);
            }

            Integer type = mMedicineBean.type;
            // Type 3 shows the first reason and type 4 the second; any other type also falls
            // through to the second reason.
            if (type != null&&(mMedicineBean.type==3||mMedicineBean.type==4)) {
                mDrugReasonTv.setText(type == 3 ? mDrugReason.get(0).trim() : mDrugReason.get(1).trim());
            }else{
                mDrugReasonTv.setText(mDrugReason.get(1).trim());
            }

            mDrugAmountRl.setClickable(false);
            // The amount is formatted with two decimals and the unit, so 1.5 with "mg" shows as
            // "1.50 mg".
            mDrugAmountTv.setText(String.format(Locale.getDefault(), "%.2f %s", mMedicineBean.medicineNum, mMedicineBean.medicineUnit));
            mDrugTimeTv.setText(String.format("%s", mMedicineBean.medicineTokenTime));
            mDrugTokenTv.setText(getTargetStatus(mMedicineBean.type));

            mDrugTokenRl.setVisibility(View.VISIBLE);
            mDrugTokenRl.setOnClickListener(this);

            // optionalObject's string is used as the date of the record; the success callbacks
            // later pass the same string with the daily refresh key.
            mMultiDrugRequestBean.medicineTokenDate = mMedicineBean.optionalObject.toString();
            mMultiDrugRequestBean.medicineTokenTime = mMedicineBean.medicineTokenTime;
            mMultiDrugRequestBean.medicineNum = mMedicineBean.medicineNum;
            mMultiDrugRequestBean.medicineUnit = mMedicineBean.medicineUnit;
            mMultiDrugRequestBean.type = mMedicineBean.type;
        } else {
            // In add mode the status row stays hidden and the amount row gets its picker; in edit
            // mode the amount row has no listener, so the amount stays fixed.
            mDrugTokenRl.setVisibility(View.GONE);
            mDrugAmountRl.setOnClickListener(this);
        }

        mSubmitBtn.setText("确定");
        mSubmitBtn.setOnClickListener(this);
        // These listeners are set in both modes; the handlers check mMedicineBean where their
        // behaviour differs.
        mDrugTimeRl.setOnClickListener(this);
        mHeaderLeftIv.setOnClickListener(this);
        mDrugReasonRl.setOnClickListener(this);
        mDrugNameRl.setOnClickListener(this);
    }

    /**
     * Opens a single wheel of reasons. On confirm the trimmed text is stored as the reason and
     * mapped to type 4 or type 3; any other text leaves the type as it was.
     */
    private void handleDrugReasonViewClickEvent() {
        SingleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药原因")
                .setWheelValues(mDrugReason)
                .setIsChinese(true)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String currentSelectItem, Object tag) {
                        if (currentSelectItem != null) {
                            String type = currentSelectItem.trim();
                            if (mMultiDrugRequestBean != null) {
                                mMultiDrugRequestBean.reason = type;
                                if (type.equals("其它")) {
                                    mMultiDrugRequestBean.type = 4;//其他
                                } else if (type.equals("紧急用药")) {
                                    mMultiDrugRequestBean.type = 3;//紧急
                                }
                            }
                            mDrugReasonTv.setText(type);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                handleSubmitViewClickEvent();
                break;
            case R.id.header_left_iv:
                // The screen only closes when the dialog's confirm button calls finish; dismissing
                // the dialog keeps the screen open.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context,"确认退出?");
                confirmDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.drug_name_rl:
                // This guard keeps the name fixed in edit mode, because initOthers registers this
                // listener in both modes.
                if(mMedicineBean==null) {
                    // Both screens receive the user's adult flag, and the chosen medicine comes
                    // back through onReceiveSelectedMedicine.
                    if (isEmergency) {
                        MedicineAssociationActivity.startActivityForUrgent(context, SettingUtil.getAdultFlagOfUser());
                    } else {
                        MedicineAssociationActivity.startActivityForNormal(context, SettingUtil.getAdultFlagOfUser());
                    }
                }
                break;
            case R.id.drug_amount_rl:
                handleDrugAmountViewClickEvent();
                break;
            case R.id.drug_time_rl:
                handleDrugTimeViewClickEvent();
                break;
            case R.id.drug_reason_rl:
                handleDrugReasonViewClickEvent();
                break;
            case R.id.drug_token_rl://可以修改状态
                handleDrugTokenViewClickEvent();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed so that only the confirm dialog can close the screen;
        // every other key goes to the superclass.
        boolean consumed=true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(context,"确认退出?");
            confirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            confirmDialog.show();
        } else {
            consumed=super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Turns the type code into a status label: 1 gives the not-taken label, 2, 3 and 4 give the
     * taken label, and null or any other value gives the unknown label.
     */
    private String getTargetStatus(Integer type) {
        String s;
        if (type == null) {
            s = "未知";
        } else {
            switch (type) {
                case 1:
                    s = "未服";
                    break;
                case 3://紧急用药
                case 2:
                case 4://其它用药
                    s = "已服";//0-未知;1-未服;2-已服
                    break;
                default:
                    s = "未知";
                    break;
            }
        }
        return s;
    }

    /**
     * The picker starts on the previous day, or in edit mode on the record's parsed time if it can
     * be parsed. Its end date is set to the starting day. In edit mode the date columns are hidden
     * and only HH:mm is written.
     */
    private void handleDrugTimeViewClickEvent() {
        boolean isEdit = mMedicineBean != null;
        Calendar beforeCalendar = CalendarTrans.getBeforeDay(Calendar.getInstance());//获取当前时间的向前一天
        if (isEdit) {
            Date medicineTokenTime = DateUtil.getDate2(mMedicineBean.medicineTokenTime);
            if (medicineTokenTime != null) {
                beforeCalendar.setTime(medicineTokenTime);
            }
        }
        // The result is read as year, month and day at indexes 0, 1 and 2; when it is null the
        // picker is never shown.
        int[] yyyymmdd = CalendarTrans.transCalendarToYMD(beforeCalendar);

        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCalendar(beforeCalendar)
                .setInterceptor(true)
                .setCenterTitle("选择日期")
                .setYyyyMmDdFormatVisible(!isEdit)
                .setHhMm();

        CalendarFragment calendarFragment = builder.getCalendarFragment()
                .setCyclic(false);
        if (yyyymmdd != null) {
            calendarFragment.setEndDay(yyyymmdd[2])
                    .setEndMonth(yyyymmdd[1])
                    .setEndYear(yyyymmdd[0])
                    .setInterceptorDirect(false);

            // The anonymous listener below needs a final copy of the mode flag.
            final boolean finalIsEdit = isEdit;
            calendarFragment.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                @Override
                public void onConfirm(String currentSelectItem, Calendar calendar) {
                    if (calendar != null) {
                        // Both modes store the time as HH:mm, so 8:05 in the evening is stored as
                        // "20:05". Add mode also stores yyyy-MM-dd as the date and shows the
                        // combined value.
                        mMultiDrugRequestBean.medicineTokenTime = DateUtil.dateToString(calendar.getTime(), "HH:mm");
                        if (finalIsEdit) {//edit
                            mDrugTimeTv.setText(DateUtil.dateToString(calendar.getTime(), "HH:mm"));
                        } else {//new
                            mMultiDrugRequestBean.medicineTokenDate = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
                            mDrugTimeTv.setText(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd HH:mm"));

                        }
                    }
                }
            });
            builder.showFragment();
        }
    }

    /**
     * 控制修改状态按钮点击事件
     *
     */
    private void handleDrugTokenViewClickEvent() {
        // Which view the user taps in the status fragment decides the action: delete the record or
        // update its taken flag.
        MedicineTokenFragment medicineTokenFragment = (MedicineTokenFragment) Fragment.instantiate(context, MedicineTokenFragment.class.getName());
        medicineTokenFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mMedicineBean != null) {
                    int tokenTvId = v.getId();
                    // For types 3 and 4, choosing not taken deletes the whole record by planId
                    // after a confirmation. Every other combination sends a status update instead.
                    if ((mMedicineBean.type == 3 || mMedicineBean.type == 4) && tokenTvId == R.id.un_token_tv) {//紧急用药,未服,相当于删除;其它用药
                        // The message includes the emergency word for type 3 and an empty string
                        // for type 4.
                        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                                String.format(Locale.getDefault(), "确定要删除该条%s用药吗?",
                                        mMedicineBean.type == 3 ? "紧急" : ""));
                        confirmDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgressDialog(String.format(Locale.getDefault(), "正在删除该条%s用药",
                                        mMedicineBean.type == 3 ? "紧急" : ""));
                                mRpcMedicineApi.doDeleteMultiTokenMedicine(
                                        mMedicineBean.planId, new RpcServiceMassCallbackAdapter<String>(context) {
                                            @Override
                                            public void success(String response) {
                                                dismissProgressDialog();
                                                // The history refresh key is passed with true and
                                                // the daily key with the record's date string, and
                                                // then the screen closes.
                                                RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
                                                RingSubscriber.registerWithFilter("DAILY_MEDICINE_REFRESH_RING_KEY",
                                                        mMedicineBean.optionalObject.toString());
                                                finish();
                                            }

                                            @Override
                                            public void failed(String errorCode, String failContent) {
                                                dismissProgressDialog();
                                                // The progress dialog is closed before the
                                                // superclass handles the failure.
                                                super.failed(errorCode, failContent);
                                            }
                                        });
                            }
                        });
                        confirmDialog.show();
                    } else {
                        ModifyTodayTokenMedicineStatusCommand command = new ModifyTodayTokenMedicineStatusCommand();
                        command.planId = mMedicineBean.planId;
                        // The flag is true only when token_tv was tapped; any other id, including
                        // un_token_tv for types 1 and 2, sends false.
                        command.token = tokenTvId == R.id.token_tv;

                        showProgressDialog("正在确认...");
                        mRpcMedicineApi.doPutTokenMedicine(command,
                                new RpcServiceMassCallbackAdapter<String>(context) {

                                    @Override
                                    public void success(String response) {
                                        dismissProgressDialog();
                                        RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
                                        RingSubscriber.registerWithFilter("DAILY_MEDICINE_REFRESH_RING_KEY",
                                                mMedicineBean.optionalObject.toString());
                                        finish();
                                    }

                                    @Override
                                    public void failed(String errorCode, String failContent) {
                                        super.failed(errorCode, failContent);
                                        dismissProgressDialog();
                                    }
                                });
                    }

                }

            }
        });

        medicineTokenFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Opens two wheels, count and unit, which start on medicineNum and medicineUnit.
     */
    private void handleDrugAmountViewClickEvent() {
        DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药详情")
                .setSelectFirstValue(medicineNum)
                .setSelectSecondValue(medicineUnit)
                .setFirstWheelValues(mCountValues)
                .setSecondWheelValues(mUnitValues)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String currentSelectItem, Object tag) {
                        if (currentSelectItem != null) {
                            // The confirmed item joins both wheel values with "_0x11_". Anything
                            // that does not split into exactly two parts is ignored; "2" and "mg"
                            // show as "2mg" and store 2.0 and "mg".
                            String[] split = currentSelectItem.split("_0x11_");
                            if (split.length == 2) {
                                mDrugAmountTv.setText(String.format("%s%s", split[0], split[1]));
                                // The label is already set at this point; if the count cannot be
                                // parsed, the request's amount and unit keep their previous
                                // values.
                                try {
                                    mMultiDrugRequestBean.medicineNum = Float.valueOf(split[0]);//medicineNum
                                    mMultiDrugRequestBean.medicineUnit = split[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Edit mode only needs a time and sends planId, time and type. Add mode checks name, amount,
     * then time and date in that order, and the first missing item produces a toast.
     */
    private void handleSubmitViewClickEvent() {
        if (mMedicineBean != null) {//edit 修改

            // The time was seeded from the record in initOthers, so this check fails only when the
            // record's own time was empty.
            if (TextUtils.isEmpty(mMultiDrugRequestBean.medicineTokenTime)) {
                showToast("请选择用药时间");
            } else {
                showProgressDialog("正在修改...");

                TokenMedicineTimeReq req = new TokenMedicineTimeReq(mMedicineBean.planId,
                        mMultiDrugRequestBean.medicineTokenTime,
                        mMultiDrugRequestBean.type);
                mRpcMedicineApi.doPutTokenMedicineTime(req,
                        new RpcServiceMassCallbackAdapter<String>(context) {

                            @Override
                            public void success(String response) {
                                dismissProgressDialog();
                                RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
                                RingSubscriber.registerWithFilter("DAILY_MEDICINE_REFRESH_RING_KEY",
                                        mMedicineBean.optionalObject.toString());
                                finish();
                            }

                            @Override
                            public void failed(String errorCode, String failContent) {

                                super.failed(errorCode, failContent);
                                dismissProgressDialog();
                            }
                        });

            }
        } else {//add
            // The name is read back from the label that onReceiveSelectedMedicine sets.
            String medicineName = mDrugNameTv.getText().toString().trim();
            if (TextUtils.isEmpty(medicineName)) {
                showToast("请选择药品");
            } else {
                mMultiDrugRequestBean.medicineName = medicineName;
                if (mMultiDrugRequestBean.medicineNum != null && mMultiDrugRequestBean.medicineUnit != null) {
                    if (!TextUtils.isEmpty(mMultiDrugRequestBean.medicineTokenTime) && !TextUtils.isEmpty(mMultiDrugRequestBean.medicineTokenDate)) {
                        showProgressDialog("正在提交...");
                        // The plan id is read again from the extras just before the request is
                        // sent.
                        mMultiDrugRequestBean.recoveryPlanStreamFormId = mIntentClass != null ? mIntentClass.getString("STRING") : null;
                        mRpcMedicineApi.doPostMultiDrugRequest(mMultiDrugRequestBean,
                                new RpcServiceMassCallbackAdapter<MultiMedicineResponseBean>(context) {
                                    @Override
                                    public void success(MultiMedicineResponseBean multiMedicineResponseBean) {
                                        // After an add, only the history refresh key is passed;
                                        // there is no daily key or date payload.
                                        RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
                                        finish();
                                    }

                                    @Override
                                    public void failed(String errorCode, String failContent) {
                                        super.failed(errorCode, failContent);
                                        dismissProgressDialog();
                                    }
                                });


                    } else {
                        showToast("请选择用药时间");
                    }
                } else {
                    showToast("请选择药物数量");
                }
            }

        }

    }

    /**
     * Receives the selection from the association screen through the Ring binding. The name is
     * shown first; if isEmpty is set nothing more happens. With no medicine list only the unit is
     * kept. Otherwise the first entry sets the wheel defaults and the amount label, so 1.5 and
     * "mg" show as "1.5mg". The request's amount itself is only set from the amount wheel.
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    void onReceiveSelectedMedicine(MedicineCategoryBean bean) {
        setTextViewText(mDrugNameTv, bean.medicineName);
        if(bean.isEmpty){
            return;
        }else{
            if (bean.medicineList == null || bean.medicineList.isEmpty()){
                medicineUnit = bean.medicineUnit;
                return;
            }
            MedicineBean medicineBean = bean.medicineList.get(0);
            medicineUnit =medicineBean.medicineUnit;
            medicineNum = medicineBean.medicineNum+"";
            setTextViewText(mDrugAmountTv, medicineBean.medicineNum + medicineBean.medicineUnit);
        }
    }
    /**
     * Passing a null bean opens the screen in add mode.
     */
    public static void startActivity(Fragment fragment,String planId,String dailyDataId,boolean isUrgent) {
        startActivity(fragment, planId,dailyDataId, null, isUrgent);
    }

    /**
     * The extra keys written here must match the ones initExtraIntentData reads.
     */
    public static void startActivity(Fragment fragment,String planId,String dailyDataId, MedicineBean medicineBean,boolean isUrgent) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", planId);
        intentClass.addBoolean(isUrgent);
        intentClass.addString("STRING1", dailyDataId);
        intentClass.addSerializable("SERIALIZABLE", medicineBean);
        intentClass.bindIntent(fragment, HistoryMedicationRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

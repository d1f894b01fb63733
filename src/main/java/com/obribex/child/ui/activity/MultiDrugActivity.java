/*
 * Records one medication dose. The user picks a medicine in MedicineAssociationActivity, and the
 * choice comes back as a Ring event to onReceiveSelectedMedicine. Wheel pickers set the time,
 * amount and reason, and submit posts a MultiDrugRequestBean through mMedicineApi. Between picker
 * callbacks, the working bean mMultiDrugRequestBean and the fields medicineNum and medicineUnit
 * hold the chosen amount and unit. checkAndAssembleRequestParams validates the screen and copies
 * those values into a fresh bean, together with the plan ids from the intent. On success the
 * activity refreshes home data, may open WarningActivity, signals refresh keys and finishes.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.NormalStringWheelAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.fragment.DoubleWheelFragment;
import com.obribex.child.ui.fragment.SingleWheelFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class MultiDrugActivity extends EBBaseActivity {
    @BindView(R.id.drug_name_tv)
    TextView drugNameTv;
    @BindView(R.id.drug_amount_tv)
    TextView mDrugAmountTv;
    @BindView(R.id.drug_time_tv)
    TextView mDrugTimeTv;
    @BindView(R.id.drug_reason_tv)
    TextView mDrugReasonTv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @RpcService
    MedicineApi mMedicineApi;

    /**
     * Amount and unit choices from MedicineUtil, used for the amount wheels and for the defaults
     * in initOthers.
     */
    private ArrayList<String> mCountValues;
    private ArrayList<String> mUnitValues;
    private ArrayList<String> mDrugReason;
    private MultiDrugRequestBean mMultiDrugRequestBean;
    /**
     * Values preselected in the amount picker. They start at 0 and null because initOthers sets
     * only the working bean; the amount picker and the medicine event update them.
     */
    private float medicineNum;
    private String medicineUnit;
    /**
     * Recovery plan id read from the "STRING" extra. It is sent with the request, and together
     * with mAsthmaPlanDailyDataId it decides whether the warning screen opens and which refresh
     * key is signalled.
     */
    private String mRecoveryPlanStreamFormId;
    private String mAsthmaPlanDailyDataId;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    /**
     * Emergency flag read from the intent. It picks the title, the mode used to open the
     * association screen, and the request's reason and type (3 when set, 4 when not).
     */
    private boolean isEmergency;

    /**
     * ButterKnife.bind must come after setContentView, because it looks views up in the layout.
     * RingSubscriber.register lets the selected-medicine event reach onReceiveSelectedMedicine,
     * and onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_drug);
        ButterKnife.bind(this);
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    /**
     * The back key is always consumed by returning true, and it shows a confirm dialog. The screen
     * closes only when the dialog's click listener calls finish. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitleContent("确定退出编辑?");
            confirmDialog.setHiddenCancelBtn(true);
            confirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            confirmDialog.show();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (isEmergency) {
            mHeaderCenterTv.setText("紧急用药");
        } else {
            mHeaderCenterTv.setText("日常用药");
        }
    }

    /**
     * Reads back what startActivity writes: "STRING" holds the recovery plan id, "STRING0" the
     * daily data id, and the unkeyed boolean the emergency flag.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mAsthmaPlanDailyDataId=mIntentClass.getString("STRING0");
        isEmergency=mIntentClass.getBoolean();
    }

    /**
     * Sets the time to the current HH:mm. The default amount is the first count and the first
     * unit, formatted to two decimals, so count "1" with unit "ml" shows "1.00ml". If either list
     * is null or empty, the working bean keeps no amount or unit, and submit is refused until the
     * user picks one.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        mDrugReason = new ArrayList<>();
        mDrugReason.addAll(Arrays.asList(new String[]{"     急性发作     ", "    其它    "}));
        mCountValues = MedicineUtil.generateTokenMedicineAmount();
        mUnitValues = MedicineUtil.generateTokenMedicineUnit();
        mMultiDrugRequestBean = new MultiDrugRequestBean();
        mDrugTimeTv.setText(DateUtil.getHHmmData(Calendar.getInstance().getTime()));
        if (mUnitValues != null && mUnitValues.size() > 0 && mCountValues != null && mCountValues.size() > 0) {
            mMultiDrugRequestBean.medicineUnit = mUnitValues.get(0);
            mMultiDrugRequestBean.medicineNum = Float.valueOf(mCountValues.get(0));
            mDrugAmountTv.setText(String.format(Locale.getDefault(), "%.2f%s", mMultiDrugRequestBean.medicineNum, mMultiDrugRequestBean.medicineUnit));
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * One handler serves five click targets. drug_name_rl opens the association screen in urgent
     * or normal mode with the user's adult flag; its result comes back through the Ring event, not
     * through an activity result.
     */
    @OnClick({R.id.drug_time_rl, R.id.drug_reason_rl,R.id.drug_count_rl, R.id.submit_btn,R.id.drug_name_rl})
    protected void handleViewClickEvent(View v) {
        switch (v.getId()) {
            case R.id.drug_time_rl:
                handleDrugTimeViewClickEvent();
                break;
            case R.id.drug_reason_rl:
                handleDrugReasonViewClickEvent();
                break;
            case R.id.drug_count_rl:
                handleDrugCountViewClickEvent();
                break;
            case R.id.submit_btn:
                handleSubmitViewClickEvent(v);
                break;
            case R.id.drug_name_rl:
                if(isEmergency){
                    MedicineAssociationActivity.startActivityForUrgent(context, SettingUtil.getAdultFlagOfUser());
                }else {
                    MedicineAssociationActivity.startActivityForNormal(context, SettingUtil.getAdultFlagOfUser());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the HH:mm part of the picked calendar is written, so any date chosen is dropped.
     */
    protected void handleDrugTimeViewClickEvent() {
        CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择日期")
                .setHhMm()
                .show()
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String selectedValue, Calendar selectCalendar) {
                        if (selectCalendar != null) {
                            mDrugTimeTv.setText(DateUtil.dateToString(selectCalendar.getTime(), "HH:mm"));
                        }
                    }
                });
    }
    /**
     * The picker confirms a string of the form "<number>_0x11_<unit>". For example, "2_0x11_ml"
     * shows "2ml", stores 2.0 and "ml" in both the fields and the working bean, and so becomes the
     * preselection next time. Any split that does not give exactly two parts is ignored. If the
     * number fails to parse, the text is already updated but the stored values keep their earlier
     * ones.
     */
    protected void handleDrugCountViewClickEvent() {
        DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药详情")
                .setSelectFirstValue(Utils.getMedicineNum(medicineNum))
                .setSelectSecondValue(medicineUnit)
                .setFirstWheelValues(mCountValues)
                .setSecondWheelValues(mUnitValues)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String selectedValue, Object selectedObject) {
                        if (selectedValue != null) {
                            String[] data = selectedValue.split("_0x11_");
                            if (data.length == 2) {
                                mDrugAmountTv.setText(String.format("%s%s", data[0], data[1]));
                                try {
                                    MultiDrugActivity.this.medicineNum = mMultiDrugRequestBean.medicineNum = Float.valueOf(data[0]);
                                    MultiDrugActivity.this.medicineUnit = mMultiDrugRequestBean.medicineUnit = data[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
    /**
     * The reason values carry padding spaces, so the selection is trimmed before it is compared
     * and shown.
     */
    protected void handleDrugReasonViewClickEvent() {
        SingleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药原因")
                .setWheelValues(mDrugReason)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String selectedValue, Object selectedObject) {
                        if (selectedValue != null) {
                            String selectString = selectedValue.trim();
                            if (mMultiDrugRequestBean != null) {
                                mMultiDrugRequestBean.reason = selectString;
                                if (selectString.equals("其它")) {
                                    mMultiDrugRequestBean.type = 4;
                                } else if (selectString.equals("急性发作")) {
                                    mMultiDrugRequestBean.type = 3;
                                }
                            }
                            mDrugReasonTv.setText(selectString);
                        }
                    }
                });
    }

    /**
     * The button stays unclickable while the request runs, so the same dose cannot be posted
     * twice. Both callbacks make it clickable again and dismiss the progress dialog.
     */
    protected void handleSubmitViewClickEvent(final View view) {
        final MultiDrugRequestBean requestBean = checkAndAssembleRequestParams();
        if (requestBean != null) {
            view.setClickable(false);
            showProgressDialog();
            mMedicineApi.doPostMultiDrugRequest(requestBean, new RpcServiceMassCallbackAdapter<MultiMedicineResponseBean>(this) {
                @Override
                public void success(MultiMedicineResponseBean multiMedicineResponseBean) {
                    view.setClickable(true);
                    dismissProgressDialog();
                    MsgUtils.updateHomeFragmentData(context);
                    // Warning is only shown for emergency medication outside an asthma daily plan
                    if(!TextUtils.isEmpty(mRecoveryPlanStreamFormId)&&TextUtils.isEmpty(mAsthmaPlanDailyDataId)){
                        if(requestBean.type==3){
                            WarningActivity.startActivityMedicine(MultiDrugActivity.this.context, mRecoveryPlanStreamFormId, multiMedicineResponseBean.extraMedicineId, getIntent());
                        }
                    }
                    // Always signals the daily medicine refresh key. It then signals the health
                    // data key when a daily plan id was given, or the history key when none was.
                    RingSubscriber.registerWithFilter("DAILY_MEDICINE_REFRESH_RING_KEY", true);
                    if(!TextUtils.isEmpty(mAsthmaPlanDailyDataId)){
                        RingSubscriber.registerWithFilter("HEALTH_DATA_REFRESH_RING_KEY", true);
                    }else{
                        RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
                    }
                    finish();
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    view.setClickable(true);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Returns null after showing a toast for the first check that fails: an empty name, then an
     * empty time, then a missing amount or unit. Otherwise it builds a new bean, and the working
     * bean is left untouched.
     */
    private MultiDrugRequestBean checkAndAssembleRequestParams() {
        MultiDrugRequestBean requestBean = null;
        String drugName = drugNameTv.getText().toString().trim();
        if(!TextUtils.isEmpty(drugName)){
            String drugTime = mDrugTimeTv.getText().toString().trim();
            if (TextUtils.isEmpty(drugTime)) {
                Toast.makeText(context, "请选择用药时间", Toast.LENGTH_SHORT).show();
            } else if (mMultiDrugRequestBean != null && (mMultiDrugRequestBean.medicineNum == null || TextUtils.isEmpty(mMultiDrugRequestBean.medicineUnit))) {
                Toast.makeText(context, "请选择用药剂量及用药单位", Toast.LENGTH_SHORT).show();
            }else {
                requestBean = new MultiDrugRequestBean();
                requestBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
                requestBean.medicineName = drugName;
                requestBean.medicineTokenTime = drugTime;
                if(isEmergency){
                    requestBean.reason="急性发作";
                    requestBean.type = 3;
                }else{
                    requestBean.reason="其它";
                    requestBean.type = 4;
                }
                requestBean.medicineNum = mMultiDrugRequestBean.medicineNum;
                requestBean.medicineUnit = mMultiDrugRequestBean.medicineUnit;
                requestBean.asthmaPlanDailyDataId=mAsthmaPlanDailyDataId;
            }
        }else {
            Toast.makeText(context, "请填写药品名称", Toast.LENGTH_SHORT).show();
        }
        return requestBean;
    }
    /**
     * Shows the category's name. For a non-empty category that has medicines, it keeps those whose
     * useObjType suits the user: 0 or -1 for adults, 1 or -1 for children. It takes the first kept
     * entry, or the first entry of the full list if none match. For example, an adult with types
     * [1, -1] gets the -1 entry. Its amount and unit update the fields and the working bean, and
     * the text is the plain concatenation, without the two-decimal format.
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    void onReceiveSelectedMedicine(MedicineCategoryBean medicineCategoryBean) {
        setTextViewText(drugNameTv, medicineCategoryBean.medicineName);
        if (!medicineCategoryBean.isEmpty) {
            medicineUnit = medicineCategoryBean.medicineUnit;
            if(medicineCategoryBean.medicineList!=null&&!medicineCategoryBean.medicineList.isEmpty()){
                MedicineBean matchMedicineBean;
                List<MedicineBean> medicineList=new ArrayList<MedicineBean>();
                if(SettingUtil.getAdultFlagOfUser()){
                    for(MedicineBean mb:medicineCategoryBean.medicineList){
                        if(mb.useObjType==0||mb.useObjType==-1){
                            medicineList.add(mb);
                        }
                    }
                }else{
                    for(MedicineBean mb:medicineCategoryBean.medicineList){
                        if(mb.useObjType==1||mb.useObjType==-1){
                            medicineList.add(mb);
                        }
                    }
                }
                if(medicineList.isEmpty()){
                    //   如果用户没有对应的药品则选择默认的药品单位以及药品数量
                    matchMedicineBean=medicineCategoryBean.medicineList.get(0);
                }else{
                    matchMedicineBean= medicineList.get(0);
                }
                medicineUnit = matchMedicineBean.medicineUnit;
                medicineNum = matchMedicineBean.medicineNum;
                mMultiDrugRequestBean.medicineNum = matchMedicineBean.medicineNum;
                mMultiDrugRequestBean.medicineUnit = matchMedicineBean.medicineUnit;
                setTextViewText(mDrugAmountTv, matchMedicineBean.medicineNum + matchMedicineBean.medicineUnit);
            }
        }
    }
    /**
     * Packs the ids under the keys that initExtraIntentData reads, adds the doctor data under
     * IndexConsultAdapter keys and the unkeyed emergency flag, then starts the activity through
     * ActivityHelper.
     */
    public static void startActivity(Context context,String recoveryPlanStreamFormId,String asthmaPlanDailyDataId,String doctorHeadUrl,String doctorName,String doctorId,boolean isEmergency,int doctorType) {
        IntentClass intentClass=new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId,recoveryPlanStreamFormId);
        intentClass.addString(IndexConsultAdapter.doctorId,doctorId);
        intentClass.addString(IndexConsultAdapter.doctorHeadUrl,doctorHeadUrl);
        intentClass.addString(IndexConsultAdapter.doctorName,doctorName);
        intentClass.addInteger(IndexConsultAdapter.doctorType,doctorType);
        intentClass.addString("STRING",recoveryPlanStreamFormId);
        intentClass.addString("STRING0",asthmaPlanDailyDataId);
        intentClass.addBoolean(isEmergency);
        intentClass.bindIntent(context,MultiDrugActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

/*
 * Screen for logging one extra dose of medicine. The activity reads two optional ids from its
 * intent, then lets the user type a drug name and choose a time, a dose with its unit, and a
 * reason from pickers. Each picker writes its choice into a text view, and the dose picker also
 * writes into amountBean. On submit, buildRequest checks the inputs and copies them into a new
 * request, which is posted through mMedicineApi. A successful reply leads on to either the
 * contract doctor screen or the daily medicine screen. The back key asks for confirmation before
 * the screen closes.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.adapter.NormalStringWheelAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.ui.fragment.DoubleWheelFragment;
import com.obribex.mass.ui.fragment.SingleWheelFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class MultiDrugActivity extends EBBaseActivity {
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.drug_name_iv)
    ImageView mDrugNameIv;
    @Bind(R.id.drug_name_title_tv)
    TextView mDrugNameTitleTv;
    @Bind(R.id.drug_amount_iv)
    ImageView mDrugAmountIv;
    @Bind(R.id.drug_amount_title_tv)
    TextView mDrugAmountTitleTv;
    @Bind(R.id.drug_amount_tv)
    TextView mDrugAmountTv;
    @Bind(R.id.drug_time_iv)
    ImageView mDrugTimeIv;
    @Bind(R.id.drug_time_title_tv)
    TextView mDrugTimeTitleTv;
    @Bind(R.id.drug_time_tv)
    TextView mDrugTimeTv;
    @Bind(R.id.drug_reason_iv)
    ImageView mDrugReasonIv;
    @Bind(R.id.drug_reason_title_tv)
    TextView mDrugReasonTitleTv;
    @Bind(R.id.drug_reason_tv)
    TextView mDrugReasonTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.drug_name_value_et)
    EditText mDrugNameValueEt;
    @Bind(R.id.drug_count_rl)
    RelativeLayout mDrugCountRl;
    @Bind(R.id.drug_time_rl)
    RelativeLayout mDrugTimeRl;

    @RestService
    MedicineApi mMedicineApi;

    /**
     * Choices shown in the reason picker. Each one has padding spaces, which are trimmed when it
     * is picked.
     */
    private ArrayList<String> reasonValues;
    /**
     * First wheel of the dose picker, which holds the dose values.
     */
    private ArrayList<String> amountValues;
    /**
     * Second wheel of the dose picker, which holds the package units.
     */
    private ArrayList<String> unitValues;

    private String recoveryPlanStreamFormId; //康复计划id
    private String asthmaPlanDailyDataId; //今日任务id
    /**
     * Holds the dose number and unit picked so far. buildRequest copies them into a fresh request,
     * so this object stays in use across submits.
     */
    private MultiDrugRequestBean amountBean; //多用药
    /**
     * True while a post is in flight, so further taps on submit are ignored. The success and
     * failure callbacks both reset it.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_drug);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The back key is consumed and opens a confirm dialog, and the screen finishes only when the
     * user confirms. Returning true stops the default back action from closing the screen at once.
     * All other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回按钮监听
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitleContent("确定退出编辑?");
                dialog.setHiddenCancelBtn(true);
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.show();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("多用药");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Reads the extras that start() stores under the same keys. Either one may be absent.
        recoveryPlanStreamFormId = intentHelper.getString("STRING");
        asthmaPlanDailyDataId = intentHelper.getString("STRING0");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        reasonValues = new ArrayList<>();
        reasonValues.addAll(Arrays.asList("    紧急发作    ", "    用错了    ", "    其它    "));
        amountValues = MedicineUtil.getDoseValues();
        unitValues = MedicineUtil.getPackageUnits();
        amountBean = new MultiDrugRequestBean();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick(R.id.drug_time_rl)
    protected void onClickDrugTimeRl(View view){
        // Opens a calendar picker that includes hour and minute. Only the time is kept, formatted
        // as HH:mm, so 8:05 in the morning becomes "08:05". A null Calendar leaves the shown time
        // as it was.
        CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择日期")
                .setHhMm()
                .show()
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String date, Calendar cal) {
                        if(cal != null){
                            mDrugTimeTv.setText(DateUtil.dateToString(cal.getTime(), "HH:mm"));
                        }
                    }
                });
    }

    @OnClick(R.id.drug_count_rl)
    protected void onClickDrugCountRl(View view){
        // The two-wheel picker reports one string in which the amount and the unit are joined by
        // the "_0x11_" separator. For example, "2_0x11_u" shows "2u", stores 2.0f as medicineNum
        // and stores "u" as medicineUnit. A value without exactly one separator is ignored.
        DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药详情")
                .setFirstWheelValues(amountValues)
                .setSecondWheelValues(unitValues)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onChanged(String value, Object holder) {
                        if(value != null){
                            String[] _v = value.split("_0x11_");
                            if(_v.length == 2){
                                mDrugAmountTv.setText(String.format("%s%s", _v[0], _v[1]));
                                // If the amount cannot be parsed as a float, the text view still
                                // shows the pick, but amountBean keeps its earlier number and
                                // unit.
                                try{
                                    amountBean.medicineNum = Float.valueOf(_v[0]);
                                    amountBean.medicineUnit = _v[1];
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.drug_reason_rl)
    protected void onClickDrugReasonRl(View view){
        // Shows the reason wheel. The trimmed choice goes into mDrugReasonTv, which buildRequest
        // reads back as the reason.
        SingleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("用药原因")
                .setWheelValues(reasonValues)
                .show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
            @Override
            public void onChanged(String value, Object holder) {
                if(value != null){
                    mDrugReasonTv.setText(value.trim());
                }
            }
        });
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view){
        // A null request means a check failed and a toast has already told the user what is
        // missing.
        MultiDrugRequestBean mBean = buildRequest();
        if(mBean != null && !submitting){
            submitting = true;
            showLoadingDialog();
            mMedicineApi.doPostMultiDrugRequest(mBean, new ServiceCallbackWithToast(this) {
                @Override
                public void onSuccess(Object result) {
                    handleResponse((MultiMedicineResponseBean) result);
                }

                // Runs on a successful post. It clears the in-flight flag, closes the loading
                // dialog and sends the record-added notice before leaving the screen.
                public void handleResponse(MultiMedicineResponseBean result) {
                    submitting = false;
                    dismissLoadingDialog();
                    MsgUtils.notifyRecordAdded(context);
                    //如果是跳转到康复计划
                    if(!TextUtils.isEmpty(recoveryPlanStreamFormId)){
                        //跳转到签约医生页面
                        ContractDoctorActivity.startContractDoctor(context, recoveryPlanStreamFormId, result);
                        finish();
                    }else{
                        finish();
                        //跳转到今日任务
                        MedicineDailyActivity.start(context, recoveryPlanStreamFormId, null, null);
                    }
                }

                @Override
                public void failed(String message, String t) {
                    // Clears the flag and closes the loading dialog so the user can submit again.
                    submitting = false;
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Checks the inputs in a fixed order: name, time, dose and unit, then reason. The first one
     * missing shows its own toast and returns null. Otherwise it returns a new request that
     * carries both intent ids, which may be null.
     */
    private MultiDrugRequestBean buildRequest(){
        MultiDrugRequestBean mBean = null;
        String name = mDrugNameValueEt.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(context, "请填写多用药药品名称", Toast.LENGTH_SHORT).show();
            return null;
        }

        String time = mDrugTimeTv.getText().toString().trim();
        if(TextUtils.isEmpty(time)){
            Toast.makeText(context, "请选择用药时间", Toast.LENGTH_SHORT).show();
            return null;
        }

        // Both the number and the unit must have been set by the dose picker. Either one alone is
        // rejected.
        if(amountBean != null && (amountBean.medicineNum == null || TextUtils.isEmpty(amountBean.medicineUnit))){
            Toast.makeText(context, "请选择用药剂量及用药单位", Toast.LENGTH_SHORT).show();
            return null;
        }

        String reason = mDrugReasonTv.getText().toString().trim();
        if(TextUtils.isEmpty(reason)){
            Toast.makeText(context, "请选择用药原因", Toast.LENGTH_SHORT).show();
            return null;
        }

        mBean = new MultiDrugRequestBean();
        mBean.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
        mBean.medicineName = name;
        mBean.medicineTokenTime = time;
        mBean.reason = reason;
        mBean.medicineNum = amountBean.medicineNum;
        mBean.medicineUnit = amountBean.medicineUnit;
        mBean.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
        return mBean;
    }

    public String convertGbkToUtf8(String str) {

        if (!TextUtils.isEmpty(str)) {
            try {
                return new String(str.getBytes("GBK"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 启动多用药页面
     * @param context
     * @param stringId 康复计划id
     * @param id 今日任务id
     */
    public static void start(Context context, String stringId, String id) {
        // Stores the two ids under the keys that initIntent reads back.
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", stringId);
        intentClass.addString("STRING0", id);
        intentClass.bindIntent(context, MultiDrugActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

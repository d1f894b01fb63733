/*
 * Shows a form for an asthma history, fills it from a record fetched at creation, and saves it
 * back through the same RPC api. onCreate reads the launch flag, sets the titles and numeric
 * input, then calls getAsthmaInfo, whose success stores the record in asthmaInitInfoVO and copies
 * its non-empty fields into the views. Date fields open a calendar wheel that ends at today, and
 * the season field opens an action sheet listing the record's season names. Submitting reads every
 * field back from the views, checks that none is empty, and sends the record, while the isSubmit
 * flag keeps one submit in flight at a time.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.RpcAsthmaApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTextView;

import java.util.Calendar;
import java.util.Date;

import thunder.annotations.RpcService;

public class InputAsthmaHistoryActivity extends EBBaseActivity {

    @BindView(R.id.customFirstAttack)
    CustomTextView customFirstAttack;//初次发作时间
    @BindView(R.id.customFirstDiagnosis)
    CustomTextView customFirstDiagnosis;//首次诊断时间
    @BindView(R.id.customDiagnosisYear)
    CustomRightEditText customDiagnosisYear;//近一年发作次数
    @BindView(R.id.customLastDiagnosis)
    CustomTextView customLastDiagnosis;//最后一次发作时间
    @BindView(R.id.customHospitalNum)
    CustomRightEditText customHospitalNum;//住院资料次数
    @BindView(R.id.customSeason)
    CustomTextView customSeason;//症状较多季节
    /**
     * Start points for the three date wheels, created on the first open of each picker and reused
     * on later opens.
     */
    Calendar customFirstAttackCalendar,customLastDiagnosisCalendar,customFirstDiagnosisCalendar;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    /**
     * True from a submit click until validation fails or the save call returns, so repeated taps
     * send at most one request.
     */
    private boolean isSubmit = false;
    /**
     * Loaded record, null until the load returns one. The save sends this same object back, and
     * makes a new one when none was loaded.
     */
    AsthmaInitInfoVO asthmaInitInfoVO;
    /**
     * Assigned by InputAsthmaHistoryActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    RpcAsthmaApi api;
    /**
     * Set from the launch flag: true when opened by startActivityForResult to edit and return,
     * false for the first step of the "1/3" entry flow.
     */
    private boolean isEdit = false;
    /**
     * Opens the screen in entry mode with the flag false, so a save moves on to
     * InducingFactorSettingActivity.
     */
    public static void startActivity(Context context) {
        IntentClass ic = new IntentClass();
        ic.addBoolean("BOOLEAN", false);
        ic.bindIntent(context, InputAsthmaHistoryActivity.class);
        ActivityHelper.startActivity(ic);
    }
    /**
     * Opens the screen in edit mode under request code 1001, and the caller gets the saved record
     * back under "SERIALIZABLE" with RESULT_OK.
     */
    public static void startActivityForResult(Context context){
        IntentClass ic = new IntentClass();
        ic.addBoolean("BOOLEAN", true);
        ic.bindIntent(context, InputAsthmaHistoryActivity.class);
        ActivityHelper.startActivityForResult(1001,ic);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onCreated(R.layout.activity_input_asthma_history);
        IntentClass ic = new IntentClass(getIntent());
        isEdit =ic.getBoolean("BOOLEAN");
        if (isEdit){
            setTitle("哮喘史");
            submit_btn.setText("确定");
        }else{
            submit_btn.setText("下一步");
            setTitle("哮喘史（1/3）");
        }
        // Restricts the two count fields to numeric input.
        customDiagnosisYear.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        customHospitalNum.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The load starts last, after the views are bound and configured, because its success
        // writes into them.
        getAsthmaInfo();
    }
    private void getAsthmaInfo() {
        showProgressDialog("加载中");
        api.getAsthmaInfo(new RpcServiceMassCallbackAdapter<AsthmaInitInfoVO>(context) {
            @Override
            public void success(AsthmaInitInfoVO asthmaInitInfoVO) {
                dismissProgressDialog();
                // A null record leaves asthmaInitInfoVO null and the form blank, and setAsthmaInfo
                // then creates a new record on save.
                InputAsthmaHistoryActivity.this.asthmaInitInfoVO = asthmaInitInfoVO;
                if (InputAsthmaHistoryActivity.this.asthmaInitInfoVO != null) {
                    initView();
                }
            }
            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissProgressDialog();
                // The dialog is closed before the adapter's own failure handling runs, and the
                // form stays blank and editable.
                super.failed(errorCode, errorMessage);
            }
        });
    }
    /**
     * Declares Exception so that a missing field can be reported by its message, which
     * submitOnClick shows as a toast.
     */
    private void setAsthmaInfo() throws Exception {
        if (asthmaInitInfoVO == null)
            asthmaInitInfoVO = new AsthmaInitInfoVO();
        // saveType is set to 1 on every save, loaded record or new.
        asthmaInitInfoVO.saveType = 1;
        // All six values come from the views rather than the record, so a date or season picked
        // while the record was still null is still sent. They are written into the record before
        // validation, so a failed check leaves the record holding the typed values.
        asthmaInitInfoVO.firstDiagnoseTime =  customFirstDiagnosis.getTipsView().getText().toString();
        asthmaInitInfoVO.firstInsultusTime = customFirstAttack.getTipsView().getText().toString();
        asthmaInitInfoVO.lastYearInsultusCount = customDiagnosisYear.getEditText().getText().toString();
        asthmaInitInfoVO.lastInsultusTime =  customLastDiagnosis.getTipsView().getText().toString();
        asthmaInitInfoVO.hospitalizationCount = customHospitalNum.getEditText().getText().toString();
        asthmaInitInfoVO.moreSymptomSeasons = customSeason.getTipsView().getText().toString();
        // Checks run in this order and stop at the first empty field. With both dates empty, for
        // example, the user is asked only for the first diagnosis time.
        if (TextUtils.isEmpty(asthmaInitInfoVO.firstDiagnoseTime)) {
            throw new Exception("请填写首次诊断时间");
        }
        if (TextUtils.isEmpty(asthmaInitInfoVO.firstInsultusTime)) {
            throw new Exception("请填写初次发作时间");
        }
        if (TextUtils.isEmpty(asthmaInitInfoVO.lastYearInsultusCount)) {
            throw new Exception("请填写近一年发作次数");
        }
        if (TextUtils.isEmpty(asthmaInitInfoVO.lastInsultusTime)) {
            throw new Exception("请填写最近一次发作时间");
        }
        if (TextUtils.isEmpty(asthmaInitInfoVO.hospitalizationCount)) {
            throw new Exception("请填写住院资料次数");
        }
        if (TextUtils.isEmpty(asthmaInitInfoVO.moreSymptomSeasons)) {
            throw new Exception("请填写症状较多季节");
        }
        showProgressDialog("正在提交");
        api.setAsthmaInfo(asthmaInitInfoVO, new RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO>(context) {
            @Override
            public void success(AsthmaInitInfoResultVO asthmaInitInfoResultVO) {
                dismissProgressDialog();
                // Reset on both outcomes so the button works again; in entry mode this activity is
                // not finished and stays below the next screen.
                isSubmit = false;
                if (isEdit){
                    Intent intent = new Intent();
                    // Returns the same record object that was sent, now holding the values just
                    // saved.
                    intent.putExtra("SERIALIZABLE",asthmaInitInfoVO);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    // Moves to the next step with a null second argument.
                    InducingFactorSettingActivity.startActivity(context,null);
                }

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissProgressDialog();
                isSubmit = false;
                super.failed(errorCode, errorMessage);
            }

        });
    }

    @OnClick(R.id.submit_btn)
    void submitOnClick(View view) {
        // A click while a save is pending is ignored.
        if (!isSubmit) {
            isSubmit = true;
            try {
                setAsthmaInfo();
            } catch (Exception e) {
                // Validation exceptions, and any thrown synchronously by the api call, land here;
                // failures reported later go to the callback's failed.
                isSubmit = false;
                showToast(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * A field that is empty in the record leaves its view's text untouched, so layout defaults or
     * earlier picks survive.
     */
    private void initView() {
        if(asthmaInitInfoVO != null){
            if(!TextUtils.isEmpty(asthmaInitInfoVO.firstInsultusTime)){
                customFirstAttack.getTipsView().setText(asthmaInitInfoVO.firstInsultusTime);
            }
            if(!TextUtils.isEmpty(asthmaInitInfoVO.firstDiagnoseTime)){
                customFirstDiagnosis.getTipsView().setText(asthmaInitInfoVO.firstDiagnoseTime);
            }
            if(!TextUtils.isEmpty(asthmaInitInfoVO.lastYearInsultusCount)){
                customDiagnosisYear.getEditText().setText(asthmaInitInfoVO.lastYearInsultusCount);
            }
            if(!TextUtils.isEmpty(asthmaInitInfoVO.lastInsultusTime)){
                customLastDiagnosis.getTipsView().setText(asthmaInitInfoVO.lastInsultusTime);
            }
            if(!TextUtils.isEmpty(asthmaInitInfoVO.hospitalizationCount)){
                customHospitalNum.getEditText().setText(asthmaInitInfoVO.hospitalizationCount);
            }
            if(!TextUtils.isEmpty(asthmaInitInfoVO.moreSymptomSeasons)){
                customSeason.getTipsView().setText(asthmaInitInfoVO.moreSymptomSeasons);
            }
        }
    }

    @OnClick(R.id.customFirstAttack)
    void customFirstAttackOnClick(View view) {
        // Seeded once: from the stored first-attack time when it parses to a Date, else from
        // today.
        if (customFirstAttackCalendar == null){
            customFirstAttackCalendar = Calendar.getInstance();
            if (asthmaInitInfoVO != null && !TextUtils.isEmpty(asthmaInitInfoVO.firstInsultusTime)){
                Date first = DateUtil.stringToDate(asthmaInitInfoVO.firstInsultusTime);
                if (first!= null)
                    customFirstAttackCalendar.setTime(first);
            }
        }
        Calendar current = Calendar.getInstance();
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(customFirstAttackCalendar).setInterceptor(true).setCancelableOnTouchOutside(true).setCenterTitle("初次发作时间").setYyyyMmDd();
        CalendarFragment calendarFragment = builder.getCalendarFragment();
        // Year span from the seeded year to now, counting both ends: a seed 5 years back gives 6.
        // A seed in the current year gives 1, and the fragment's default range is kept.
        int years = current.get(Calendar.YEAR) - customFirstAttackCalendar.get(Calendar.YEAR) + 1;
        if (years > 1) {
            calendarFragment.setYearRange(years);
        }
        // The wheel ends at today. Calendar.MONTH counts from 0, hence the +1: March is 2 and
        // becomes 3.
        calendarFragment.setEndYear(current.get(Calendar.YEAR)).setEndMonth(current.get(Calendar.MONTH) + 1).setEndDay(current.get(Calendar.DAY_OF_MONTH)).setCyclic(false)
                .setWheelStartYear(1900).setInterceptorDirect(false).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
            @Override
            public void onConfirm(String s, Calendar calendar) {
                // An empty selection changes nothing. The record is updated only when one was
                // loaded; otherwise setAsthmaInfo picks the text up from the view.
                if (!TextUtils.isEmpty(s)){
                    customFirstAttack.getTipsView().setText(s);
                    if (asthmaInitInfoVO != null)
                        asthmaInitInfoVO.firstInsultusTime = s;
                }
            }
        });
        builder.showFragment();
    }
    @OnClick(R.id.customFirstDiagnosis)
    void customFirstDiagnosisOnClick(View view) {
        if (customFirstDiagnosisCalendar == null){
            customFirstDiagnosisCalendar = Calendar.getInstance();
            if (asthmaInitInfoVO != null && !TextUtils.isEmpty(asthmaInitInfoVO.firstDiagnoseTime)){
                Date first = DateUtil.stringToDate(asthmaInitInfoVO.firstDiagnoseTime);
                if (first!= null )
                customFirstDiagnosisCalendar.setTime(first);
            }
        }
        Calendar current = Calendar.getInstance();
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(customFirstDiagnosisCalendar).setInterceptor(true).setCancelableOnTouchOutside(true).setCenterTitle("首次诊断时间").setYyyyMmDd();
        CalendarFragment calendarFragment = builder.getCalendarFragment();
        int years = current.get(Calendar.YEAR) - customFirstDiagnosisCalendar.get(Calendar.YEAR) + 1;
        if (years > 1) {
            calendarFragment.setYearRange(years);
        }
        calendarFragment.setEndYear(current.get(Calendar.YEAR)).setEndMonth(current.get(Calendar.MONTH) + 1).setEndDay(current.get(Calendar.DAY_OF_MONTH)).setCyclic(false)
                .setWheelStartYear(1900).setInterceptorDirect(false).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
            @Override
            public void onConfirm(String s, Calendar calendar) {
                // Keeping the confirmed calendar makes the next open of this picker start at this
                // pick.
                customFirstDiagnosisCalendar = calendar;
                if (!TextUtils.isEmpty(s)){
                    if (asthmaInitInfoVO != null)
                        asthmaInitInfoVO.firstDiagnoseTime = s;
                    customFirstDiagnosis.getTipsView().setText(s);
                }
            }
        });
        builder.showFragment();
    }
    @OnClick(R.id.customLastDiagnosis)
    void customLastDiagnosisOnClick(View view) {
        if (customLastDiagnosisCalendar == null){
            customLastDiagnosisCalendar = Calendar.getInstance();
            if (asthmaInitInfoVO != null && !TextUtils.isEmpty(asthmaInitInfoVO.lastInsultusTime)){
                Date first = DateUtil.stringToDate(asthmaInitInfoVO.lastInsultusTime);
                if(first!=null)
                customLastDiagnosisCalendar.setTime(first);
            }
        }
        Calendar current = Calendar.getInstance();
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(customLastDiagnosisCalendar).setInterceptor(true).setCancelableOnTouchOutside(true).setCenterTitle("最后一次发作时间").setYyyyMmDd();
        CalendarFragment calendarFragment = builder.getCalendarFragment();
        int years = current.get(Calendar.YEAR) - customLastDiagnosisCalendar.get(Calendar.YEAR) + 1;
        if (years > 1) {
            calendarFragment.setYearRange(years);
        }
        calendarFragment.setEndYear(current.get(Calendar.YEAR)).setEndMonth(current.get(Calendar.MONTH) + 1).setEndDay(current.get(Calendar.DAY_OF_MONTH)).setCyclic(false)
                .setWheelStartYear(1900).setInterceptorDirect(false).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
            @Override
            public void onConfirm(String s, Calendar calendar) {
                customLastDiagnosisCalendar =calendar;
                if (!TextUtils.isEmpty(s)){
                    if (asthmaInitInfoVO != null)
                        asthmaInitInfoVO.lastInsultusTime = s;
                    customLastDiagnosis.getTipsView().setText(s);
                }
            }
        });
        builder.showFragment();
    }
    @OnClick(R.id.customSeason)
    void customSeasonOnClick(View view) {
        // Options are the names from the record's season list. With no record or no list the array
        // is empty, and the sheet offers only cancel.
        final String[] list = new String[asthmaInitInfoVO != null && asthmaInitInfoVO.moreSymptomSeasonList != null
                ? asthmaInitInfoVO.moreSymptomSeasonList.size() : 0];
        if (asthmaInitInfoVO != null && asthmaInitInfoVO.moreSymptomSeasonList != null) {
            for (int i = 0; i < list.length; i++) {
                list[i] = asthmaInitInfoVO.moreSymptomSeasonList.get(i).name;
            }
        }
        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle("症状较多的季节")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(list)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // index refers to the same array passed as button titles. Only the view is
                        // updated, and setAsthmaInfo reads the season from it.
                        customSeason.getTipsView().setText(list[index]);
                    }
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

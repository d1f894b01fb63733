/*
 * Collects a clinic visit's date, hospital, doctor and department, then passes them to
 * NewClinicalHistoryActivity and closes. The rows can arrive prefilled through
 * launchWithReservation's extras, and the key id among those extras later decides which
 * NewClinicalHistoryActivity launcher runs. Hospital, doctor and department are each picked in
 * ClinicSelectedActivity, and the returned "name" is written back in onActivityResult; the date
 * comes from a wheel-style CalendarFragment. Whatever text the four rows show at submit time is
 * what gets sent.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTextCenterView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import java.util.Calendar;

public class PerfectReserveInformationActivity extends EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar mCustomTitleBar;

    @BindView(R.id.custom_department)
    CustomTextCenterView mDepartment;

    @BindView(R.id.custom_doctor_name)
    CustomTextCenterView mDoctorName;

    @BindView(R.id.custom_hospital)
    CustomTextCenterView mHospital;

    @BindView(R.id.custom_time)
    CustomTextCenterView mTime;

    /**
     * Created on the first date tap and reused as the picker's starting calendar on later taps.
     */
    private Calendar calendar;

    /**
     * Non-empty only when launched with a "keyid" extra, which switches submit to the launcher
     * that takes an existing key.
     */
    private String keyId;
    private String clinicTime;
    private String hospitalName;
    private String departmentName;
    private String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_reserve_information);
        // Binding comes before initSteps, so the view fields are non-null for everything that runs
        // after it.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        keyId = mIntent.getStringExtra("keyid");
        // Without a key id none of the other extras are read, and the rows keep whatever the
        // layout shows.
        if(!TextUtils.isEmpty(keyId)){
            clinicTime = mIntent.getStringExtra("time");
            hospitalName = mIntent.getStringExtra("hospital");
            departmentName = mIntent.getStringExtra("department");
            doctorName = mIntent.getStringExtra("doctor");

            if(!TextUtils.isEmpty(clinicTime)){
                // Only the part before the first space is shown, so "A B" becomes "A"; a value
                // with no space is shown whole.
                mTime.getTipsView().setText(clinicTime.split(" ")[0]);
            }

            if(!TextUtils.isEmpty(hospitalName)){
                mHospital.getTipsView().setText(hospitalName);
            }

            if(!TextUtils.isEmpty(departmentName)){
                mDepartment.getTipsView().setText(departmentName);
            }

            if(!TextUtils.isEmpty(doctorName)){
                mDoctorName.getTipsView().setText(doctorName);
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The title bar's right button, not one of the bound rows, triggers the submit.
        mCustomTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReservation();
            }
        });
    }

    /**
     * Reads each row's displayed text and checks them in the order time, hospital, doctor,
     * department; the first empty one shows its toast and stops the submit. When all four are
     * filled, the key id picks the launcher, both launchers get the fixed value 1, and this screen
     * finishes.
     */
    private void submitReservation() {
        String timeStr = mTime.getTipsView().getText().toString();
        if(TextUtils.isEmpty(timeStr)){
            ToastUtil.toastShortShow(this,"请选择就诊时间!");
            return;
        }

        String ControlHosp = mHospital.getTipsView().getText().toString();
        if(TextUtils.isEmpty(ControlHosp)){
            ToastUtil.toastShortShow(this,"请填写就诊医院!");
            return;
        }

        String DoctorName = mDoctorName.getTipsView().getText().toString();
        if(TextUtils.isEmpty(DoctorName)){
            ToastUtil.toastShortShow(this,"请填写医生姓名!");
            return;
        }

        String DepName = mDepartment.getTipsView().getText().toString();
        if(TextUtils.isEmpty(DepName)){
            ToastUtil.toastShortShow(this,"请填写科室!");
            return;
        }

        if(!TextUtils.isEmpty(keyId)){
            NewClinicalHistoryActivity.startActivity(this,timeStr,ControlHosp,DoctorName,DepName,1,keyId);
        }else{
            NewClinicalHistoryActivity.startNewClinicalActivity(this,timeStr,ControlHosp,DoctorName,DepName,1);
        }
        // finish runs after either launcher, so backing out of the next screen does not come back
        // here.
        finish();
    }

    @OnClick(R.id.custom_time)
    void customFirstAttackOnClick(View view) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // endCalendar is the current moment and caps the picker at today's year, month and day.
        final Calendar endCalendar = Calendar.getInstance();
        CalendarFragment.FragmentBuilder fragmentBuilder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(calendar)
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("日期").setYyyyMmDd();

        CalendarFragment calendarFragment = fragmentBuilder.getCalendarFragment();
        // Inclusive count of years from the start calendar to now: a start two years back gives 3.
        // When both fall in the same year the result is 1 and the picker's own range is left
        // alone.
        int yearRange = endCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) + 1;
        if (yearRange > 1) {
            calendarFragment.setYearRange(yearRange);
        }
        // Calendar.MONTH is zero-based, hence the +1 for the picker's end month.
        calendarFragment.setEndYear(endCalendar.get(Calendar.YEAR)).setEndMonth(endCalendar.get(Calendar.MONTH) + 1).setEndDay(endCalendar.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false)
                .setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String date, Calendar calendar) {
                        // An empty date is ignored and the row keeps its current text.
                        if (TextUtils.isEmpty(date)) {
                            return;
                        }
                        AsthmaInitInfoVO asthmaInitInfoVO = new AsthmaInitInfoVO();
                        asthmaInitInfoVO.firstInsultusTime = date;
                        asthmaInitInfoVO.saveType = 1;
                        // The confirmed date string goes into the time row, which is what
                        // submitReservation reads.
                        mTime.getTipsView().setText(date);
                    }
                });
        fragmentBuilder.showFragment();
    }

    @OnClick({R.id.custom_hospital, R.id.custom_doctor_name, R.id.custom_department})
    void click(View view) {
        // The hospital, doctor and department rows share this handler and are told apart by view
        // id.
        switch (view.getId()) {
            case R.id.custom_hospital: {
                selectHospital();
                break;
            }
            case R.id.custom_doctor_name: {
                selectDoctor();
                break;
            }
            case R.id.custom_department: {
                selectDepartment();
                break;
            }
        }
    }

    private void selectHospital(){
        String mHospitalStr = mHospital.getTipsView().getText().toString();
        // The row's current text is passed on, and the request code tells the three pickers apart:
        // 1001 hospital, 1002 doctor, 1003 department.
        ClinicSelectedActivity.startSelectedActivityForResult(this,mHospitalStr,1001);
    }

    private void selectDoctor(){
        String mDoctorStr = mDoctorName.getTipsView().getText().toString();
        ClinicSelectedActivity.startSelectedActivityForResult(this,mDoctorStr,1002);
    }

    private void selectDepartment(){
        String mDepartmentStr = mDepartment.getTipsView().getText().toString();
        ClinicSelectedActivity.startSelectedActivityForResult(this,mDepartmentStr,1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by comparing resultCode with those same numbers, so a row is
        // updated only when the result code is 1001, 1002 or 1003; any other result code leaves
        // every row unchanged, and so does an empty name.
        if(resultCode == 1001){
            String hospitalName = data.getStringExtra("name");
            if(!TextUtils.isEmpty(hospitalName)){
                mHospital.getTipsView().setText(hospitalName);
            }
        }else if(resultCode == 1002){
            String doctorName = data.getStringExtra("name");
            if(!TextUtils.isEmpty(doctorName)){
                mDoctorName.getTipsView().setText(doctorName);
            }
        }else if(resultCode == 1003){
            String depName = data.getStringExtra("name");
            if(!TextUtils.isEmpty(depName)){
                mDepartment.getTipsView().setText(depName);
            }
        }
    }

    /**
     * 从fragment中启动
     *
     * @param fragment
     */
    public static void launchForResultFromFragment(Fragment fragment) {
        // Starts this screen for a result through IntentClass and ActivityHelper with no extras,
        // so keyId stays empty and submit uses startNewClinicalActivity.
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(fragment, PerfectReserveInformationActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * 从Activity中启动
     *
     * @param activity
     */
    public static void launchForResultFromActivity(Activity activity) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(activity, PerfectReserveInformationActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * Starts the screen without asking for a result; a non-empty keyId makes initExtraIntentData
     * fill in the rows whose extras are non-empty and makes submit use the key-id launcher.
     */
    public static void launchWithReservation(Context context,String keyId,String clinicTime,String hospitalName,String doctorName,String departmentName){
        Intent intent = new Intent(context,PerfectReserveInformationActivity.class);
        intent.putExtra("keyid",keyId);
        intent.putExtra("doctor",doctorName);
        intent.putExtra("time",clinicTime);
        intent.putExtra("department",departmentName);
        intent.putExtra("hospital",hospitalName);
        context.startActivity(intent);
    }
}

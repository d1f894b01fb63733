/*
 * Fetches one outpatient report by the form id in the intent and shows it as fragment pages under
 * a tab strip. onCreate binds the views, runs the init steps and then starts the request behind a
 * progress dialog. On success, dealData() builds four tabs when reportType is 0, and otherwise one
 * medical report page with the tab strip hidden. The intent builders put the form id in the plain
 * string slot, the section in slot 0, a request code and, for the boolean overloads, a flag. Only
 * the form id and the flag are read back here. The right button opens the history screen and the
 * information link opens HealthInfoActivity.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.program.RehabilitationProgramPagerSlidingTabAdapter;
import com.obribex.child.ui.entity.RehabilitationProgram.RehabilitationProgramVO;
import com.obribex.child.ui.fragment.program.ConditionAnalysisFragment;
import com.obribex.child.ui.fragment.program.DailyManagementFragment;
import com.obribex.child.ui.fragment.program.EmergencyProcessingFragment;
import com.obribex.child.ui.fragment.program.MedicalReportFragment;
import com.obribex.child.ui.fragment.program.TreatmentProtocolsFragment;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ProgramPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class RehabilitationProgramActivity extends EBBaseActivity {
    @BindView(R.id.pager_slide_tab)
    ProgramPagerSlidingTabStrip pagerSlideTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.right_btn)
    RadioButton rightBtn;
    @BindView(R.id.tv_information)
    TextView tvInformation;

    private String mOutpatientStreamFormId;
    /**
     * Filled by dealData() and given to the pager adapter along with the fragment list. The
     * adapter pairs the two by index, so their sizes must match: four and four, or one and one.
     */
    private List<String> titles = new ArrayList<>();
    @RpcService
    OutpatientApi outpatientApi;
    /**
     * Default used before the intent is read. After initExtraIntentData() it holds the intent's
     * boolean, which decides the right button's visibility.
     */
    private boolean isShowRightBtn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rehabilitation_program);
        ButterKnife.bind(this);
        initSteps();
        // Runs after binding and the init steps, because its callbacks write into the bound views
        // and use the form id from the intent.
        getRehabilitationProgramVO();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The section string and the request code written by createIntentClass() are not read back
        // on this screen.
        mOutpatientStreamFormId = mIntentClass.getString();
        // Only the boolean overloads add a boolean. After the int-request
        // overloads, this value comes from getBooleanDefaultTrue().
        isShowRightBtn = mIntentClass.getBooleanDefaultTrue();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Shows the stored user name from SettingUtil in the top bar.
        txtName.setText(SettingUtil.getUserName());
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        rightBtn.setVisibility(isShowRightBtn ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.right_btn)
    void onQuestionClick(View v) {
        RehabilitationProgramHistoryActivity.startActivity(context);
    }

    @OnClick(R.id.tv_information)
    void onInformationClick(View v) {
        HealthInfoActivity.launch(context);
    }

    private void getRehabilitationProgramVO() {
        // Both callbacks dismiss this dialog, so it closes on either outcome.
        showProgressDialog("加载中");
        outpatientApi.getOutpatientReport(mOutpatientStreamFormId, new RpcServiceMassCallbackAdapter<RehabilitationProgramVO>(context) {
            @Override
            public void success(RehabilitationProgramVO data) {
                dismissProgressDialog();
                // With null data the pager gets no adapter and the screen keeps only its title
                // bar.
                if (data != null) {
                    dealData(data);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                dismissProgressDialog();
            }
        });
    }

    private void dealData(RehabilitationProgramVO data) {
        // Only reportType 0 gets the four-tab layout. Any other value takes the single-page
        // branch.
        if (data.reportType == 0) {
            pagerSlideTab.setVisibility(View.VISIBLE);
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(ConditionAnalysisFragment.newInstance(data.assessmentControlInfo, data.diagnosisLevel, data.nextOutpatientTime, data.nextStageControlLevel, data.nextStageDiagnosisLevel, data.sicknessAnalysisAdvice));
            // pefUpperThreshold goes to both this tab and the emergency tab.
            fragmentList.add(TreatmentProtocolsFragment.newInstance(data.getMedicineAdjustments(), data.getBeforeMuchExerciseMedicines(), data.getGetColdMedicines(), data.pefUpperThreshold, data.treatPlanAdvice));
            fragmentList.add(EmergencyProcessingFragment.newInstance(data.beforeSymptomMedicines, data.symptomMedicines, data.pefUpperThreshold, data.pefLowerThreshold, data.emergencyHandlingAdvice));
            fragmentList.add(DailyManagementFragment.newInstance(data.controlSummary, data.exerciseSummary, data.incentiveSummary, data.otherRiskFactorSummary, data.dailyManagementAdvice));

            txtTitle.setText("康复方案");
            titles.add("病情分析");
            titles.add("治疗方案");
            titles.add("应急处理");
            titles.add("日常管理");

            RehabilitationProgramPagerSlidingTabAdapter myAdapter = new RehabilitationProgramPagerSlidingTabAdapter(context, getSupportFragmentManager(), fragmentList, titles);
            mViewPager.setAdapter(myAdapter);
        } else {
            // Here the daily management fragment is embedded in the medical report page instead of
            // being its own tab.
            pagerSlideTab.setVisibility(View.GONE);
            txtTitle.setText("康复方案");
            titles.add("病情分析");

            List<Fragment> fragmentList = new ArrayList<>();
            MedicalReportFragment medicalReportFragment = MedicalReportFragment.newInstance(data.sicknessAnalysis, data.nextOutpatientTime, data.getMedicineAdjustments());
            medicalReportFragment.setDailyManagementFragment(DailyManagementFragment.newInstance(data.controlSummary, data.exerciseSummary, data.incentiveSummary, data.otherRiskFactorSummary, data.dailyManagementAdvice));
            fragmentList.add(medicalReportFragment);
            RehabilitationProgramPagerSlidingTabAdapter myAdapter = new RehabilitationProgramPagerSlidingTabAdapter(context, getSupportFragmentManager(), fragmentList, titles);
            mViewPager.setAdapter(myAdapter);
        }
        // Runs in both branches after the adapter is set, so the strip reads the titles from the
        // adapter just installed.
        pagerSlideTab.setViewPager(mViewPager);
        // The information link appears only when the report is marked as uploaded.
        tvInformation.setVisibility(data.isUploadedReport ? View.VISIBLE : View.GONE);
    }

    private void question(int position) {
        switch (position) {
        }
    }

    public static void startActivity(Context context, String outpatientStreamFormId, int request, String section) {
        ActivityHelper.startActivity(createIntentClass(context, outpatientStreamFormId, request, section));
    }

    /**
     * Builds the same extras as startActivity() but returns the Intent so the caller chooses how
     * to launch it. The holder is cleared only after getIntent() has taken the Intent.
     */
    public static Intent createIntent(Context context, String outpatientStreamFormId, int request, String section) {
        IntentClass ic = createIntentClass(context, outpatientStreamFormId, request, section);
        Intent intent = ic.getIntent();
        ic.clear();
        return intent;
    }

    /**
     * Slot layout: the plain string slot holds the form id, slot 0 holds the section and the int
     * holds the request code. Only the first of these is read in initExtraIntentData().
     */
    private static IntentClass createIntentClass(Context context, String outpatientStreamFormId, int request, String section) {
        IntentClass ic = new IntentClass();
        ic.addString(outpatientStreamFormId);
        ic.addString0(section);
        ic.add(request);
        ic.bindIntent(context, RehabilitationProgramActivity.class);
        return ic;
    }

    /**
     * Example: false gives request code 19 and a stored false, so the history button is hidden.
     * true gives 17 and shows it.
     */
    public static void startActivity(Context context, String outpatientStreamFormId, boolean isShowRightBtn, String section) {
        // The flag selects one of two request codes and is also stored in the boolean slot that
        // initExtraIntentData() reads.
        IntentClass ic = createIntentClass(context, outpatientStreamFormId, isShowRightBtn ? 17 : 19, section);
        ic.addBoolean(isShowRightBtn);
        ActivityHelper.startActivity(ic);
    }

    /**
     * Adds only the form id and the flag, with no section or request code.
     */
    public static void startActivity(Context context, String outpatientStreamFormId, boolean isShowRightBtn) {
        IntentClass ic = new IntentClass();
        ic.addString(outpatientStreamFormId);
        ic.addBoolean(isShowRightBtn);
        ic.bindIntent(context, RehabilitationProgramActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

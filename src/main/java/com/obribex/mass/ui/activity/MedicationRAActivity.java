/*
 * A medication-plan form that acts as a thin view for MedicationRAPresenter: clicks and the Back
 * key are forwarded to the presenter, which reads and fills the form through the IMedicationView
 * getters and setters. onCreate must inflate the layout, bind the views and inject the presenter
 * before presenter.attach, which receives the launch Intent and this view together. Getters return
 * the trimmed text of the widgets the setters fill, but the pairs follow widgets rather than
 * method names: getRemark reads mStopEt, while setRemark writes the submit button label. The only
 * state of its own is historyEnabled, which gates the drug-history click.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.mvp.injector.component.DaggerMedicationRAComponent;
import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule;
import com.obribex.mass.mvp.presenter.impl.MedicationRAPresenter;
import com.obribex.mass.mvp.view.IMedicationView;
import com.obribex.mass.ui.adapter.MedicinePlanCommonAdapter;

import javax.inject.Inject;

public class MedicationRAActivity extends EBBaseActivity implements IMedicationView {

    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    //用药开始日期
    @Bind(R.id.start_drug_time_tv)
    TextView mStartDrugTimeTv;
    //用药频次
    @Bind(R.id.drug_frequency_tv)
    TextView mDrugFrequencyTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.use_et)
    EditText mUseEt;
    @Bind(R.id.stop_et)
    EditText mStopEt;
    @Bind(R.id.stop_ll)
    LinearLayout mStopLl;
    //间隔时间
    @Bind(R.id.interval_et)
    EditText mIntervalEt;
    @Bind(R.id.interval_ll)
    LinearLayout mIntervalLl;
    @Bind(R.id.additional_frequency_ll)
    LinearLayout mAdditionalFrequencyLl;
    //用药计划列表
    @Bind(R.id.drug_plan_lv)
    ScrollViewListView mDrugPlanLv;
    //开始用药时间
    @Bind(R.id.start_drug_plan_tv)
    TextView mStartDrugPlanTv;
    //药名
    @Bind(R.id.drug_name_value_et)
    EditText mDrugNameValueEt;
    @Bind(R.id.drug_history_tv)
    TextView mDrugHistoryTv;
    /**
     * Filled by DaggerMedicationRAComponent in onCreate and null until then, so nothing may reach
     * the presenter before injection.
     */
    @Inject
    MedicationRAPresenter presenter;

    /**
     * Gates onClickDrugHistoryLl; it starts true and changes only through setEditable.
     */
    private boolean historyEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        // Injection comes after ButterKnife.bind and before attach, because attach hands this
        // activity to the presenter and the presenter field is null until this line runs.
        DaggerMedicationRAComponent.newBuilder().module(new MedicationRAActivityModule(this)).build().
                injectActivity(this);
        // This is the last step, so any view setter the presenter calls during attach finds the
        // widgets bound.
        presenter.attach(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields after the base teardown; a setter called after this point would
        // hit null fields.
        ButterKnife.unbind(this);
    }

    /**
     * Packs medicineArgBean under the "SERIALIZABLE" key; onCreate later hands the resulting
     * Intent to presenter.attach.
     */
    public static void start(Context context, MedicineArgBean medicineArgBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", medicineArgBean);
        intentClass.bindIntent(context, MedicationRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View v) {
        presenter.finishActivity();
    }

    @OnClick(R.id.plan_add_iv)
    protected void onClickPlanAddIv(View v) {
        presenter.resetAdapter();
    }

    @OnClick(R.id.start_drug_rl)
    protected void onClickStartDrugRl(View v) {
        presenter.showStartDatePicker();
    }

    @OnClick(R.id.drug_frequency_rl)
    protected void onClickDrugFrequencyRl(View v) {
        presenter.showFrequencyPicker();
    }

    @OnClick(R.id.drug_history_rl)
    protected void onClickDrugHistoryLl(View v) {
        // Does nothing while setEditable(false) is in force; the history row stays tappable but
        // has no effect.
        if (historyEnabled)
            presenter.showDatePicker();
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        presenter.submitPlan();
    }

    @Override
    public void setHeaderCenterTvTitle(String title) {
        mHeaderCenterTv.setText(emptyIfNull(title));
    }

    @Override
    public void setDosage(String dosage) {
        // Writes into the drug-history text view, and getUsage reads the same view back.
        mDrugHistoryTv.setText(emptyIfNull(dosage));
    }

    @Override
    public String getUsage() {
        return mDrugHistoryTv.getText().toString().trim();
    }

    @Override
    public void setEditable(boolean enable) {
        historyEnabled = enable;
    }

    @Override
    public void setRemark(String remark) {
        // Sets the submit button's label; getRemark does not read it back, because it reads
        // mStopEt instead.
        mSubmitBtn.setText(emptyIfNull(remark));
    }

    @Override
    public void setStartDate(String date) {
        String text = emptyIfNull(date);
        mDrugNameValueEt.setText(text);
        // setSelection is skipped for empty text; for "abc" the cursor moves to index 3, after the
        // last character.
        if (!TextUtils.isEmpty(text)) {
            mDrugNameValueEt.setSelection(text.length());
        }
    }

    @Override
    public String getStartDate() {
        return mDrugNameValueEt.getText().toString().trim();
    }

    @Override
    public void setAdapter(MedicinePlanCommonAdapter adapter) {
        mDrugPlanLv.setAdapter(adapter);
    }

    @Override
    public void setTitleText(String text) {
        // The start-drug-time view is written here and read back by getEndDate.
        mStartDrugTimeTv.setText(emptyIfNull(text));
    }

    @Override
    public String getEndDate() {
        return mStartDrugTimeTv.getText().toString().trim();
    }

    @Override
    public void setMedicineName(String text) {
        mDrugFrequencyTv.setText(emptyIfNull(text));
    }

    @Override
    public String getMedicineName() {
        return mDrugFrequencyTv.getText().toString().trim();
    }

    @Override
    public void setTitleResId(int visibility) {
        // Any value other than the three View constants is ignored, leaving all rows unchanged.
        // The additional-frequency row becomes VISIBLE only for VISIBLE and GONE otherwise, the
        // stop row is always hidden, and the interval row takes the value itself: INVISIBLE gives
        // additional GONE, stop GONE, interval INVISIBLE.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            mAdditionalFrequencyLl.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
            mStopLl.setVisibility(View.GONE);
            mIntervalLl.setVisibility(visibility);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Mirrors setTitleResId with the stop and interval rows swapped, so only one of the two
        // rows can be shown, and whichever method ran last decides which.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            mAdditionalFrequencyLl.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
            mIntervalLl.setVisibility(View.GONE);
            mStopLl.setVisibility(visibility);
        }
    }

    @Override
    public void setFrequency(String start) {
        String text = emptyIfNull(start);
        mIntervalEt.setText(text);
    }

    @Override
    public String getFrequency() {
        return mIntervalEt.getText().toString().trim();
    }

    @Override
    public void setDateRange(String start, String end) {
        // Both texts are set independently; getDosage reads mUseEt back and getRemark reads
        // mStopEt.
        String text = emptyIfNull(start);
        mUseEt.setText(text);
        text = emptyIfNull(end);
        mStopEt.setText(text);
    }

    @Override
    public String getDosage() {
        return mUseEt.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return mStopEt.getText().toString().trim();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is always consumed and handed to presenter.confirmExit, so the activity closes only
        // if the presenter ends it; every other key keeps default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            presenter.confirmExit();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}

/*
 * Shows a medication screen with a tab pair over a ViewPager: a daily medication page and, unless
 * opened in health-edit mode, a history page. The static startActivity overloads pack their
 * arguments into an IntentClass under fixed keys. initExtraIntentData reads the title and
 * health-edit flag back, initTopBarViews picks one of two title bars from that flag, and
 * initOthers builds the pager. The whole IntentClass, including form and doctor extras this class
 * never reads, is handed to every fragment. Tab highlight and pager page are kept in step by the
 * click handler and, in two-page mode, by a page-change listener.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.DailyMedicationFragment;
import com.obribex.child.ui.fragment.HistoryMedicationFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class MedicationActivityV2 extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.daily_medication_tv)
    TextView mDailyMedicationTv;
    @BindView(R.id.history_medication_tv)
    TextView mHistoryMedicationTv;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Read from the "BOOLEAN" extra; true gives the single-page layout and the second title bar
     * showing mTitle.
     */
    private boolean mIsHealthEdit = false;
    private String mTitle;
    @BindView(R.id.title_layout2)
    LinearLayout mTitleLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_layout);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys must match what startActivity writes: "STRING0" carries the title and "BOOLEAN" the
        // health-edit flag.
        mTitle = mIntentClass.getString("STRING0");
        mIsHealthEdit = mIntentClass.getBoolean("BOOLEAN");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Depends on initExtraIntentData having already set mIsHealthEdit and mTitle. Exactly one
        // of the two title layouts ends up visible, and only the health-edit bar receives the
        // title text.
        if (mIsHealthEdit) {
            mTitleLayout.setVisibility(View.GONE);
            mTitleLayout2.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initMedicineInnerViewPager(mIsHealthEdit);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Tapping a tab selects it, clears the other and moves the pager; page 0 is daily and page 1
     * is history, matching the fragment order built in initMedicineInnerViewPager.
     */
    @OnClick({R.id.daily_medication_tv, R.id.history_medication_tv})
    protected void handleViewClickEvent(View view) {
        switch (view.getId()) {
            case R.id.daily_medication_tv:
                mDailyMedicationTv.setSelected(true);
                mHistoryMedicationTv.setSelected(false);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.history_medication_tv:
                mDailyMedicationTv.setSelected(false);
                mHistoryMedicationTv.setSelected(true);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Both fragments get the same mIntentClass so they can read the form and doctor extras. The
     * page listener is attached only in two-page mode, where a swipe must move the tab highlight
     * just as a tap does.
     */
    private void initMedicineInnerViewPager(boolean isHealthEdit) {
        Fragment[] fragments;
        DailyMedicationFragment medicationFragment = new DailyMedicationFragment();
        medicationFragment.setIntentClass(mIntentClass);
        if (isHealthEdit) {
            fragments = new Fragment[]{medicationFragment};
        } else {
            HistoryMedicationFragment historyMedicationFragment = new HistoryMedicationFragment();
            historyMedicationFragment.setIntentClass(mIntentClass);
            fragments = new Fragment[]{medicationFragment, historyMedicationFragment};
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Mirrors handleViewClickEvent for swipes, e.g. swiping to page 1 selects the
                // history tab and deselects daily.
                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            mDailyMedicationTv.setSelected(true);
                            mHistoryMedicationTv.setSelected(false);
                            break;
                        case 1:
                            mDailyMedicationTv.setSelected(false);
                            mHistoryMedicationTv.setSelected(true);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Titles line up by index with the fragments array; in both modes the daily tab starts
        // selected on page 0.
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), new String[]{"今日用药", "用药历史"}, fragments));
        mDailyMedicationTv.setSelected(true);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Passes isHealthEdit as false, so this entry always opens the two-page layout.
     */
    public static void startActivity(Context context, String formId, String title, String subtitle, String doctorHeadUrl, String doctorName, String doctorId, int doctorType) {
        startActivity(context, formId, title, subtitle, false, doctorHeadUrl, doctorName, doctorId, doctorType);
    }

    public static void startActivity(Context context, String formId, String title, String subtitle, boolean isHealthEdit, String doctorHeadUrl, String doctorName, String doctorId, int doctorType) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId, formId);
        intentClass.addString(IndexConsultAdapter.doctorId, doctorId);
        intentClass.addString(IndexConsultAdapter.doctorHeadUrl, doctorHeadUrl);
        intentClass.addString(IndexConsultAdapter.doctorName, doctorName);
        intentClass.addInteger(IndexConsultAdapter.doctorType, Integer.valueOf(doctorType));
        // The form id is stored twice, under the adapter's key and under "STRING", so code reading
        // either key finds it.
        intentClass.addString("STRING", formId);
        intentClass.addString("STRING0", title);
        intentClass.addString("STRING1", subtitle);
        intentClass.addBoolean("BOOLEAN", Boolean.valueOf(isHealthEdit));
        intentClass.bindIntent(context, MedicationActivityV2.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Same as the full overload but sets no doctor extras, only form id, title, subtitle and the
     * health-edit flag.
     */
    public static void startActivity(Context context, String formId, String title, String subtitle, boolean isHealthEdit) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", formId);
        intentClass.addString("STRING0", title);
        intentClass.addString("STRING1", subtitle);
        intentClass.addBoolean("BOOLEAN", Boolean.valueOf(isHealthEdit));
        intentClass.bindIntent(context, MedicationActivityV2.class);
        ActivityHelper.startActivity(intentClass);
    }
}

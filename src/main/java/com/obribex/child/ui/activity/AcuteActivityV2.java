/*
 * Shows acute symptom records either as a two-page pager, today's records and history, or in an
 * edit mode with a single records page and a custom title. Mode and title are read from intent
 * extras that only the static start methods set. The tab row and the pager are kept in sync both
 * ways: tapping a tab moves the pager, and swiping selects the matching tab. Back, from the header
 * icon or the back key, first tells the records fragment through onBackKeyDown and then finishes
 * the activity.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.AcuteRecordsFragmentV2;
import com.obribex.child.ui.fragment.HistoryAcuteRecordsFragmentV2;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class AcuteActivityV2 extends EBBaseActivity {
    /**
     * Both titles are passed to the pager adapter even in edit mode, where only one fragment is
     * supplied.
     */
    private static final String[] TITLES = new String[]{"今日症状", "症状历史"};
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.daily_pef_tv)
    TextView mDailyPefTv;
    @BindView(R.id.history_pef_tv)
    TextView mHistoryPefTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout2)
    LinearLayout titleLayout2;
    /**
     * Null until initViewPager runs; both back paths call into it.
     */
    AcuteRecordsFragmentV2 mAcuteRecordsFragmentV2;
    private boolean isHealthEdit = false;
    private String mTitle;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Only the four-argument startActivity adds "BOOLEAN"; its "STRING1" title is shown in
        // edit mode.
        isHealthEdit = mIntentClass.getBoolean("BOOLEAN");
        mTitle = mIntentClass.getString("STRING1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_layout);
        // Binding has to follow setContentView so the views exist, and initSteps runs after
        // binding so its steps can use the bound fields.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Depends on isHealthEdit already having been read from the extras in initExtraIntentData.
        if (isHealthEdit) {
            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.GONE);
            mDailyPefTv.setSelected(true);
            // "STRING0" is set by startActivityForResult (doctorType) and by the edit-mode
            // starter. A non-empty value changes the first tab label from today to that day.
            if (!TextUtils.isEmpty(mIntentClass.getString("STRING0"))) {
                mDailyPefTv.setText("当日记录");
            } else {
                mDailyPefTv.setText("今日记录");
            }
            mHistoryPefTv.setText("历史");
            // The right header icon is hidden only in the tabbed mode; edit mode leaves it as the
            // layout defines it.
            mHeaderRightIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initViewPager();
    }

    /**
     * Returns null so the base class is given no back view; the left header icon does the back
     * action instead.
     */
    @Override
    protected View getBackView() {
        return null;
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        // Assumes initViewPager has already created the fragment, because there is no null check
        // here, unlike onKeyDown.
        mAcuteRecordsFragmentV2.onBackKeyDown();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Tests the event's key code, not the keyCode argument. If the fragment does not exist
        // yet, the key falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mAcuteRecordsFragmentV2 != null) {
            mAcuteRecordsFragmentV2.onBackKeyDown();
            finish();
            // Returning true consumes the back key, so the default back action does not also run.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.daily_pef_tv, R.id.history_pef_tv})
    protected void onClickSegmentTv(View view) {
        switch (view.getId()) {
            case R.id.daily_pef_tv:
                // The guard keeps a tap on the tab that is already selected from resetting the
                // pager.
                if (!mDailyPefTv.isSelected()) {
                    mViewPager.setCurrentItem(0);
                    mDailyPefTv.setSelected(true);
                    mHistoryPefTv.setSelected(false);
                }
                break;
            case R.id.history_pef_tv:
                if (!mHistoryPefTv.isSelected()) {
                    // Page 1 exists only in tabbed mode. In edit mode the tab row is hidden, so
                    // this case cannot be reached.
                    mViewPager.setCurrentItem(1);
                    mDailyPefTv.setSelected(false);
                    mHistoryPefTv.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        // Both branches build the records fragment the same way and give it the activity's intent
        // data. The history fragment and the page listener are added only in tabbed mode.
        if (isHealthEdit) {
            mAcuteRecordsFragmentV2 = new AcuteRecordsFragmentV2();
            mAcuteRecordsFragmentV2.setIntentClass(mIntentClass);
            Fragment[] fragments = new Fragment[]{mAcuteRecordsFragmentV2};
            mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        } else {
            mAcuteRecordsFragmentV2 = new AcuteRecordsFragmentV2();
            mAcuteRecordsFragmentV2.setIntentClass(mIntentClass);
            HistoryAcuteRecordsFragmentV2 mHistoryAcuteRecordsFragment = new HistoryAcuteRecordsFragmentV2();
            mHistoryAcuteRecordsFragment.setIntentClass(mIntentClass);
            Fragment[] fragments = new Fragment[]{mAcuteRecordsFragmentV2, mHistoryAcuteRecordsFragment};
            mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
            // Mirrors onClickSegmentTv for swipes. Page 0 selects the daily tab and page 1 the
            // history tab; any other position changes nothing.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            mDailyPefTv.setSelected(true);
                            mHistoryPefTv.setSelected(false);
                            break;
                        case 1:
                            mDailyPefTv.setSelected(false);
                            mHistoryPefTv.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Stores the id under both "STRING" and the recoveryPlanStreamFormId key. doctorType goes into
     * "STRING0", so a non-empty value gives the "当日记录" label. The single-top flag is added only by
     * this starter.
     */
    public static void startActivityForResult(Context context, String id, String doctorType) {
        IntentClass intent = new IntentClass();
        intent.addString("STRING", id);
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId, id);
        intent.addString("STRING0", doctorType);
        intent.addSingleTopFlag();
        intent.bindIntent(context, AcuteActivityV2.class);
        ActivityHelper.startActivityForResult(intent);
    }

    /**
     * @param id         stored as the recoveryPlanStreamFormId
     */
    public static void startActivity(Context context, String id, String doctorHead, String doctorName, String doctorId, int doctorType) {
        // doctorType is stored as an integer under its own key and not as "STRING0", so this path
        // shows the "今日记录" label.
        IntentClass intent = new IntentClass();
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId, id);
        intent.addString("STRING", id);
        intent.addString(IndexConsultAdapter.doctorId, doctorId);
        intent.addString(IndexConsultAdapter.doctorHeadUrl, doctorHead);
        intent.addString(IndexConsultAdapter.doctorName, doctorName);
        intent.addInteger(IndexConsultAdapter.doctorType, doctorType);
        intent.bindIntent(context, AcuteActivityV2.class);
        ActivityHelper.startActivity(intent);
    }

    /**
     * Sets only the two id extras, so the screen opens in tabbed mode with the default label.
     */
    public static void startActivity(Context context, String id) {
        IntentClass intent = new IntentClass();
        intent.addString("STRING", id);
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId, id);
        intent.bindIntent(context, AcuteActivityV2.class);
        ActivityHelper.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode with a custom title.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId, String fromTreat, String title) {
        // The same id goes under both keys, as in the other starters.
        IntentClass intent = new IntentClass();
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId);
        intent.addString("STRING", recoveryPlanStreamFormId);
        intent.addString("STRING0", fromTreat);
        intent.addString("STRING1", title);
        // "BOOLEAN" set to true selects edit mode: one records page and the title passed in here
        // in place of the tab row.
        intent.addBoolean("BOOLEAN", true);
        intent.bindIntent(context, AcuteActivityV2.class);
        ActivityHelper.startActivity(intent);
    }
}

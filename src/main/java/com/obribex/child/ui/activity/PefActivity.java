/*
 * Shows a PEF screen in one of two modes. Normally it is a two-page pager with daily and history
 * tabs. In health-edit mode it is a single daily page under a plain title. The static
 * startActivity overloads pack a form id, doctor details, a title, a daily data id and the mode
 * flag into an IntentClass. initTopBarViews relies on mTitle and mIsHealthEdit having been read by
 * initExtraIntentData. The tab clicks and the pager's page-change listener keep the selected tab
 * and the visible page in step in both directions.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.DailyPefFragment;
import com.obribex.child.ui.fragment.HistoryPefFragment;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class PefActivity extends EBBaseActivity {

    
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    
    @BindView(R.id.title_layout2)
    LinearLayout titleLayout2;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.daily_pef_tv)
    TextView mDailyPefTv;
    @BindView(R.id.history_pef_tv)
    TextView mHistoryPefTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    
    private String mTitle;
    /**
     * Stays false unless the launch extras set "BOOLEAN" to true.
     */
    private boolean mIsHealthEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_layout);
        ButterKnife.bind(this);
        // Views are bound before initSteps, because the setup hooks touch the bound fields.
        initSteps();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the setup hooks again for a new launch, so each call builds a fresh adapter and
        // fresh fragments.
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The keys "STRING1" and "BOOLEAN" must match those written by the nine-argument
        // startActivity.
        mTitle =  mIntentClass.getString("STRING1");
        mIsHealthEdit = mIntentClass.getBoolean("BOOLEAN");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Edit mode hides the tab bar and shows the second title layout carrying the passed title.
        if (mIsHealthEdit) {
            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }else {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.GONE);
            mDailyPefTv.setSelected(true);
            String dailyDataId = mIntentClass.getString("STRING0");
            // TextUtils.isEmpty is true for null as well as "", so launches without a daily data
            // id show "今日记录"; any id shows "当日记录".
            mDailyPefTv.setText(TextUtils.isEmpty(dailyDataId) ? "今日记录" : "当日记录");
            mHistoryPefTv.setText("历史");
        }
        mHeaderRightIv.setImageResource(R.drawable.pef_question_icon);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Reads the flag from the same "BOOLEAN" key as mIsHealthEdit, so the pages built here
        // match the title bar chosen above.
        initViewPager(mIntentClass.getBoolean("BOOLEAN"));
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick({R.id.daily_pef_tv,R.id.history_pef_tv})
    protected void onClickSegmentTv(View view) {
        switch (view.getId()) {
            case R.id.daily_pef_tv:
                mDailyPefTv.setSelected(true);
                mHistoryPefTv.setSelected(false);
                // Page indices follow the fragment array order: 0 is the daily fragment, 1 the
                // history fragment.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.history_pef_tv:
                mDailyPefTv.setSelected(false);
                mHistoryPefTv.setSelected(true);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightIv(View view) {
        // Opens the PEF help page in the web view activity.
        HTML5WebViewVideoActivity.startActivity(context,"http://data.company.example/page/share/healthplan/asthma/pef/pef_desc.html");
    }

    private void initViewPager(boolean isHealthEdit) {
        DailyPefFragment dailyFragment = new DailyPefFragment();
        dailyFragment.setIntentClass(mIntentClass);
        Fragment[] fragments;
        // In edit mode the pager holds only the daily fragment and gets no page-change listener,
        // since there are no tabs to sync.
        if (isHealthEdit){
            fragments = new Fragment[] {dailyFragment};
        }else{
            HistoryPefFragment historyFragment = new HistoryPefFragment();
            historyFragment.setIntentClass(mIntentClass);
            fragments = new Fragment[] {dailyFragment, historyFragment};
            // Swiping between pages updates the tab selection, mirroring what onClickSegmentTv
            // does for clicks.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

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
                    }
                }
            });
        }
        // Both fragments receive the same IntentClass, so they see the same form id and daily data
        // id as the activity.
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(),
                new String[] {"今日PEF", "PEF历史"}, fragments));
    }


    public static void startActivity(Context context ,String recoveryPlanStreamFormId){
        // Delegates with null doctor details and doctorType 0.
        startActivity(context,recoveryPlanStreamFormId,null,null,null,0);
    }

    public static void startActivity(Context context ,String recoveryPlanStreamFormId,String headUrl,String doctorName,String doctorId,int doctorType){
        // Passes a null title and a null daily data id with isHealthEdit false, so the screen
        // opens with tabs and the "今日记录" label.
        startActivity(context,recoveryPlanStreamFormId,null,null,headUrl,doctorName,doctorId,false,doctorType);
    }

    public static void startActivity(Context context , String recoveryPlanStreamFormId,String title,String dailyDataId,String headUrl,String doctorName,String doctorId,boolean isHealthEdit,int doctorType){
        IntentClass intentClass = new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId,recoveryPlanStreamFormId);
        intentClass.addString(IndexConsultAdapter.doctorId ,doctorId);
        intentClass.addString(IndexConsultAdapter.doctorHeadUrl,headUrl);
        intentClass.addString(IndexConsultAdapter.doctorName,doctorName);
        intentClass.addInteger(IndexConsultAdapter.doctorType,doctorType);
        intentClass.addString("STRING0",dailyDataId);
        intentClass.addString("STRING1",title);
        intentClass.addBoolean("BOOLEAN",isHealthEdit);
        // Targets PefActivity; PefActivityNew has an identical builder that targets itself.
        intentClass.bindIntent(context , PefActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

/*
 * Shows one record's health reports on a two-page pager: day reports on page 0 and weekly reports
 * on page 1. The static startActivity overloads put the id, date and flags into IntentClass
 * extras, and onCreate reads them back. The pager adapter stores each page's fragment in a field
 * so the activity can re-query both reports later. It re-queries them on RESULT_OK, or on the next
 * onResume after a Ring event with key HEALTH_DATA_REFRESH_RING_KEY has set isRefresh. The Ring
 * registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.entity.AosDTO;
import com.obribex.child.ui.fragment.HealthDataFragment;
import com.obribex.child.ui.fragment.HealthWeekDataFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class HealthDataActivity extends EBBaseActivity {
    /**
     * Record id passed to both fragments under "STRING". It comes from the "STRING" extra, or from
     * the bean's id when isShowImg is true.
     */
    private String id;
    private String date;
    /**
     * True only when launched through the RecoveryRecordBean overload, which sets "BOOLEAN" to
     * true; it selects the bean path in onCreate and shows iv_im.
     */
    private boolean isShowImg;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.iv_im)
    ImageView iv_im;
    RecoveryRecordBean recoveryRecordBean;
    HealthDataFragment healthDataFragment;
    HealthWeekDataFragment healthWeekDataFragment;
    /**
     * Pending-refresh flag: onReceive sets it and onResume consumes and clears it, so a refresh
     * raised while the activity is in the background runs once, when it returns.
     */
    private Boolean isRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data);
        // rightBtn has to be found before the "BOOLEAN0" branch below, which either hides it or
        // sets its text and listener.
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);

        IntentClass intentClass = new IntentClass(getIntent());
        // From here until onDestroy, Ring events with key HEALTH_DATA_REFRESH_RING_KEY are
        // delivered to onReceive.
        RingSubscriber.register(this);
        isShowImg = intentClass.getBoolean("BOOLEAN");
        date=intentClass.getString("STRING0");
        // On the bean path the "SERIALIZABLE" extra must hold a RecoveryRecordBean; a null there
        // fails when its id is read.
        if (!isShowImg) {
            id = intentClass.getString("STRING");
        } else {
            recoveryRecordBean = (RecoveryRecordBean) intentClass.getSerializable("SERIALIZABLE");
            id = recoveryRecordBean.id;
            iv_im.setVisibility(View.VISIBLE);
        }
        setTitle("哮喘档案");
        // "BOOLEAN0" is true for the bean launcher and whenever hideRightBtn is true, and then the
        // right button is removed from the layout.
        if (intentClass.getBoolean("BOOLEAN0")) {
            rightBtn.setVisibility(View.GONE);
        } else {
            setRightBtn("基本病史");
            setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // getItem and instantiateItem store each page's fragment in healthDataFragment or
        // healthWeekDataFragment. Until the pager creates a page, its field stays null.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabStrip=(PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);

        // The activity opens on page 1, the week page.
        pager.setCurrentItem(1);

    }
    @OnClick(R.id.iv_im)
    void onIMClick(View view){
    }

    /**
     * Same as passing hideRightBtn = false, so the right button stays visible.
     */
    public static void startActivity(Context context, String id) {
        startActivity(context, id, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each re-query is skipped for a page whose fragment has not been created. The day page
        // reloads its current date, and the week page reloads the string form of its first day of
        // week.
        if(isRefresh){
            if(healthDataFragment!=null)
                healthDataFragment.queryRecoveryReportDay(healthDataFragment.getDate());
            if(healthWeekDataFragment!=null)
                healthWeekDataFragment.queryRecoveryReportWeek(DateUtil.getDateString(healthWeekDataFragment.getFirstDayOfWeek()));
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    @Ring(filter = "HEALTH_DATA_REFRESH_RING_KEY")
    void onReceive(Boolean isRefresh) {
        if(isRefresh!=null){
            this.isRefresh=isRefresh;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the Ring path, a RESULT_OK re-queries both reports at once rather than waiting
        // for onResume.
        if (resultCode == RESULT_OK) {//刷新日用药报告和周报告
            if(healthDataFragment!=null){
                healthDataFragment.queryRecoveryReportDay(healthDataFragment.getDate());
            }
            if(healthWeekDataFragment!=null){
                healthWeekDataFragment.queryRecoveryReportWeek(DateUtil.getDateString(healthWeekDataFragment.getFirstDayOfWeek()));
            }

        }
    }

    /**
     * hideRightBtn is stored as "BOOLEAN0". No date is stored under "STRING0".
     */
    public static void startActivity(Context context, String id, boolean hideRightBtn) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", id);
        intentClass.addBoolean("BOOLEAN", false);
        intentClass.addBoolean("BOOLEAN0", hideRightBtn);
        intentClass.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * This overload passes a date to both fragments but does not set "BOOLEAN0".
     */
    public static void startActivity(Context context, String id, String date) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", id);
        intentClass.addBoolean("BOOLEAN", false);
        intentClass.addString("STRING0",date);
        intentClass.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Bean launcher: "BOOLEAN" true makes onCreate take the id from the bean and show iv_im, and
     * "BOOLEAN0" true always hides the right button.
     */
    public static void startActivity(Context context, RecoveryRecordBean recoveryRecordBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", recoveryRecordBean);
        intentClass.addBoolean("BOOLEAN0", true);
        intentClass.addBoolean("BOOLEAN", true);
        intentClass.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Fixed two-page adapter: its titles come from list, and every page receives a bundle with its
     * position, id and date.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        String[] list = new String[]{"日", "周"};
        AosDTO dto;

        public PagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("STRING",id);
            bundle.putString("STRING0",date);
            if (position == 0) {
                // FragmentPagerAdapter calls getItem only when the FragmentManager holds no
                // fragment for that page; a restored page is stored by instantiateItem.
                healthDataFragment=HealthDataFragment.newInstance(bundle);
                fragment=healthDataFragment;
            } else {
                healthWeekDataFragment=HealthWeekDataFragment.newInstance(bundle);
                // The week chart's click moves the pager to page 0 and queries the clicked date on
                // the day fragment. healthDataFragment is read at click time, so the click uses
                // whichever day fragment was stored last.
                healthWeekDataFragment.setChartOnClickListener(new ChartOnClickListener() {
                    @Override
                    public void onClick(String date) {
                        pager.setCurrentItem(0);
                        healthDataFragment.queryRecoveryReportDay(date);
                    }
                });
                fragment=healthWeekDataFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Restored pages skip getItem, so the fields and the chart click are set here as well.
            if (item instanceof HealthDataFragment) {
                healthDataFragment = (HealthDataFragment) item;
            } else if (item instanceof HealthWeekDataFragment) {
                healthWeekDataFragment = (HealthWeekDataFragment) item;
                healthWeekDataFragment.setChartOnClickListener(new ChartOnClickListener() {
                    @Override
                    public void onClick(String date) {
                        pager.setCurrentItem(0);
                        healthDataFragment.queryRecoveryReportDay(date);
                    }
                });
            }
            return item;
        }

        @Override
        public int getCount() {
            // Always 2, one page per title in list.
            return list.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list[position];
        }
    }

    /**
     * Called by the week fragment with the date of the chart entry that was clicked.
     */
    public interface ChartOnClickListener{
        void onClick(String date);
    }
}

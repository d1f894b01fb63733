/*
 * Shows a recovery record's health data in a two-tab pager: a day page (HealthDataFragment) and a
 * week page (HealthWeekDataFragment), both given the recovery id. The day fragment reports through
 * an edit callback whether editing is possible, and that drives the right "edit" button; the week
 * tab always hides that button. Tapping a date in the week chart switches to the day tab and loads
 * that date into the day fragment, which dataFragment must point at. The edit button hands the
 * loaded day report to HealthDataEditActivity, and a RESULT_OK coming back reloads the shown day.
 * The activity starts either from an id or from a full record, and only the record path shows the
 * chat icon.
 */
package com.obribex.mass.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.AosDTO;
import com.obribex.mass.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.mass.ui.fragment.EBBaseFragment;
import com.obribex.mass.ui.fragment.HealthDataFragment;
import com.obribex.mass.ui.fragment.HealthWeekDataFragment;

public class HealthDataActivity extends EBBaseActivity {

    public class PagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"日", "周"};
        AosDTO aosDto;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("STRING", recoveryId);
            EBBaseFragment fragment = null;
            if (position == 0) {
                // Kept in a field because the week chart callback, the edit button and
                // onActivityResult all act on the day page.
                dataFragment = HealthDataFragment.newInstance(bundle);
                dataFragment.setIsEdit(new HealthDataFragment.EditImp() {
                    @Override
                    public void setEdit(boolean isEdit) {
                        setEditMode(isEdit);
                    }
                });
                fragment = dataFragment;
            } else {
                final HealthWeekDataFragment healthWeekDataFragment = HealthWeekDataFragment.newInstance(bundle);
                healthWeekDataFragment.setChartOnClickListener(new ChartOnClickListener() {
                    @Override
                    public void onClick(String date) {
                        // Switches to the day tab before querying so the requested date is loaded
                        // into the page the user ends up on.
                        pager.setCurrentItem(0);
                        dataFragment.queryRecoveryReportDay(date);
                    }
                });
                fragment = healthWeekDataFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Restored pages skip getItem, so the callbacks are wired here as well.
            if (item instanceof HealthDataFragment) {
                // Reassigning here keeps dataFragment on the instance actually shown after the
                // activity is recreated, not on one built earlier.
                dataFragment = (HealthDataFragment) item;
                dataFragment.setIsEdit(new HealthDataFragment.EditImp() {
                    @Override
                    public void setEdit(boolean isEdit) {
                        setEditMode(isEdit);
                    }
                });
            } else if (item instanceof HealthWeekDataFragment) {
                ((HealthWeekDataFragment) item).setChartOnClickListener(new ChartOnClickListener() {
                    @Override
                    public void onClick(String date) {
                        pager.setCurrentItem(0);
                        dataFragment.queryRecoveryReportDay(date);
                    }
                });
            }
            return item;
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so there are two pages and index 1 is the
            // week page.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;

    @Bind(R.id.pager)
    ViewPager pager;
    /**
     * Remembers what the day page asked for, so swiping back from the week tab restores it. It
     * starts GONE until the day fragment calls setEdit(true).
     */
    private int rightBtnVisibility = View.GONE;
    HealthDataFragment dataFragment;

    private String recoveryId;
    private boolean fromRecord;

    @Bind(R.id.iv_im)
    ImageView iv_im;

    RecoveryRecordBean recoveryRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data);
        ButterKnife.bind(this);

        IntentClass ic = new IntentClass(getIntent());
        // The flag picks which extra holds the id. The keys match those written by startWithId and
        // startWithRecord.
        fromRecord = ic.getBoolean("BOOLEAN");
        if (!fromRecord) {
            recoveryId = ic.getString("STRING");
        } else {
            // recoveryRecord is set only on this path, and the chat icon that needs it in
            // onIMClick becomes visible only here.
            recoveryRecord = (RecoveryRecordBean) ic.getSerializable("SERIALIZABLE");
            recoveryId = recoveryRecord.id;
            iv_im.setVisibility(View.VISIBLE);
        }
        setTitle("健康管理数据");
        setRightBtn("编辑");
        // The button starts hidden and appears only once setEditMode(true) is called.
        rightBtn.setVisibility(View.GONE);
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRecoveryDayReportVO userRecoveryDayReportVO = dataFragment.getUserRecoveryDayReportVO();
                // A null report means the day data has not loaded yet, so the user is asked to
                // retry instead of opening an empty editor. The extra key matches the one
                // HealthDataEditActivity reads.
                if (userRecoveryDayReportVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserRecoveryDayReportVO", userRecoveryDayReportVO);
                    Intent intent = new Intent();
                    intent.setClass(context, HealthDataEditActivity.class);
                    intent.putExtras(bundle);
                    dataFragment.startActivityForResult(intent, 0);
                } else {
                    showToast("请稍后重试");
                }
            }
        });

        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the week page, which never edits. Other pages take the remembered
                // visibility.
                if (position == 1) {
                    rightBtn.setVisibility(View.GONE);
                } else {
                    rightBtn.setVisibility(rightBtnVisibility);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * true stores VISIBLE but shows the button only when the week page is not current. false hides
     * it at once on any page. Example: setEditMode(true) while on the week tab leaves the button
     * gone until the user swipes to the day tab.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            rightBtnVisibility = View.VISIBLE;
            if (pager.getCurrentItem() != 1) {
                rightBtn.setVisibility(rightBtnVisibility);
            }
        } else {
            rightBtnVisibility = View.GONE;
            rightBtn.setVisibility(rightBtnVisibility);
        }
    }

    @OnClick(R.id.iv_im)
    void onIMClick(View view) {
        // Type 10 opens the assistance screen with the record id, and type 11 opens the inquiry
        // chat with the doctor's picture, name, id and the record status. Any other type does
        // nothing.
        switch (recoveryRecord.type) {
            case 10:
                AssistanceActivity.start(context, true, recoveryRecord.id);
                break;
            case 11:
                Bundle bundle = new Bundle();
                bundle.putString("img_url", recoveryRecord.doctorHeadUrl);
                bundle.putString("name", recoveryRecord.doctorName);
                bundle.putString("sessionId", recoveryRecord.id);
                bundle.putInt("status", recoveryRecord.status);
                bundle.putString("mydoctorid", recoveryRecord.doctorId);
                openActivityWithExtras(ChatForRecoveryInquiryActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the date the day page is already showing, so saved edits appear. The requestCode
        // is not checked, so any OK result reaching here triggers the reload.
        if (resultCode == RESULT_OK && dataFragment != null) {
            dataFragment.queryRecoveryReportDay(dataFragment.getDate());
        }
    }

    /**
     * Carries the date picked in the week chart to the day fragment's queryRecoveryReportDay.
     */
    public interface ChartOnClickListener {
        void onClick(String date);
    }

    public static void startWithId(Context context, String recoveryId) {
        IntentClass ic = new IntentClass();
        ic.addString("STRING", recoveryId);
        // The false flag makes onCreate read the id directly and keep the chat icon hidden.
        ic.addBoolean("BOOLEAN", false);
        ic.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(ic);
    }

    public static void startWithRecord(Context context, RecoveryRecordBean recoveryRecordBean) {
        IntentClass ic = new IntentClass();
        ic.addSerializable("SERIALIZABLE", recoveryRecordBean);
        // The true flag makes onCreate take the id from the record and show the chat icon.
        ic.addBoolean("BOOLEAN", true);
        ic.bindIntent(context, HealthDataActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

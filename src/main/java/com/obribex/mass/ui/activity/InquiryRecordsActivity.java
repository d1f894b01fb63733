/*
 * Shows two tabs of records in a ViewPager, each tab an InquiryRecordsFragment created with its
 * tab index. The tab labels and the page count both come from titles. initEvents uses the
 * viewPager found in initWidgets, then attaches the adapter and binds the tab strip to the pager.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.fragment.InquiryRecordsFragment;

public class InquiryRecordsActivity extends EBBaseActivity {

    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    /**
     * The length of this array sets the page count, so there are two pages, at positions 0 and 1.
     */
    String[] titles = {"\u95ee\u8bca\u8bb0\u5f55", "\u968f\u8bbf\u8bb0\u5f55"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_inquiry_records);

    }

    @Override
    protected void initWidgets() {
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initEvents() {
        setTitle("\u54a8\u8be2\u8bb0\u5f55");
        setRightBtn("");
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The strip is bound after the adapter is attached, so it can read the page titles from
        // that adapter.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void initExtras() {
        super.initExtras();
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built with its position, so the fragment can tell
            // which of the two tabs it serves.
            return new InquiryRecordsFragment(position);
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}

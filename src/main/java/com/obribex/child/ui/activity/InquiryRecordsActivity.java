/*
 * Shows the user's records in two swipeable tabs, one page per title in arr, with a tab strip
 * linked to the pager.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.InquiryRecordsFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class InquiryRecordsActivity extends EBBaseActivity {

    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Its length sets the page count and its entries are the tab titles, so adding a title adds a
     * page.
     */
    String [] arr ={"问诊记录","随访记录"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_inquiry_records);
    }

    @Override
    protected void populateUI() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void bindUI() {
        setTitle("咨询记录");
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setRightBtn("");
        // The adapter is set before the tab strip is linked, so the strip is attached to a pager
        // that already has its pages.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the first tab's fragment and 1 the second, and each fragment is
            // built with the position of its tab.
            return new InquiryRecordsFragment(position);
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arr[position];
        }
    }
}

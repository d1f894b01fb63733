/*
 * Shows the order management screen: a ViewPager of order list fragments with tabs labelled from
 * arr, and a title-bar button that opens PropertyDetailsActivity for a logged-in user. populateUI
 * must run before bindUI, because bindUI hands pager to the adapter and to the tab strip.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.OrderManagementFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class OrderManagementActivity extends EBBaseActivity {
    /**
     * Tab labels. The array's length sets how many pages the pager offers, and each index is
     * passed to OrderManagementFragment.newInstance.
     */
    private String[] arr = {"全部", "待支付"};
    private ViewPager pager;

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
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("订单管理");
        setRightBtn("交易明细");
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
    }

    @Override
    protected void bindListener() {
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkIsLogin gates the navigation, and when it returns false this handler does
                // nothing more.
                if (checkIsLogin()) {
                    turnToNextActivity(PropertyDetailsActivity.class);
                }
            }
        });
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // with 0 for the first tab and 1 for the second.
            return OrderManagementFragment.newInstance(position);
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

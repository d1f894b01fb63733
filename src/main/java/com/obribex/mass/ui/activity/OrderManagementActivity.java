/*
 * Hosts a two-tab pager of order lists, all orders and awaiting payment, with a right title button
 * leading to the transaction details. Setup runs through the overridden hooks: initWidgets finds
 * the pager, then initEvents attaches the adapter and tab strip to it, so initWidgets must run
 * first. initExtras wires the button. Each tab's fragment comes from
 * OrderManagementFragment.newInstance with the tab index.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.fragment.OrderManagementFragment;

/**
 * @Description:订单管理界面
 */
public class OrderManagementActivity extends EBBaseActivity {

    /**
     * Index order matters: position 0 is the full list and 1 the unpaid list, and the array length
     * sets the page count.
     */
    String[] tabTitles = {"全部", "待支付"};
    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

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
        setTitle("订单管理");
        setRightBtn("交易明细");
        FragmentPagerAdapter fpa = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fpa);
        // The tab strip reads its labels through the pager's adapter via getPageTitle, so it is
        // attached only after the adapter is set.
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void initExtras() {
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen opens only when checkLogin returns true.
                if (checkLogin())
                    openActivity(PropertyDetailsActivity.class);
            }
        });

    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // that position yet.
            return OrderManagementFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}

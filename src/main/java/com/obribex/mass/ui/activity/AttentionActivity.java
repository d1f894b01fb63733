/*
 * Shows two swipeable pages under a PagerSlidingTabStrip: the first page is MyDoctorFragment and
 * the second is AttentionFragment, with tab titles taken from the array given to the adapter.
 * initWidgets looks up the pager and initEvents attaches the adapter and the strip, so initWidgets
 * must run before initEvents.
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
import com.obribex.mass.ui.fragment.AttentionFragment;
import com.obribex.mass.ui.fragment.MyDoctorFragment;

public class AttentionActivity extends EBBaseActivity {
	PagerSlidingTabStrip tabStrip;
	ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_serviceadd);
	}

	@Override
	protected void initWidgets() {
		super.initWidgets();
		viewPager = (ViewPager) findViewById(R.id.pager);
	}

	@Override
	protected void initEvents() {
		setTitle("我的医生");
		// The title array sets getCount. Adding a title without a matching case in getItem would
		// make that page's fragment null.
		PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), new String[] { "咨询医生", "关注医生" });
		viewPager.setAdapter(pagerAdapter);

		// The strip is attached after the adapter is set so it can read the page count and titles
		// from it.
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(viewPager);
	}

	public class PagerAdapter extends FragmentPagerAdapter {

		String[] titles;

		public PagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int i) {
			// Each call builds a new fragment. FragmentPagerAdapter asks for one only when no
			// fragment already exists for that position.
			switch (i) {
				case 0:
					return new MyDoctorFragment();
				case 1:
					return new AttentionFragment();
			}
			return null;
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

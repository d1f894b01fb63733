/*
 * Supplies a ViewPager with a list of fragments chosen by the caller, one page per entry, and no
 * pages when the list is null.
 */
package com.obribex.mass.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obribex.mass.ui.fragment.EBBaseFragment;

import java.util.List;

public class CirclePagerAdapter extends FragmentPagerAdapter {
		 private List<EBBaseFragment> fragments;
  
	    public CirclePagerAdapter(FragmentManager fm,List<EBBaseFragment> fragments) {
	        super(fm);
	        this.fragments = fragments;
	    }
  
	    @Override
	    public int getCount() {
	        return fragments != null ? fragments.size() : 0;
	    }
  
	    @Override
	    public Fragment getItem(int position) {
	        return fragments.get(position);
	    }
  
	    @Override
	    public int getItemPosition(Object object) {
	        // FragmentPagerAdapter reports POSITION_UNCHANGED, so swapping fragments in the list
	        // does not rebuild pages already created.
	        return super.getItemPosition(object);
	    }
}

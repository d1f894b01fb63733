/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry, and reports zero pages
 * when the list is null.
 */
package com.obribex.child.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obribex.child.ui.fragment.EBBaseFragment;

import java.util.List;

public class CirclePagerAdapter extends FragmentPagerAdapter {

    private List<EBBaseFragment> fragmentsList;

    public CirclePagerAdapter(FragmentManager fm, List<EBBaseFragment> list) {
        super(fm);
        this.fragmentsList = list;
    }

    @Override
    public int getCount() {
        return fragmentsList != null ? fragmentsList.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentsList.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to FragmentPagerAdapter, which reports POSITION_UNCHANGED, so
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

}

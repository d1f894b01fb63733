/*
 * Supplies a view pager with a fixed list of fragments and gives the tab strip a custom view for
 * each tab. getItem and getCount read the fragment list, getPageTitle reads the title list at the
 * same index, and getPageView inflates a header layout and sets its text to that title.
 */
package com.obribex.child.ui.adapter.program;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.widget.ProgramPagerSlidingTabStrip;

import java.util.List;

public class RehabilitationProgramPagerSlidingTabAdapter extends FragmentPagerAdapter implements ProgramPagerSlidingTabStrip.ViewTabProvider {
    private List<Fragment> mFragments;
    private List<String>mTitles;
    private Context context;
    /**
     * The lists are stored as passed in and read by index in parallel, so titles needs at least as
     * many entries as fragments, or getPageTitle throws for the later positions.
     */
    public RehabilitationProgramPagerSlidingTabAdapter(Context context,FragmentManager fm, List<Fragment> fragments,List<String>titles) {
        super(fm);
        this.context=context;
        mFragments = fragments;
        mTitles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public View getPageView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_program_layout, null);
        TextView tv=(TextView)view.findViewById(R.id.l_header_tv);
        ImageView iv=(ImageView)view.findViewById(R.id.l_header_iv);
        tv.setText(getPageTitle(position));
        return view;
    }

}

/*
 * Shows a pager of seven fixed weekday titles with a sliding tab strip, built around the list
 * handed to the two-argument constructor. The root view is inflated once and reused. onViewCreated
 * logs each entry whose scheduling date DateUtil.isDateBefore reports, then attaches the pager
 * adapter and tab strip.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.AosDTO;
import com.obribex.mass.ui.entity.DoctorAosDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAddFragment extends BaseFragment {

    PagerSlidingTabStrip tabStrip;
    ViewPager pager;
    RecyclerView recyclerView;
    List<DoctorAosDTO> dto;
    Map<String, List<DoctorAosDTO>> map = new HashMap<>();
    private View rootView;
    int mPosition;

    public ServiceAddFragment() {
    }

    /**
     * Only this constructor sets dto and mPosition; with the no-argument one dto stays null and
     * the date check is skipped.
     */
    public ServiceAddFragment(AosDTO dto, int mPosition) {
        this.dto = dto.getAos();
        this.mPosition = mPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreation, so a second onCreateView returns the same view instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serviceadd, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached root is detached from its previous
        // container before the fragment returns it again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> list = new ArrayList<>();
        list.add("周一");
        list.add("周二");
        list.add("周三");
        list.add("周四");
        list.add("周五");
        list.add("周六");
        list.add("周天");
        if (dto != null && dto.size() != 0) {

            for (int i = 0; i < dto.size(); i++) {
                DoctorAosDTO aosDto = dto.get(i);
                // Entries for which isDateBefore holds are only written to the log; the list
                // itself is not changed.
                if (DateUtil.isDateBefore(aosDto.getSchedulingDateString())) {
                    LogManager.e("ServiceAddFragment", aosDto.getSchedulingDateString() + "");
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {

        }
        pager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        pager.setAdapter(new PagerAdapter(getChildFragmentManager(), list));
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);
    }


    /**
     * Count and titles both come from the title list, so the pager has one page per title, seven
     * here.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        List<String> list;

        public PagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}

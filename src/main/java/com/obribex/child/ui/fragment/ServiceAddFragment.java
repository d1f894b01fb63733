/*
 * Shows a tab strip bound to a ViewPager with seven weekday tabs, Monday through Sunday. The
 * second constructor keeps the schedule list from an AosDTO and a position; onViewCreated walks
 * that list and logs each entry's date that DateUtil.isDateBefore flags, then builds PagerAdapter
 * from the weekday titles and attaches the tab strip. The root view is inflated once and reused
 * across later view creations.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.entity.AosDTO;
import com.obribex.child.ui.entity.DoctorAosDTO;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAddFragment extends BaseFragment {
    Map<String, List<DoctorAosDTO>> map = new HashMap<>();
    PagerSlidingTabStrip tabStrip;
    ViewPager pager;
    RecyclerView recyclerView;
    private View rootView;
    List<DoctorAosDTO> dto;
    int mPosition;

    public ServiceAddFragment() {
    }

    /**
     * When the system recreates the fragment through the empty constructor, dto stays null, which
     * onViewCreated checks before walking it.
     */
    public ServiceAddFragment(AosDTO dto, int position) {
        this.dto = dto.getAos();
        mPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached so later onCreateView calls return the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_serviceadd, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These titles set both the tab labels and the page count, so the pager always has 7 pages
        // in this order.
        List<String> list = new ArrayList<>();
        list.add("周一");
        list.add("周二");
        list.add("周三");
        list.add("周四");
        list.add("周五");
        list.add("周六");
        list.add("周天");
        if (dto != null) {
            for (int i = 0; i < dto.size(); i++) {
                DoctorAosDTO item = dto.get(i);
                // Matching entries are only logged; the list itself is not changed.
                if (DateUtil.isDateBefore(item.getSchedulingDateString())) {
                    LogUtil.e("ServiceAddFragment", "" + item.getSchedulingDateString());
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {

        }
        pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages live inside this fragment.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), list);
        pager.setAdapter(adapter);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabStrip.setViewPager(pager);
    }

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
            // Equals the number of weekday titles, 7 as built in onViewCreated.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}

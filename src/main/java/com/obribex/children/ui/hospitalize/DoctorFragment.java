/*
 * Hosts three child fragments in a ViewPager, built once in initViews after the root layout is
 * inflated. The pager adapter receives titles and fragments as parallel arrays, so index 0 is
 * doctorSearchFragment, 1 is pleasureSearchFragment and 2 is healthTeacherFragment. setCurrentPage
 * and getCurrentPage let outside code move or read the pager.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.children.ui.home.HealthTeacherFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchFragment;
import com.obribex.children.ui.hospitalize.pleasure.PleasureSearchFragment;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.module.BaseFragment;
import com.obribex.mass.R;

public class DoctorFragment extends BaseFragment {
    private PleasureSearchFragment pleasureSearchFragment;
    private DoctorSearchFragment doctorSearchFragment;
    private ViewPager viewPager;
    private Fragment[] fragments;
    private HealthTeacherFragment healthTeacherFragment;

    @Override
    protected View inflateRootView(LayoutInflater inflater,@Nullable ViewGroup container){
        return inflater.inflate(R.layout.fragment_doctor,container,false);
    }

    @Override
    protected void initViews(View view){
        super.initViews(view);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_doctor);
        // setupPager needs viewPager, so it runs only after the lookup above.
        setupPager();
    }

    private void setupPager() {
        doctorSearchFragment = new DoctorSearchFragment();
        healthTeacherFragment = new HealthTeacherFragment();
        pleasureSearchFragment = new PleasureSearchFragment();

        fragments = new Fragment[]{doctorSearchFragment, pleasureSearchFragment, healthTeacherFragment};

        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new KnowPagerAdapter(getChildFragmentManager(), new String[]{"医生", "臻宜", "米能"}, fragments));
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so no page is
        // destroyed when swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCurrentPage(int page) {
        // Before initViews runs, viewPager is null, so the call is ignored and getCurrentPage
        // reports 0.
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
    }

    public int getCurrentPage() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }



}

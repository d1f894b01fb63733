/*
 * Shows the user's doctors and doctor teams as four swipeable tabs. populateUI looks up the pager;
 * bindUI then builds the four pages and their titles into one adapter, attaches it to the pager
 * and links the tab strip. bindUI dereferences pager, so populateUI must already have assigned it.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.FragAdapter;
import com.obribex.child.ui.fragment.AttentionFragment;
import com.obribex.child.ui.fragment.MyDoctorFragment;
import com.obribex.child.ui.fragment.MyDoctorTeamFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends EBBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_serviceadd);
    }

    @Override
    protected void populateUI() {
        super.populateUI();
        pager=(ViewPager)findViewById(R.id.pager);
    }

    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    @Override
    protected void bindUI() {

        setTitle("我的医生");
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        pager.setOffscreenPageLimit(4);
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new MyDoctorFragment());
        fragmentList.add(new AttentionFragment());
        // The two team pages share one fragment class and differ only in the argument (1 or 2).
        fragmentList.add(MyDoctorTeamFragment.newInstance(1));
        fragmentList.add(MyDoctorTeamFragment.newInstance(2));
        
        // Titles are matched to fragments by position, so this array must stay in the same order
        // as fragmentList.
        FragAdapter frgAdapter = new FragAdapter(getSupportFragmentManager(),
                fragmentList,new String[]{"已咨询医生","已关注医生","已咨询团队","已关注团队"});
        pager.setAdapter(frgAdapter);
        tabStrip.setViewPager(pager);
    }

}

/*
 * Shows two asset pages in a JazzyViewPager with a round-corner indicator: the balance fragment at
 * index 0 and the EBB fragment at index 1. The indicator's starting position comes from the
 * "INTEGER" extra, defaulting to 0. onAttachFragment makes the EBB fragment the balance fragment's
 * target.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.FragAdapter;
import com.obribex.child.ui.fragment.MyPropertyBalanceFragment;
import com.obribex.child.ui.fragment.MyPropertyEBBFragment;
import com.obribex.child.ui.widget.JazzyViewPager;
import com.obribex.commons.ui.EBBaseActivity;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyActivity extends EBBaseActivity {

    @BindView(R.id.viewpager)
    JazzyViewPager mJazzy;
    @BindView(R.id.indicator_circle)
    RoundCornerIndicaor indicator;
    /**
     * Starting page index from the intent; 0 when the extra is absent or there is no intent.
     */
    int current;
    MyPropertyBalanceFragment balanceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproperty);
        setTitle("我的资产");
        if (getIntent() != null) {
            current = getIntent().getIntExtra("INTEGER", 0);
        }
        setupJazziness();
    }

    /**
     * An offscreen limit of 2 covers both pages, so neither fragment is torn down when the user
     * swipes.
     */
    private void setupJazziness() {
        mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        mJazzy.setOffscreenPageLimit(2);
        List<Fragment> listFragment = new ArrayList<>();
        MyPropertyEBBFragment ebbFragment = new MyPropertyEBBFragment();
        balanceFragment = new MyPropertyBalanceFragment();
        listFragment.add(balanceFragment);
        listFragment.add(ebbFragment);
        FragAdapter frag=new FragAdapter(getSupportFragmentManager(),listFragment);
        // Registers each fragment at its position so the pager can find the page views for its
        // transition effect; the indices must match the adapter's order.
        for (int i = 0; i < listFragment.size(); i++)
            mJazzy.setObjectForPosition(listFragment.get(i), i);
        mJazzy.setAdapter(frag);
        // The page count must match the fragment list, here 2, and the current item must lie
        // within it.
        indicator.setViewPager(mJazzy,listFragment.size());
        indicator.setCurrentItem(current);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The balance fragment's target is the EBB fragment. The pager adds both in one
        // transaction, so the target is set once the EBB fragment belongs to the FragmentManager
        // (fragments restored before onCreate ends keep their own).
        if (fragment instanceof MyPropertyEBBFragment && balanceFragment != null)
            balanceFragment.setTargetFragment(fragment, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

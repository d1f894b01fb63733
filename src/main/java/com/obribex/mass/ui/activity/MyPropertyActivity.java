/*
 * Two-page asset screen. onCreate binds the pager and indicator, then loads a balance fragment and
 * an EBB fragment into a JazzyViewPager, with a round-corner indicator that tracks the pages. When
 * the EBB fragment is attached, it becomes the balance fragment's target fragment.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.FragAdapter;
import com.obribex.mass.ui.fragment.MyPropertyBalanceFragment;
import com.obribex.mass.ui.fragment.MyPropertyEBBFragment;
import com.obribex.mass.ui.widget.JazzyViewPager;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

public class MyPropertyActivity extends EBBaseActivity {
    @Bind(R.id.viewpager)
    JazzyViewPager mJazzy;
    @Bind(R.id.indicator_circle)
    RoundCornerIndicaor indicator;
    /**
     * Kept as a field so that onAttachFragment can link it to the EBB fragment.
     */
    MyPropertyBalanceFragment myPropertyBalanceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproperty);
        ButterKnife.bind(this);
        resetResourcesConfiguration();
        setTitle("我的资产");
    }

    /**
     * Sets up the pager: the transition effect, the page list, the adapter and the indicator.
     */
    private void resetResourcesConfiguration() {

        mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        // A limit of 2 keeps both pages alive while the user swipes between them.
        mJazzy.setOffscreenPageLimit(2);
        List<Fragment> mFragments = new ArrayList<>();
        MyPropertyEBBFragment MyPropertyEBBFragment = new MyPropertyEBBFragment();
        myPropertyBalanceFragment = new MyPropertyBalanceFragment();
        // The order of the list sets page order: the balance fragment is page 0 and the EBB
        // fragment is page 1.
        mFragments.add(myPropertyBalanceFragment);

        mFragments.add(MyPropertyEBBFragment);


        FragAdapter adapterViewPager = new FragAdapter(getSupportFragmentManager(), mFragments, mJazzy);
        // Registers each fragment with the pager at its list index, which is the same index the
        // adapter uses.
        for (int i = 0; i < mFragments.size(); i++)
            mJazzy.setObjectForPosition(mFragments.get(i), i);

        mJazzy.setAdapter(adapterViewPager);
        // The indicator is given the page count, 2, so it draws one mark per fragment.
        indicator.setViewPager(mJazzy,mFragments.size());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // This links the balance fragment to the EBB fragment, which it can reach through
        // getTargetFragment. The pager adds both in one transaction, so the link is made once
        // the EBB fragment belongs to the FragmentManager.
        if (fragment instanceof MyPropertyEBBFragment && myPropertyBalanceFragment != null)
            myPropertyBalanceFragment.setTargetFragment(fragment, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}

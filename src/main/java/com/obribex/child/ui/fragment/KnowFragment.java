/*
 * Builds the discovery screen: a header bar over a tabbed ViewPager that holds five child
 * fragments, one per entry in TITLES. onCreateView inflates the layout, binds the annotated views,
 * tints the top bar according to the EBApplication.huanfu flag and then calls initSteps.
 * initTopBarViews and initOthers override base-class hooks; initOthers fills the pager and
 * registers the fragment with RingSubscriber, so a VIDEO_SWITCHER message moves the pager to its
 * second tab until onDestroyView unregisters it. The nested TKnow repeats the same view setup, but
 * in the shown code it sets no adapter and no subscription.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.children.ui.classroom.MicroClassTabFragment;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.module.video.fragment.PromotionFragment;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class KnowFragment extends EBBaseFragment {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.pager_slide_tab)
    PagerSlidingTabStrip mPagerSlideTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * The length of this array sizes the fragment array in initOthers, and its order must match
     * the fragments placed at indices 0 to 4.
     */
    private final String[] TITLES = {"推荐", "视频教程", "健康自测", "常见问题", "微课堂"};

    public KnowFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_know, container, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding comes before initSteps, so the annotated fields are already set when the rest of
        // the setup runs.
        bind = ButterKnife.bind(this, view);
        // The flag is read on every view creation: the alternate color is used when it is set, and
        // the normal bar color otherwise.
        if (EBApplication.huanfu) {
            view.findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.xinnian_color));
        } else {
            view.findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.top_bar_color));
        }
        initSteps();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initOthers, so the fragment stops receiving
        // VIDEO_SWITCHER messages once its views are gone.
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // INVISIBLE hides the left icon but keeps its space, so the centered title does not shift.
        mHeaderLeftIv.setVisibility(View.INVISIBLE);
        mHeaderCenterTv.setText("发现");
        mHeaderCenterTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Ring(filter = "VIDEO_SWITCHER")
    public void switcher(final String action) {
        // Acts only on the exact action string; a null or empty action is ignored.
        if (!TextUtils.isEmpty(action) && action.equals("VIDEO_SWITCHER")) {
            // getChildCount counts the page views attached to the pager, not the adapter's pages,
            // so the switch happens only once at least two pages exist; index 1 is the video
            // tutorial tab.
            if (mViewPager != null && mViewPager.getChildCount() >= 2) {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        Fragment[] fragments = new Fragment[TITLES.length];
        fragments[0] = new PromotionFragment();
        fragments[1] = new VideoTutorialFragment();
        fragments[2] = new HealthSelfTestFragment();
        fragments[3] = new QuestionFragment();
        fragments[4] = new MicroClassTabFragment();
        mViewPager.setAdapter(new KnowPagerAdapter(getChildFragmentManager(), TITLES, fragments));
        // With five pages, a limit of four keeps every other page alive from any position, so a
        // tab keeps its state when the user switches away and back.
        this.mViewPager.setOffscreenPageLimit(4);
        this.mPagerSlideTab.setViewPager(this.mViewPager);
        // Registration happens after the adapter is set, so a switch message arrives only once the
        // pager has its pages.
        RingSubscriber.register(this);
    }

    /**
     * Static, so it can be created without an outer instance; it inflates the same layout and
     * binds the same views as the outer fragment.
     */
    public static class TKnow extends EBBaseFragment {
        @BindView(R.id.header_left_iv)
        ImageView mHeaderLeftIv;
        @BindView(R.id.header_center_tv)
        TextView mHeaderCenterTv;
        @BindView(R.id.pager_slide_tab)
        PagerSlidingTabStrip mPagerSlideTab;
        @BindView(R.id.view_pager)
        ViewPager mViewPager;

        public TKnow() {

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_know, container, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            bind = ButterKnife.bind(this, view);
            if (EBApplication.huanfu) {
                view.findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.xinnian_color));
            } else {
                view.findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.top_bar_color));
            }
            initSteps();
            return view;
        }
    }
}

/*
 * Hosts a two-page pager (资讯 and 微课堂) under a banner strip filled from KnowApi. initViews finds
 * the views and builds the pager; initOthers requests banners and registers for Ring events, whose
 * observers MicroClassTabFragment_Ring attaches. A LESSON_VIDEO_REFRESH_KEY event reloads the
 * banners, and a VIDEO_SWITCHER event turns to the 微课堂 page. onDestroy unregisters those events
 * and unbinds the RPC service, and page changes are reported to the hosting Main3Activity.
 */
package com.obribex.children.ui.classroom;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.KnowApi;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.fragment.MicroVideoListFragment;
import com.obribex.commons.module.video.fragment.PromotionFragment;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class MicroClassTabFragment extends BaseFragment {
    protected ViewPager viewPager;
    protected PtrClassicFrameLayout ptrFrameLayout;
    protected RelativeLayout bannerLayout;
    protected GenericImageBanner imageBanner;
    protected RoundCornerIndicaor indicator;
    private LinearLayout indicatorContainer;
    /**
     * Assigned a KnowApi_Rpc by MicroClassTabFragment_Thunder on bind and set back to null on
     * unbind.
     */
    @RpcService
    KnowApi knowApi;
    private int[] indicatorDrawables = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initOthers and the bind in loadBanners. The Thunder unbind
        // cancels requests made for this fragment and clears knowApi.
        RingSubscriber.unregister(this);
        Thunder.unbind(this);
    }

    @Override
    protected void initViews(View view) {
        viewPager = (ViewPager) findTargetView(R.id.view_pager);
        ptrFrameLayout = (PtrClassicFrameLayout) findTargetView(R.id.ptr_frame_layout);
        indicatorContainer = (LinearLayout) view.findViewById(R.id.indicator_container);
        imageBanner = (GenericImageBanner) findTargetView(R.id.generic_image_banner);
        indicator = (RoundCornerIndicaor) findTargetView(R.id.round_corner_indicator);
        bannerLayout = (RelativeLayout) findTargetView(R.id.banner_rl);
        setupViewPager();
    }

    @Override
    protected void initOthers() {
        loadBanners();
        RingSubscriber.register(this);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadBanners() {
        // Binds on demand whenever knowApi is still null, for example before the first load or
        // after an unbind.
        if (knowApi == null) {
            Thunder.bind(this);
        }
        knowApi.getKnowBanners("3", new RpcCallbackProxy(getActivity()) {
            @Override
            public void success(Object result) {
                bindBanners((List<KnowResponseBean.BannerVOsBean>) result);
            }

            public void bindBanners(List<KnowResponseBean.BannerVOsBean> banners) {
                // A null or empty list hides the whole banner area. One banner is shown without
                // auto-scroll and with the indicator hidden; two or more turn auto-scroll on and
                // show the indicator.
                if (banners != null && banners.size() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    imageBanner.setAutoScrollEnable(banners.size() > 1);
                    imageBanner.setSource(banners).startScroll();
                    // The indicator follows the banner's own ViewPager and is told the real banner
                    // count, not a looped count.
                    indicator.setViewPager(imageBanner.getViewPager(), banners.size());
                    indicator.setVisibility(banners.size() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                // A failed request also hides the banner area, after the proxy's own failure
                // handling has run.
                bannerLayout.setVisibility(View.GONE);
            }
        });

    }

    private void setupViewPager() {
        // Page 0 is PromotionFragment under 资讯 and page 1 is MicroVideoListFragment under 微课堂. The
        // titles array and the fragments array must stay in the same order.
        KnowPagerAdapter adapter = new KnowPagerAdapter(getChildFragmentManager(),new String[]{"资讯","微课堂"},new Fragment[]{PromotionFragment.getInstance(),MicroVideoListFragment.getInstance(true,null,null)});
        viewPager.setAdapter(adapter);
        // A limit of 2 is more than the two pages need, so neither page is torn down while the
        // other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Tells Main3Activity whether the 资讯 page (position 0) is now shown. The cast assumes
            // the fragment is attached to Main3Activity.
            @Override
            public void onPageSelected(int position) {
                ((Main3Activity) getActivity()).setMicroClassOrInformationSelected(position==0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0,true);
    }

    /**
     * The Boolean payload is not read: any refresh event reloads the banners.
     */
    @Ring(filter = "LESSON_VIDEO_REFRESH_KEY")
    void onLessonVideoRefresh(Boolean isRefresh) {
        loadBanners();
    }

    /**
     * Reached through MicroClassTabFragment_Ring when PromotionFragment's 视频教程 entry is
     * tapped: turns to the 微课堂 page.
     */
    @Ring(filter = "VIDEO_SWITCHER")
    void onVideoSwitcher(String action) {
        setCurrentPage(1);
    }

    public int getCurrentPage() {
        // Returns 0 until initViews has found the pager.
        return viewPager!=null?viewPager.getCurrentItem():0;
    }

    public void setCurrentPage(int currentPage) {
        // A call made before initViews has found the pager does nothing.
        if(viewPager!=null) {
            viewPager.setCurrentItem(currentPage, true);
        }
    }
}

/*
 * Screen that shows a banner carousel above an embedded search fragment. onCreate binds the views,
 * then runs the Thunder binding that assigns knowApi, then starts the banner request, then
 * attaches the fragment. The banner result comes back through a callback: showBanners draws a
 * non-empty list, while a failure or an empty list hides the whole banner area. The two header
 * buttons close the screen, or open a chat if the user is logged in and the login screen if not.
 * onDestroy undoes the Thunder binding, which cancels this activity's pending requests.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.api.KnowApi;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.mingle.headsUp.R;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class PleasureSearchActivity extends EBBaseActivity {
    /**
     * Argument key for the fragment's default keyword; showSearchFragment stores null under it.
     */
    public static final String DefaultkeyWord = "DefaultkeyWord";

    @BindView(R.id.header_left_iv)
    ImageView header_left_iv;
    @BindView(com.obribex.mass.R.id.iv_custom_service)
    ImageView iv_custom_service;

    /**
     * Null until Thunder.bind runs in onCreate and set back to null by Thunder.unbind in
     * onDestroy, so it can only be used between those two calls.
     */
    @RpcService
    KnowApi knowApi;

    @BindView(R.id.generic_image_banner)
    GenericImageBanner mBanner;
    @BindView(R.id.round_corner_indicator)
    RoundCornerIndicaor mIndicator;
    @BindView(R.id.banner_rl)
    RelativeLayout mLayoutBanner;

    private PleasureSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_pleasure_search);
        ButterKnife.bind(this);
        // Must come before loadBanners, since knowApi stays null until this binding assigns it.
        Thunder.bind(this);
        initSteps();
        loadBanners();
        showSearchFragment();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    /**
     * Both header views share this handler, and view.getId() chooses the action.
     */
    @OnClick({R.id.header_left_iv, com.obribex.mass.R.id.iv_custom_service})
    void click(View view){
        switch (view.getId()){
            case R.id.header_left_iv:
                finish();
                break;
            case com.obribex.mass.R.id.iv_custom_service:
                // Only logged-in users reach the chat and log the statistic event; everyone else
                // is sent to the login screen and no event is recorded.
                if (LoginManager.getInstance().isLogin()) {
                    ChatForSecActivity.startChatWithScene(context, true, 36);
                    Statistic.onEvent(context, "artificialLeadingExaminingClick");
                } else {
                    EBLoginActivity.startActivity(context);
                }
                break;

        }
    }

    private void loadBanners(){
        // The list arrives later in the callback, so the banner area keeps its layout state until
        // success or onFailed runs.
        knowApi.getKnowBanners("8", new RpcServiceMassCallbackAdapter<List<KnowResponseBean.BannerVOsBean>>(this) {
            @Override
            public void success(List<KnowResponseBean.BannerVOsBean> bannerVOsBeen) {
                showBanners(bannerVOsBeen);
            }
            @Override
            public void onFailed(String errorMessage, String errorCode) {
                super.onFailed(errorMessage, errorCode);
                // After the base failure handling runs, the banner area is hidden so it does not
                // stay on screen empty.
                mLayoutBanner.setVisibility(View.GONE);
            }
        });
    }

    public void showBanners(List<KnowResponseBean.BannerVOsBean> bannerVOs) {
        // A null or empty list hides the container and stops here, so the banner and indicator are
        // never given an empty source.
        if (bannerVOs == null || bannerVOs.isEmpty()) {
            mLayoutBanner.setVisibility(View.GONE);
            return;
        }
        final List<KnowResponseBean.BannerVOsBean> banners = bannerVOs;
        mLayoutBanner.setVisibility(View.VISIBLE);
        // Auto-scroll and the indicator only make sense with several pages: with 1 banner,
        // scrolling is off and the indicator is GONE; with 3, scrolling is on and the indicator
        // shows 3 pages.
        mBanner.setAutoScrollEnable(banners.size() > 1);
        mBanner.setSource(banners).startScroll();
        mIndicator.setViewPager(mBanner.getViewPager(), banners.size());
        mIndicator.setVisibility(banners.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private void showSearchFragment(){
        // A new fragment is built on each call, and replace swaps out whatever fragment the
        // container already holds.
        searchFragment = new PleasureSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTEGER", 16);
        bundle.putString(DefaultkeyWord,null);
        bundle.putInt("INTEGER0",22);
        searchFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(com.obribex.mass.R.id.pleasure_container,searchFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it cancels requests tied to this activity and clears
        // knowApi.
        Thunder.unbind(this);
    }
    /**
     * Launches the screen with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PleasureSearchActivity.class);
        context.startActivity(intent);
    }
}

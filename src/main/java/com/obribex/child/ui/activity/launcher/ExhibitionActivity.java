/*
 * Welcome screen with an auto-scrolling image banner and a page indicator, plus a title and
 * description that follow the page being scrolled and fade during the swipe. onCreate goes full
 * screen, binds views with ButterKnife and then sets up the banner. The activity registers itself
 * as the banner's page listener, so onPageScrolled drives the texts. The register, login and skip
 * buttons open their screens and log an analytics event, and only skip finishes this screen.
 */
package com.obribex.child.ui.activity.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.auth.RegisterStep1Activity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ExhibitionImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class ExhibitionActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * Banner images: the indicator's page count is the size of this list, while the texts come
     * from TITLES and DESCRIPTIONS by position.
     */
    private static final List<Integer> EXHIBITION_RESOURCE = Arrays.asList(new Integer[0]);
    private static final List<String> TITLES = Arrays.asList("专属私人医生", "告别儿童哮喘", "万千家庭的选择", "权威专家力荐");
    private static final List<String> DESCRIPTIONS = Arrays.asList("真实线下 权威呼吸医生为您1对1跟踪服务",
            "减少用药 控制率达100% 发病率降低80%",
            "高效控病 100000+患者为我代言",
            "国际哮喘GINA主席O'Byren权威推荐");

    @BindView(R.id.exhibition_image_banner)
    ExhibitionImageBanner mGenericImageBanner;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.round_corner_indicator)
    RoundCornerIndicaor mRoundCornerIndicator;

    /**
     * Last page index whose texts were set; -1 makes the first scroll callback fill them.
     */
    private int mPreviousPosition = -1;

    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, ExhibitionActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before API 16, full screen is set with window flags; later versions hide the status bar
        // through the decor view and hide any action bar.
        if (Build.VERSION.SDK_INT < 16) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            // Hides the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        setContentView(R.layout.activity_exhibition_layout);

        ButterKnife.bind(this);

        initGenericBannerExhibition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mGenericImageBanner.addOnPageChangeListener(null);
    }

    private void initGenericBannerExhibition() {
        this.mGenericImageBanner.setSource(EXHIBITION_RESOURCE).startScroll();
        this.mGenericImageBanner.setAutoScrollEnable(true);
        this.mRoundCornerIndicator.setVisibility(View.VISIBLE);
        this.mRoundCornerIndicator.setViewPager(this.mGenericImageBanner.getViewPager(), EXHIBITION_RESOURCE.size());
        this.mGenericImageBanner.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Rounds to the nearest page: position 1 with offset 0.7 gives 2, and with offset 0.3
        // gives 1.
        final int correctionIndex = position + (positionOffset > 0.5f ? 1 : 0);

        // Texts are reset only when the nearest page changes, not on every scroll callback.
        if (mPreviousPosition != correctionIndex) {
            mPreviousPosition = correctionIndex;
            this.mTitleTv.setText(checkTargetValue(TITLES, correctionIndex));
            this.mDescTv.setText(checkTargetValue(DESCRIPTIONS, correctionIndex));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && positionOffset > 0 && positionOffset < 1) {
            // Alpha dips to 0.5 at the halfway point and rises back toward 1: offset 0.2 gives
            // 0.8, 0.5 gives 0.5 and 0.9 gives 0.9, so the text swap at 0.5 happens at the
            // faintest moment.
            this.mDescTv.setAlpha(positionOffset > 0.5 ? positionOffset : 1 - positionOffset);
            this.mTitleTv.setAlpha(positionOffset > 0.5 ? positionOffset : 1 - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private String checkTargetValue(List<String> contentList, int index) {
        if (contentList != null && contentList.size() > 0) {
            int lastIndex = contentList.size() - 1;
            // Clamps out-of-range pages: with four entries, index 6 reads entry 3 and -1 reads
            // entry 0. A null or empty list yields an empty string.
            final int correctionIndex = Math.min(Math.max(0, index), lastIndex);
            return contentList.get(correctionIndex);
        }
        return "";
    }

    @OnClick({R.id.register_btn, R.id.login_btn, R.id.skip_btn})
    protected void onCLickButton(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                RegisterStep1Activity.start(this);
                Statistic.onEvent(this, "welcomeSignClick");
                break;
            case R.id.login_btn:
                // Only the skip path finishes, so pressing back from registration or login returns
                // here.
                EBLoginActivity.startActivity(this, true);
                Statistic.onEvent(this, "welcomeLoginClick");
                break;
            case R.id.skip_btn:
                Main3Activity.startActivity(this);
                Statistic.onEvent(this, "welcomeVisitorClick");
                finish();
                break;
        }
    }

}

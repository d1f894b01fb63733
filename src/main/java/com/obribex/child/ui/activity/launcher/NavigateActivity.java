/*
 * Shows a full-screen, swipeable intro of three fixed pictures and fades in a jump button as the
 * user nears the last one. Page scroll callbacks from the pager drive the button's visibility and
 * alpha. Tapping the button stores that the intro was completed, opens the home screen and closes
 * this one.
 */
package com.obribex.child.ui.activity.launcher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.adapter.ViewPageAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.BaseCompatActivity;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

/**
 * 用户引导页面
 */
public class NavigateActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener {
    private static final int[] mPicRes;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.jump_btn)
    Button mJumpBtn;

    @BindView(R.id.round_corner_indicator)
    RoundCornerIndicaor mRoundCornerIndicator;

    static {
        mPicRes = new int[]{
                R.drawable.new_navi_android_pic0,
                R.drawable.new_navi_android_pic1,
                R.drawable.new_navi_android_pic2,
        };
    }

    /**
     * Refers to the same static array, so page count and the jump-button checks below both follow
     * mPicRes.
     */
    private int[] currentPicRes = mPicRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_navigate);

        // ButterKnife inject
        ButterKnife.bind(this);

        mViewPager.setAdapter(new ViewPageAdapter(this, currentPicRes));
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // With three pictures this matches position 1, the swipe from the second picture towards
        // the last. At offset 0.75 the alpha is (0.75 - 0.5) * 2 = 0.5; below 0.5 the button is
        // hidden, and at 1.0 it is fully opaque.
        if (position == currentPicRes.length - 2 && positionOffset >= 0.5) {
            mJumpBtn.setVisibility(View.VISIBLE);
            // View.setAlpha exists only from API level 11, so older devices show the button
            // without fading.
            if (Build.VERSION.SDK_INT >= 11) {
                mJumpBtn.setAlpha((float) ((float) (positionOffset - 0.5) * 2));
            }
        } else {
            mJumpBtn.setVisibility(View.GONE);
        }

        // Once the last page is the current position, the button is shown whatever the offset,
        // overriding the GONE set above.
        if (position == currentPicRes.length - 1) {
            mJumpBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.jump_btn)
    protected void onClickJumpBtn(View view) {
        // The flag is saved before the home screen is started, and finish removes this screen so
        // pressing back does not return to the intro.
        SettingUtil.setHasNavigated(this, true);
        startActivity(new Intent(this, Main3Activity.class));
        finish();
    }

    @Override
    public boolean startAdActivity() {
        return false;
    }
}

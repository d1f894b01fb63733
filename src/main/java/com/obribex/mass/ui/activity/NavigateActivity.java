/*
 * Shows a swipeable guide of three full-screen images. A jump button appears near the end and
 * opens EBMainActivity. The constructor selects the first image set, and onCreate switches to the
 * second set when the launching intent carries any extras. It then builds one ImageView per image
 * for the pager. onPageScrolled fades the jump button in while the user swipes toward the last
 * page. Clicking the button starts the main screen and finishes this one.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.ViewPageAdapter;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航引导
 */
public class NavigateActivity extends Activity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.jump_btn)
    Button mJumpBtn;

    /**
     * Holds the drawable ids actually shown, set to either firstGuideImages or secondGuideImages.
     */
    private int[] currentImages;
    private static final int[] firstGuideImages = new int[]{
            R.drawable.navi_android_00, R.drawable.navi_android_01,
            R.drawable.navi_android_02
    };
    private static final int[] secondGuideImages = new int[]{
            R.drawable.navi_android_3, R.drawable.navi_android_4,
            R.drawable.navi_android_5
    };

    public NavigateActivity() {
        currentImages = firstGuideImages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_layout);
        ButterKnife.bind(this);
        List<View> views = new ArrayList<View>();
        // One LayoutParams instance is shared by all the image views, and each fills the pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // The mere presence of an extras bundle selects the second set. Its contents are never
        // read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentImages = secondGuideImages;
        }
        for (int id : currentImages) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(id);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(iv);
        }
        mViewPager.setAdapter(new ViewPageAdapter(views));
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position checks use firstGuideImages.length for both sets, which works because each
        // set has three images. On page 1 with positionOffset 0.5 or more, the button shows with
        // alpha (offset - 0.5) * 2. For example, an offset of 0.75 gives alpha 0.5. Below 0.5, or
        // on page 0, the button is hidden.
        if (position == firstGuideImages.length - 2 && positionOffset >= 0.5) {
            mJumpBtn.setVisibility(View.VISIBLE);
            // setAlpha exists only from Honeycomb, so on older versions the button appears at full
            // opacity with no fade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mJumpBtn.setAlpha((float) ((positionOffset - 0.5) * 2.0));
            }
        } else {
            mJumpBtn.setVisibility(View.GONE);
        }
        // On the last page (position 2), this overrides the GONE set by the else branch above, so
        // the button stays visible there.
        if (position == firstGuideImages.length - 1) {
            mJumpBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @OnClick(R.id.jump_btn)
    protected void onClickJumpBtn(View v) {
        Intent intent = new Intent(this, EBMainActivity.class);
        startActivity(intent);
        // finish() removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}

/*
 * Shows a swipeable gallery. It reads a list of URLs ("img_url") and a start index ("cur_pos")
 * from the extras, builds one AttachView per URL for an ImgsPagerAdapter, and loads an image only
 * when its page becomes current. currentPosition is shared by onPageSelected and showCurrentImage,
 * which also refreshes the "n/total" counter. After the pager is set up, its private edge effects
 * are taken by reflection, and onPageScrolled keeps them collapsed. The back key, clicks on the
 * image ids, or a photo tap close the screen with a fade.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.AttachView;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ImgsPagerAdapter;
import com.imhuayou.photoview.PhotoViewAttacher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class EBImgsViewActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    /**
     * Zero-based index of the page shown. It starts from the "cur_pos" extra, which reads as 0
     * when absent, and is then updated by onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Count of URLs received, used as the denominator of the counter text. It stays 0 when the
     * list is null or empty.
     */
    private int imageCount;
    private List<String> imageUrls;
    /**
     * Holds one AttachView per URL, in the same order as imageUrls, so a page index selects both
     * the view and its URL. The list is created inside the loop and stays null when no URLs
     * arrive.
     */
    private List<ImageView> imageViews;
    private TextView numberText;
    private ViewPager viewPager;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_pics_view);
        initData();
        // Must run after initData, because viewPager is only found there. With no URLs, viewPager
        // is still null, the lookup throws, and the catch leaves both edges null, which
        // onPageScrolled checks for.
        hookEdgeEffects();
    }

    // Grabs the ViewPager's private edge effects so the overscroll glow can be suppressed while scrolling.
    private void hookEdgeEffects() {
        try {
            Field localField1 = this.viewPager.getClass().getDeclaredField("mLeftEdge");

            Field localField2 = this.viewPager.getClass().getDeclaredField("mRightEdge");

            if ((localField1 != null) && (localField2 != null)) {
                localField1.setAccessible(true);
                localField2.setAccessible(true);
                this.leftEdge = ((EdgeEffectCompat) localField1.get(this.viewPager));
                this.rightEdge = ((EdgeEffectCompat) localField2.get(this.viewPager));
            }
        } catch (Exception localException) {
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle localBundle = intent.getExtras();
            if (localBundle != null) {
                this.imageUrls = localBundle.getStringArrayList("img_url");
                this.currentPosition = localBundle.getInt("cur_pos");
                if ((imageUrls != null) && (!imageUrls.isEmpty())) {
                    this.imageCount = imageUrls.size();
                    // The loop makes one pass per URL plus a final pass. On the final pass (i ==
                    // imageCount) it wires up the pager and breaks, so the pager is set up only
                    // after every page view exists. For example, with 3 URLs, i = 0..2 build views
                    // and i = 3 sets the adapter.
                    for (int i = 0; ; i++) {

                        if (i >= this.imageCount) {
                            this.numberText = ((TextView) findViewById(R.id.num_tv));
                            this.viewPager = ((ViewPager) findViewById(R.id.message_pager));
                            this.viewPager.setAdapter(new ImgsPagerAdapter(this.imageViews));
                            // Keeps two pages on each side of the current one alive.
                            this.viewPager.setOffscreenPageLimit(2);
                            this.viewPager.setOnPageChangeListener(this);

                            // After setAdapter, page 0 is already current, so setCurrentItem(0)
                            // would not report a selection. For index 0 the first image is shown
                            // directly; for any other index, setCurrentItem triggers
                            // onPageSelected, which shows it.
                            if (currentPosition != 0) {
                                this.viewPager.setCurrentItem(currentPosition);
                            } else {
                                updateCurrentPage();
                            }
                            break;
                        }
                        String str = SettingUtil.getImageUrl(this.imageUrls.get(i));
                        // cleanBitmap runs only when Utils.isTopURL returns false for the
                        // lowercased resolved URL. No image is loaded in this loop.
                        if ((str != null) && (!Utils.isTopURL(str.toLowerCase()))) {
                            ImageLoadManager.getInstance(this).cleanBitmap(str);
                        }
                        AttachView localAttachView = new AttachView(this);
                        // Each page gets 10 px of left padding and CENTER_CROP scaling. Its image
                        // is loaded later by showCurrentImage.
                        localAttachView.setPadding(10, 0, 0, 0);
                        localAttachView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        if (this.imageViews == null) {
                            this.imageViews = new ArrayList<ImageView>();
                        }

                        this.imageViews.add(localAttachView);
                    }
                }

            }
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }
        return super.onKeyDown(keyCode, paramKeyEvent);
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;

            case R.id.img_layout:
            case R.id.img_iv:
                finish();
                overridePendingTransition(R.anim.view_alpha_out, 0);
        }
    }

    public void onPageScrollStateChanged(int paramInt) {
    }

    /**
     * Runs on every scroll callback: it finishes both glows and shrinks them to 0x0 so no
     * overscroll edge is drawn. Does nothing when the reflection lookup left the edges null.
     */
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        if ((this.leftEdge == null) || (this.rightEdge == null)) {
            return;
        }
        this.leftEdge.finish();
        this.rightEdge.finish();
        this.leftEdge.setSize(0, 0);
        this.rightEdge.setSize(0, 0);
    }

    public void onPageSelected(int paramInt) {
        this.currentPosition = paramInt;
        updateCurrentPage();
    }


    private void updateCurrentPage() {
        showCurrentImage();
    }

    private BitmapDisplayConfig createDisplayConfig() {
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setAnimationType(1);
        displayConfig.setBitmapHeight(DisplayUtil.getSreenHeight());
        displayConfig.setBitmapWidth(DisplayUtil.getSreenWidth());
        return displayConfig;
    }

    /**
     * Runs on each selection, so returning to a page reloads its image through ImageLoadManager
     * and resets its scale limits and tap listener. The counter is 1-based: at index 2 of 5 images
     * it reads "3/5". Relies on currentPosition being a valid index into both imageViews and
     * imageUrls.
     */
    private void showCurrentImage() {
        numberText.setText(String.format("%d/%d", currentPosition + 1, imageCount));
        AttachView localAttachView = (AttachView) this.imageViews.get(this.currentPosition);
        String url = SettingUtil.getImageUrl(imageUrls.get(this.currentPosition));
        ImageLoadManager.getInstance(this).loadImage(localAttachView, url, createDisplayConfig());
        localAttachView.setMaxScale(2f);
        localAttachView.setMinScale(1f);
        localAttachView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            public void onPhotoTap(View view, float paramAnonymousFloat1, float paramAnonymousFloat2) {
                EBImgsViewActivity.this.finish();
                EBImgsViewActivity.this.overridePendingTransition(R.anim.view_alpha_out, 0);
            }
        });
    }
}

/*
 * Shrinks and fades ViewPager pages as they move off centre. A page at position 0 is full size and
 * opaque. Pages at least one position away are drawn at 85% scale and 70% alpha, and pages in
 * between are interpolated and nudged toward the centre.
 */
package com.obribex.child.ui.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @description ：两边item缩小动画
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.7f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Off-screen pages only get their alpha set; they keep whatever scale and translation they
        // last received.
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(MIN_ALPHA); // 左边 page 不需要做改变

        } else if (position <= 1) { // [-1,1]
            // At position 0.1 the factor is 0.9; from |position| 0.15 outward it stays at 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));// MIN_SCALE越大，间距越大
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2); // 左边 page 的做相反的位移
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale 0.85..1 linearly onto alpha 0.7..1, so a factor of 0.9 gives 0.7 + (0.05
            // / 0.15) × 0.3 = 0.8.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);
        }
    }
}

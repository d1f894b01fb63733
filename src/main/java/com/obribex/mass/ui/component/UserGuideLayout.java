/*
 * Builds a full-screen guide in a ViewPager with one screen-sized ImageView per entry of
 * guideImages. The pager's overscroll edge effects are fetched by reflection and silenced on every
 * scroll callback. A drag that begins on the last page sets pendingFinish, and the next scroll
 * callback at that position consumes it. That callback stores the current version code as having
 * seen the guide and asks the hosting splash activity to reset its resources configuration.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.mass.R;
import com.obribex.child.ui.activity.launcher.EBSplashActivity;
import com.obribex.mass.ui.adapter.GuidPageAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class UserGuideLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private List<ImageView> pageViews;
    private ViewPager pager;
    private GuidPageAdapter adapter;
    /**
     * This is set when a drag starts at the last page and consumed by the next scroll callback
     * there, so finishing needs a real swipe.
     */
    private boolean pendingFinish;
    private Context context;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    /**
     * With a single drawable the only page is also the last, so the first drag on it sets
     * pendingFinish.
     */
    private int[] guideImages = {R.drawable.ic_start};

    public UserGuideLayout(Context context) {
        super(context);
        this.context = context;
    }

    public UserGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPages();
        hookEdgeEffects();
    }

    private void initPages() {
        pager = (ViewPager) findViewById(R.id.images_viewpager);
        pageViews = new LinkedList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    DisplayUtil.getSreenWidth(), DisplayUtil.getSreenHeight());

            imageView.setLayoutParams(params);
            // Only an exact 1080x1800 screen takes the manual crop-and-resize path with FIT_XY;
            // every other size lets CENTER_CROP scale the drawable.
            if ((DisplayUtil.getSreenWidth() + "x" + DisplayUtil
                    .getSreenHeight()).equals("1080x1800")) {

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(loadScaledBitmap(guideImages[i]));
            } else {

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(guideImages[i]);

            }

            pageViews.add(imageView);
        }

        adapter = new GuidPageAdapter(pageViews);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        pager.setOnPageChangeListener(this);
    }

    /**
     * Decodes the drawable as a mutable ARGB_8888 copy, cuts a centred window of screen width and
     * 80% of screen height, then resizes it to screen width. E.g. a 1200x2000 image on 1080x1800
     * gives wRadis 60, cutScaleH 1440 and hRadis 280, so the crop starts at (60, 280) and is
     * 1080x1440. A side smaller than its target keeps its full length from offset 0.
     */
    private Bitmap loadScaledBitmap(int res) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // 此值设为true，则decode直接返回null，此值设为false时，则返回bitmap。
        bitmapOptions.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res,
                bitmapOptions);

        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int wRadis = (bitmapWidth - DisplayUtil.getSreenWidth()) / 2;
            Matrix matrix = new Matrix();
            int cutScaleH = (int) (0.8 * DisplayUtil.getSreenHeight());
            int hRadis = (bitmapHeight - cutScaleH) / 2;
            bitmap = Bitmap
                    .createBitmap(
                            bitmap,
                            wRadis > 0 ? wRadis : 0,
                            hRadis > 0 ? hRadis : 0,
                            bitmapWidth >= DisplayUtil.getSreenWidth() ? bitmapWidth
                                    - wRadis * 2
                                    : bitmapWidth,
                            bitmapHeight < cutScaleH ? bitmapHeight
                                    : bitmapHeight - hRadis * 2, matrix, true);
            bitmap = BitmapUtils.resizeImage(bitmap,
                    DisplayUtil.getSreenWidth());
        }

        return bitmap;
    }

    /**
     * Grabs the pager's edge effects via reflection so they can be suppressed while scrolling.
     */
    private void hookEdgeEffects() {
        try {
            // getDeclaredField looks only at the pager's exact runtime class, so a subclass or a
            // different field name throws. The exception is swallowed and both edges stay null,
            // which only skips the suppression in onPageScrolled.
            Field leftField = pager.getClass().getDeclaredField("mLeftEdge");
            Field rightField = pager.getClass().getDeclaredField("mRightEdge");
            if (leftField != null && rightField != null) {
                leftField.setAccessible(true);
                rightField.setAccessible(true);

                leftEdge = (EdgeEffectCompat) leftField.get(pager);
                rightEdge = (EdgeEffectCompat) rightField.get(pager);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING
                && pager.getCurrentItem() == pageViews.size() - 1) {
            pendingFinish = true;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


        // Suppress the overscroll edge effect.
        if (null != leftEdge && null != rightEdge) {
            // Finishing both edges and zeroing their size on each scroll callback keeps the glow
            // from showing; this runs only if reflection found both fields.
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }

        // arg0 is the leftmost visible position, which stays at the last index when dragging past
        // the end. Clearing the flag first means the finish steps run once per drag.
        if (arg0 == pageViews.size() - 1) {
            if (pendingFinish) {
                pendingFinish = false;
                // Stores the current version code as having seen the guide, then casts the context
                // to EBSplashActivity, so this layout must be created with that activity as its
                // context or a ClassCastException follows.
                SettingUtil.setShowedUserGuide(ConfigManager.getVersionCode(context));
                ((EBSplashActivity) context).resetResourcesConfiguration();
            }
        }
    }

    /**
     * Finishing depends only on the drag and scroll callbacks, so page selection needs no
     * handling.
     */
    @Override
    public void onPageSelected(int arg0) {

    }
}

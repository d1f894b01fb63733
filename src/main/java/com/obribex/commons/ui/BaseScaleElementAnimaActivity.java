/*
 * The starter packs the URL, the start bounds and the save flag into IntentClass in a fixed order,
 * and onPostCreate reads them back in that order. The grow animation runs only on a fresh start,
 * and only once, just before the first draw, when the view's final place on screen is known.
 * Loading the picture starts at once and does not wait for the animation.
 */
package com.obribex.commons.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;

/**
 * A screen that shows one picture growing out of where it was tapped: the starter passes the
 * picture's URL and its bounds on screen; the picture view (getAnimaedImageView) starts at those
 * bounds and scales to its own place, while the subclass loads the picture (onLoadingPicture)
 * into the SimpleTarget.
 */
public abstract class BaseScaleElementAnimaActivity<V extends ImageView> extends EBBaseActivity {
    /**
     * Length of the grow animation in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    public static void startWithScaleElementActivity(Activity activity, String url, Rect rect, Class<?> cls) {
        startWithScaleElementActivity(activity, url, rect, false, cls);
    }

    /**
     * @param showSaveOption lets a long press save the picture
     */
    public static void startWithScaleElementActivity(Activity activity, String url, Rect rect, boolean showSaveOption, Class<?> cls) {
        // This order of values must match the reads in onPostCreate.
        IntentClass intentClass = new IntentClass();
        intentClass.addString(url);
        intentClass.addParcelable(rect);
        intentClass.addBoolean0(showSaveOption);
        intentClass.bindIntent(activity, cls);
        ActivityHelper.startActivity(intentClass);
        // Passing 0, 0 turns off the window transition, so only the scale animation is seen.
        activity.overridePendingTransition(0, 0);
    }

    protected abstract V getAnimaedImageView();

    protected abstract void onLoadingPicture(SimpleTarget target, String imageUrl);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        IntentClass intentClass = new IntentClass(getIntent());
        final V imageView = getAnimaedImageView();
        final Rect startBounds = (Rect) intentClass.getParcelable();
        if (imageView == null) {
            return;
        }
        // Skipped after recreation (savedInstanceState not null) and for missing or empty start
        // bounds; the view then just appears in place.
        if (savedInstanceState == null && startBounds != null && !startBounds.isEmpty()) {
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the animation run once; returning true
                    // lets this frame draw.
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    scaleFrom(imageView, startBounds);
                    return true;
                }
            });
        }
        onLoadingPicture(new SimpleTarget(imageView), intentClass.getString());
    }

    private static void scaleFrom(ImageView view, Rect startBounds) {
        Rect endBounds = new Rect();
        // The view's laid-out bounds on screen; when they are empty the view is left unscaled,
        // which also avoids dividing by zero below.
        view.getGlobalVisibleRect(endBounds);
        if (endBounds.isEmpty()) {
            return;
        }
        // A top-left pivot makes the scaled view's corner sit exactly at the translated point.
        view.setPivotX(0);
        view.setPivotY(0);
        // For example, start bounds 200x100 at (40,300) and end bounds 1080x540 at (0,600) give
        // scale 0.185 on both axes and a translation of (40,-300), which then animate back to 1
        // and 0.
        view.setScaleX((float) startBounds.width() / endBounds.width());
        view.setScaleY((float) startBounds.height() / endBounds.height());
        view.setTranslationX(startBounds.left - endBounds.left);
        view.setTranslationY(startBounds.top - endBounds.top);
        view.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Where the loaded picture goes.
     */
    public static class SimpleTarget {
        private final ImageView imageView;

        public SimpleTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        public void onResourceReady(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

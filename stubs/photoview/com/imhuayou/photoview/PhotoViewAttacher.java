/*
 * Stands in for com.imhuayou.photoview.PhotoViewAttacher (not served): a small working
 * replacement written from the app's callers, which use only its two tap listeners (the app's own
 * attacher classes call them).
 */
package com.imhuayou.photoview;

import android.view.View;

public class PhotoViewAttacher {

    /** A tap on the photo; x and y are fractions (0..1) of the photo's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap anywhere on the view; x and y in the view's pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}

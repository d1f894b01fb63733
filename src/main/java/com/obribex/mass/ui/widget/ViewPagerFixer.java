/*
 * Wraps the pager's touch handling so that any exception thrown by the base class is logged and
 * swallowed instead of propagating up the view hierarchy.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that swallows exceptions thrown while handling touch events.
 */
public class ViewPagerFixer extends ViewPager {

    public ViewPagerFixer(Context context) {
        super(context);
    }

    public ViewPagerFixer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false if the base class throws, so a failed event is reported as not consumed.
        boolean result = false;

        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
            Log.i("onTouchEvent", e.toString());
            e.printStackTrace();

        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // False on failure means the pager does not intercept, leaving the event to its children.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            Log.i("onInterceptTouchEvent",e.toString());
            e.printStackTrace();
        }
        return result;
    }

}

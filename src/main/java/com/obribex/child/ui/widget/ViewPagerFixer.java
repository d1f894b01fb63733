/*
 * Passes ViewPager touch handling straight to the superclass, but catches any exception it throws,
 * logs it through LogUtil and prints its stack trace.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obribex.commons.util.LogUtil;

public class ViewPagerFixer extends ViewPager {
    public ViewPagerFixer(Context context) {
        super(context);
    }

    public ViewPagerFixer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            LogUtil.i("onTouchEvent", ex.toString());
            ex.printStackTrace();
            // A failed event is reported as not consumed, so touch dispatch goes on as if the
            // pager had ignored it.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception ex) {
            LogUtil.i("onInterceptTouchEvent", ex.toString());
            ex.printStackTrace();
            // A failure here likewise means the pager does not intercept, and the event stays with
            // its children.
            return false;
        }
    }
}

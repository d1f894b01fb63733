/*
 * Lets a ViewPager's touch handling be switched off. While canScroll is false, onTouchEvent and
 * onInterceptTouchEvent return false without reaching ViewPager, so swipes neither turn pages nor
 * get intercepted. The optional listener is asked first on every event and may change the flag.
 */
package com.obribex.child.ui.widget.growthrecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean canScroll = true;
    private OnCanScrollListener mOnCanScrollListener;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener runs before the flag is read. If it calls canScroll(boolean), the new value
        // already applies to this event.
        if (mOnCanScrollListener != null) {
            mOnCanScrollListener.canScroll(this);
        }
        // The double negation reads as canScroll == true.
        if (!canScroll == false) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnCanScrollListener != null) {
            mOnCanScrollListener.canScroll(this);
        }
        if (!canScroll == false) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect from the next touch event; the default is true.
     */
    public void canScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollListener(OnCanScrollListener listener) {
        mOnCanScrollListener = listener;
    }

    public interface OnCanScrollListener {
        void canScroll(CustomViewPager viewPager);
    }
}

/*
 * Slides its child view by the vertical distance consumed in each nested scroll, in the opposite
 * direction. offset keeps the running shift, clamped between minus the child's height and zero.
 * changed records whether the last update moved the child.
 */
package com.obribex.mass;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollToTopBehavior extends CoordinatorLayout.Behavior<View> {

    int offset = 0;
    boolean changed = false;
    public ScrollToTopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        updateOffset(child,dyConsumed);
    }

    public void updateOffset(View child,int offset){
        int current = this.offset;
        // Example: height 100, offset 0 and dy 30 give -30, moving the child up 30; a following dy
        // of -50 gives min(20, 0) = 0, moving it down 30.
        this.offset = Math.min(Math.max(this.offset - offset, -child.getHeight()),0);

        if (current == this.offset){
            changed = false;
        }else {
            child.offsetTopAndBottom(this.offset - current);
            changed = true;
        }
    }
}

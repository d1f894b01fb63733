/*
 * On each touch down, finds the row under the finger, closes the remembered row's menu if it is
 * open and is a different row, and then remembers the new row. It only observes the touch and
 * leaves interception to RecyclerView. The interpolators are only held here and handed out through
 * their getters.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A list of SwipeMenuLayout rows (wrapped by its adapters). It remembers the row last touched
 * (getTouchView) and closes another row's open menu on a new touch; in a PtrFrameLayout, a
 * sideways swipe no longer pulls the frame.
 */
public class SwipeEBRecyclerView extends RecyclerView {
    private final Interpolator closeInterpolator = new DecelerateInterpolator();
    private final Interpolator openInterpolator = new DecelerateInterpolator();
    private SwipeMenuLayout touchView;

    public SwipeEBRecyclerView(Context context) {
        super(context);
    }

    public SwipeEBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            // A child that is not a SwipeMenuLayout, or blank space, counts as no row.
            SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            // A down on blank space or a non-menu row also closes the open menu.
            if (touchView != null && touchView != row && touchView.isOpen()) {
                touchView.smoothCloseMenu();
            }
            // touchView is kept when the touch lands outside any menu row.
            if (row != null) {
                touchView = row;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // The frame then stops handling a move that goes sideways, so a sideways swipe is not
        // taken as a pull.
        ptrFrameLayout.disableWhenHorizontalMove(true);
    }

    public SwipeMenuLayout getTouchView() {
        return touchView;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }
}

/*
 * Holds what every row's SwipeMenuLayout shares: the menu creator, the menu click listener, and
 * one pair of interpolators handed to each row. On each ACTION_DOWN it looks up the row under the
 * finger before normal handling. If the last touched row is open and is a different row, it closes
 * that row, then remembers the new one. It leaves the intercept decision to RecyclerView, so
 * scrolling and the rows' own swiping proceed as before.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A list whose rows (made by a SwipeMenuRecyclerViewAdapter) carry swipe menus filled by the
 * SwipeMenuCreator. A touch on another row closes the open one.
 */
public class SwipeRecyclerView extends RecyclerView {
    private final Interpolator closeInterpolator = new DecelerateInterpolator();
    private final Interpolator openInterpolator = new DecelerateInterpolator();
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * The last row a touch went down on; null until a touch lands on a row.
     */
    private SwipeMenuLayout touchView;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (touchView != null && touchView != row && touchView.isOpen()) {
                touchView.smoothCloseMenu();
            }
            // A touch on empty space still closes the open row but keeps the old reference, so the
            // next touch is compared against that row.
            if (row != null) {
                touchView = row;
            }
        }
        return super.onInterceptTouchEvent(e);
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

    public SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int menuPosition);
    }
}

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
            touchView = SwipeEBTouch.rowUnder(this, e, touchView);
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

    /** Finds the row under a touch, closing another row's open menu. */
    static final class SwipeEBTouch {
        private SwipeEBTouch() {
        }

        static SwipeMenuLayout rowUnder(RecyclerView list, MotionEvent e, SwipeMenuLayout last) {
            View child = list.findChildViewUnder(e.getX(), e.getY());
            SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (last != null && last != row && last.isOpen()) {
                last.smoothCloseMenu();
            }
            return row != null ? row : last;
        }
    }
}

/*
 * Turns single taps on drawn headers into header clicks. A GestureDetector watches the
 * RecyclerView's touch stream from onInterceptTouchEvent. onSingleTapUp asks the decoration which
 * header rectangle from the last frame holds the point. With no listener set, the detector is not
 * fed and nothing is intercepted.
 */
package com.obribex.commons.widget.swiperefershview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Reports taps on the headers drawn by a StickyRecyclerHeadersDecoration. */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    private final StickyRecyclerHeadersDecoration decoration;
    private final GestureDetector gestureDetector;
    private OnHeaderClickListener onHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(final RecyclerView recyclerView, final StickyRecyclerHeadersDecoration decoration) {
        this.decoration = decoration;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
                if (position == -1 || onHeaderClickListener == null) {
                    return false;
                }
                // Taken from the decoration's cache by header id, so it is normally the same
                // instance that was drawn.
                View header = decoration.getHeaderView(recyclerView, position);
                onHeaderClickListener.onHeaderClick(header, position, decoration.getHeaderId(position), e);
                recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // True only on the up event of a tap on a header. The RecyclerView then takes the gesture,
        // so the row beneath gets no click.
        return onHeaderClickListener != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId, MotionEvent event);
    }
}

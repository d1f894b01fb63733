/*
 * Draws sticky section headers for a RecyclerView from a StickyRecyclerHeadersAdapter, which must
 * also be the RecyclerView.Adapter because hasNewHeader casts it. getItemOffsets leaves a gap
 * above each row that starts a section, and onDrawOver paints the header into that gap. onDrawOver
 * also pins one header at the top for the first visible row. Header views are built once per
 * header id and cached until invalidateHeaders. The rectangles drawn in each frame are kept so
 * findHeaderPositionUnder can answer the touch listener.
 */
package com.obribex.commons.widget.swiperefershview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws each section's header above the first row of the section, and the current section's
 * header pinned at the top of the list while its rows scroll under it (pushed up by the next).
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Header views keyed by header id. A section's header is bound only with the first position
     * that asked for it, so changed data needs invalidateHeaders.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();
    private final SparseRects headerRects = new SparseRects();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the made headers, so they are made and bound again (after the data changed). */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    /** The header view of the section of the row at position, made and laid out for parent. */
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent, headerId);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The width is fixed to the list's inner width and the height is left free, so a
            // WRAP_CONTENT header takes its natural height. Laying it out at 0,0 lets onDrawOver
            // place it by translating the canvas.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    boolean hasNewHeader(int position) {
        if (position < 0 || position >= ((RecyclerView.Adapter) adapter).getItemCount()) {
            return false;
        }
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        // A row starts a section when it is first or its id differs from the previous row's: with
        // ids 1, 1, 2, positions 0 and 2 start sections.
        return position == 0 || adapter.getHeaderId(position - 1) != headerId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasNewHeader(position)) {
            // The top inset equals the header height, which is exactly the space onDrawOver paints
            // above the row.
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Rebuilt each frame, so hit tests match what is on screen now.
        headerRects.clear();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // The first visible child always gets a header, even mid-section; that header is the
            // pinned one.
            boolean first = i == 0;
            if (!first && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int left = parent.getPaddingLeft();
            int top = child.getTop() - header.getHeight();
            if (first) {
                // Pins the header at the list's top padding once its row has scrolled above that
                // line.
                top = Math.max(parent.getPaddingTop(), top);
                // pushed up by the next section's header
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (hasNewHeader(nextPosition)) {
                        int nextTop = next.getTop() - getHeaderView(parent, nextPosition).getHeight();
                        // Example: header height 40, top padding 0, and the next section's row top
                        // at 60 with a 40 px header. nextTop is 20, so top becomes min(0, 20 - 40)
                        // = -20 and the pinned header is pushed up by 20.
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            // Save and restore keep the translation from reaching later drawing.
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }

    /** The position whose drawn header holds the point, or -1. */
    int findHeaderPositionUnder(int x, int y) {
        // Checks rectangles in draw order and returns the first one holding the point; x and y are
        // in the list's own coordinates.
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.rect(i).contains(x, y)) {
                return headerRects.position(i);
            }
        }
        return -1;
    }

    long getHeaderId(int position) {
        return adapter.getHeaderId(position);
    }

    /** The headers drawn in the last frame, with the row position each stands for. */
    private static final class SparseRects {
        private final java.util.List<Integer> positions = new java.util.ArrayList<>();
        private final java.util.List<Rect> rects = new java.util.ArrayList<>();

        void clear() {
            positions.clear();
            rects.clear();
        }

        void put(int position, Rect rect) {
            positions.add(position);
            rects.add(rect);
        }

        int size() {
            return rects.size();
        }

        Rect rect(int i) {
            return rects.get(i);
        }

        int position(int i) {
            return positions.get(i);
        }
    }
}

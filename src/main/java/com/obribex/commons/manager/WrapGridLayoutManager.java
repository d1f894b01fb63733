package com.obribex.commons.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a list whose height wraps its content: it measures by laying out every
 * row (auto-measure), so a grid inside a scrolling page shows all its rows and leaves the
 * scrolling to the page.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

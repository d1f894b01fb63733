/*
 * Builds one tab per adapter page inside a horizontal scroll view and keeps the marked tab in step
 * with a ViewPager. setViewPager stores the pager, listens for page changes and builds the tabs;
 * notifyDataSetChanged rebuilds them from the adapter. select is the one place that records the
 * selected position, updates each tab's state and colour and asks for a redraw. onDraw then paints
 * the underline beneath the tab at that position. setViewPager must come before
 * notifyDataSetChanged, which reads the pager.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for the pages of a ViewPager, one per page title, sharing the width; the selected tab is
 * marked (selected state, main colour, underline) and a tap on a tab turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF18B4ED;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int selectedPosition;
    private int textColor = 0xFF666666;
    private int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so the weighted tabs have a width
        // to share.
        setFillViewport(true);
        // A HorizontalScrollView skips its own onDraw unless told otherwise, and the underline is
        // painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Page changes made by swiping or by code both reach select here, so the marker follows
        // the pager however the page changes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(adapter, i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The rebuilt tabs start unselected, so the pager's current page is applied to them again.
        select(pager.getCurrentItem());
    }

    protected View createTab(PagerAdapter adapter, int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(adapter.getPageTitle(position));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return tab;
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Every tab gets its selected state; only TextView tabs also get the colour change.
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? SELECTED_COLOR : textColor);
            }
        }
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Colour of the tabs not selected. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Re-runs select so the existing tabs pick up the new colour at once.
        select(selectedPosition);
    }

    /** In pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Existing tabs are resized here; tabs built later read textSize in createTab.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for a position outside the tabs, e.g. when there are none, and
        // then no underline is drawn.
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            // The underline is 2dp high and spans the selected tab's full width along the bottom
            // edge.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}

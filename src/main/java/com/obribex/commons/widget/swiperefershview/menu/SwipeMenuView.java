/*
 * Lays out one TextView per SwipeMenuItem in a horizontal row, styled from the item's width,
 * background, icon and title. Each button captures its index and, on a tap, forwards the view, its
 * menu and that index to whichever OnSwipeItemClickListener is set at that moment. The holder
 * stored through setPosition lets that listener find which list row the menu belongs to. Margin
 * settings apply only to buttons built after they change, so init() must run again for them to
 * take effect.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The row of buttons a SwipeMenuLayout reveals; a tap on button i reaches the listener with i. */
public class SwipeMenuView extends LinearLayout {
    private final SwipeMenu menu;
    private OnSwipeItemClickListener onSwipeItemClickListener;
    /**
     * Holds the row's ViewHolder, not an index.
     */
    private RecyclerView.ViewHolder position;
    private int margin;
    private boolean shouldMargin;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        init();
    }

    /** Builds the buttons again from the menu's items. */
    public void init() {
        // Clears the old buttons so that a second init() does not add a duplicate set.
        removeAllViews();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addView(createItem(items.get(i), i));
        }
    }

    private View createItem(SwipeMenuItem item, final int index) {
        TextView view = new TextView(getContext());
        // Width comes from the item; the height fills the menu row.
        LayoutParams params = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
        if (shouldMargin) {
            params.setMargins(0, margin, 0, margin);
        }
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        if (item.getBackground() != null) {
            view.setBackground(item.getBackground());
        }
        if (item.getIcon() != null) {
            // The icon sits above the title.
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            view.setText(item.getTitle());
            view.setTextColor(item.getTitleColor());
            // A size of zero or less keeps the TextView's default size; sizes are in sp.
            if (item.getTitleSize() > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after the buttons are built still receives
                // the taps.
                if (onSwipeItemClickListener != null) {
                    onSwipeItemClickListener.onItemClick(SwipeMenuView.this, menu, index);
                }
            }
        });
        return view;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener;
    }

    /** The holder of the row this menu belongs to. */
    public RecyclerView.ViewHolder getPosition() {
        return position;
    }

    public void setPosition(RecyclerView.ViewHolder position) {
        this.position = position;
    }

    /** Top and bottom margin of the buttons, used when setShouldMargin(true); takes effect on init(). */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setShouldMargin(boolean shouldMargin) {
        this.shouldMargin = shouldMargin;
    }

    public void setBackgroundColorResource(int resId) {
        // Takes a drawable or colour resource id and makes it the whole menu's background.
        setBackgroundResource(resId);
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }
}

/*
 * Keeps the current index, a fractional drag offset and the adapter. Drawing places the current
 * item at the vertical centre and its neighbours one item height apart, shifted by the offset.
 * Drags feed scrollBy, which turns whole items off the offset through setCurrentItem. On release,
 * a leftover of more than half an item rounds on to the next item, and a fling jumps several items
 * at once. setCurrentItem is the one place the index changes: it wraps or clamps the index and
 * notifies the listeners. Item height follows the centre text size, so that size governs both
 * measuring and scrolling.
 */
package com.obribex.commons.widget.textviewwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's values: the current item sits in the middle with its label
 * after it. Dragging turns the wheel item by item (wrapping round when cyclic), a fling turns it
 * further, and each change of the current item reaches the OnWheelChangedListeners.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int CENTER_TEXT_COLOR = 0xFF333333;
    private static final int ITEMS_TEXT_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private boolean chinese;
    private String label;
    private int labelOffset;
    /**
     * Pixels dragged past the current item. scrollBy keeps it below one item height, and it is
     * zeroed on release, on a fling and on an adapter change.
     */
    private float scrollOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        itemsPaint.setTextSize(18 * density);
        itemsPaint.setColor(ITEMS_TEXT_COLOR);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(20 * density);
        centerPaint.setColor(CENTER_TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        labelOffset = (int) (6 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets the detector go on to report scrolls and flings.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so dragging up gives a
                // positive distance and moves to later items.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity in pixels per second divided by eight item heights. With 80-pixel
                // items, a fling up at 3200 turns the wheel forward 5 items; (int) drops any
                // fraction.
                int items = (int) (-velocityY / (getItemHeight() * 8));
                // The partial drag is dropped so the fling lands exactly on an item.
                scrollOffset = 0;
                setCurrentItem(currentItem + items);
                return true;
            }
        });
    }

    protected void setTextSizes(float itemsSize, float centerSize) {
        itemsPaint.setTextSize(itemsSize);
        centerPaint.setTextSize(centerSize);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Keeps the current index, moved inside the new range if it falls out of it. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Moving the index fires the listeners; an empty adapter leaves the index as it was.
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and stop at the ends otherwise.
     * animated: accepted for callers; the wheel moves at once.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negatives in range: index -1 on 12 items becomes 11.
            index = ((index % count) + count) % count;
        } else {
            // Clamped to the ends: -3 becomes 0, and 20 on 12 items becomes 11.
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so a listener may add listeners during the call.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The values are Chinese text, which is sized wider than digits. */
    public void setChinese(boolean chinese) {
        this.chinese = chinese;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** The gap between the current value and its label, in pixels. */
    public void setLABEL_OFFSET(int labelOffset) {
        this.labelOffset = labelOffset;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        // Twice the centre text size: 20sp at scale 2 is 40 pixels, so rows are 80 pixels tall.
        return (int) (centerPaint.getTextSize() * 2);
    }

    /** Turns the wheel by a dragged distance (positive: towards later items). */
    void scrollBy(float distance) {
        scrollOffset += distance;
        int itemHeight = getItemHeight();
        // Each whole item height of offset moves one item and keeps the remainder: with 80-pixel
        // items, an offset of 170 moves two items and leaves 10.
        while (Math.abs(scrollOffset) >= itemHeight) {
            int step = scrollOffset > 0 ? 1 : -1;
            int before = currentItem;
            setCurrentItem(currentItem + step);
            // At the end of a non-cyclic wheel, or with no items, the index cannot move. Dropping
            // the offset ends the loop and stops the wheel drifting past the edge.
            if (before == currentItem) {
                scrollOffset = 0;
                break;
            }
            scrollOffset -= step * itemHeight;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere when the wheel is disabled or has no
        // adapter.
        if (!isEnabled() || adapter == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Rounds the leftover drag: with 80-pixel items, 45 pixels moves one item and 35
            // pixels springs back.
            if (Math.abs(scrollOffset) > getItemHeight() / 2f) {
                int step = scrollOffset > 0 ? 1 : -1;
                scrollOffset = 0;
                setCurrentItem(currentItem + step);
            }
            scrollOffset = 0;
            invalidate();
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking the gesture while the finger is down or moving,
            // and releases it on up or cancel.
            getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four characters are assumed before an adapter is set.
        int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 1);
        // One reference character per value character plus two spare, so a two-digit adapter is
        // four digit widths wide.
        int width = (int) (centerPaint.measureText(chinese ? "中" : "0") * (maxLength + 2));
        if (label != null) {
            width += (int) centerPaint.measureText(label) + labelOffset;
        }
        // Five visible items at 80 pixels need 400 pixels, before padding.
        int height = getItemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int count = adapter.getItemsCount();
        // One extra row beyond each half, so rows sliding in during a drag are drawn: 5 visible
        // items draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? centerPaint : itemsPaint;
            // Subtracting the mean of descent and ascent centres the text on the row's midline.
            float y = centerY + i * itemHeight - scrollOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, y, paint);
            if (i == 0 && label != null) {
                float textRight = centerX + paint.measureText(text) / 2 + labelOffset;
                // itemsPaint is shared with the other rows, so its centre alignment is restored
                // after the label is drawn.
                itemsPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, textRight, y, itemsPaint);
                itemsPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
        // The two lines frame the centre row, half an item above and below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}

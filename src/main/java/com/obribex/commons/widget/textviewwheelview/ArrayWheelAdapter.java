/*
 * Wraps an array for a WheelView and measures the longest item text once, when the adapter is
 * built.
 */
package com.obribex.commons.widget.textviewwheelview;

/** The items of an array, shown by their toString. */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;
    private int maximumLength;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
        // Null items are skipped. The length is fixed here, so later edits to the array are not
        // counted unless setMaximumLength is called.
        for (T item : items) {
            if (item != null) {
                maximumLength = Math.max(maximumLength, item.toString().length());
            }
        }
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes and null items give null, and WheelView skips null items when
        // drawing.
        if (index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }
}

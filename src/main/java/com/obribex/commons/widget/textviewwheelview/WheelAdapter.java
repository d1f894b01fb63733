package com.obribex.commons.widget.textviewwheelview;

/** The values a WheelView turns through. */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /** The length of the longest value, in characters (sizes the wheel). */
    int getMaximumLength();
}

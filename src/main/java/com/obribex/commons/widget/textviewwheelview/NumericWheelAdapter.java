/*
 * Maps index i to the number minValue + i: formatted with the given format if there is one, else
 * as two digits in time mode, else as a plain number.
 */
package com.obribex.commons.widget.textviewwheelview;

import java.util.Locale;

/**
 * The whole numbers from minValue to maxValue. Shown two-digit ("05") for times by default;
 * setTime(false) shows them plain, as does a format given to the constructor ("%s").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private boolean time = true;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        if (format != null) {
            // A given format takes precedence over the time flag.
            return String.format(Locale.getDefault(), format, value);
        }
        // Index 5 from minValue 0 gives "05" in time mode and "5" otherwise.
        return time ? String.format(Locale.getDefault(), "%02d", value) : String.valueOf(value);
    }

    @Override
    public int getMaximumLength() {
        // minValue -5 and maxValue 9 give 2, from "-5"; the time flag is applied here even when a
        // format is set.
        int length = Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
        return time ? Math.max(length, 2) : length;
    }
}

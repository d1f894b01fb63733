/*
 * Feeds a list of strings to a wheel picker widget, reporting its size, the item at an index and
 * the longest text length. That length is computed once in the constructor, so later changes to
 * the list do not update it.
 */
package com.obribex.child.ui.adapter;

import android.text.TextUtils;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

public class NormalStringWheelAdapter implements WheelAdapter {

    private List<String> mValues;
    private WheelChangeListener mWheelChangeListener;
    private int mTextLen = 1;

    public NormalStringWheelAdapter(List<String> values) {
        this.mValues = values;
        mTextLen = checkValueLen(mValues);
    }

    @Override
    public int getItemsCount() {
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public String getItem(int index) {
        return mValues.get(index);
    }

    @Override
    public int getMaximumLength() {
        return mTextLen;
    }

    public interface WheelChangeListener {
        void onConfirm(String value, Object data);
    }

    /**
     * Lengths start at 1 and skip null or empty strings, so a null or empty list still yields 1;
     * for "ab", "" and "xyz" the result is 3.
     */
    private int checkValueLen(List<String> values) {
        int maxLen = 1;
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    maxLen = Math.max(maxLen, value.length());
                }
            }
        }
        return maxLen;
    }
}

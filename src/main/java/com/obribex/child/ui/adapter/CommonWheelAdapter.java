/*
 * Feeds a list of objects to a wheel widget as strings. getItem and the width estimate both go
 * through getDisplayStr, so a subclass that overrides it changes both the text and the measured
 * width. The Chinese flag doubles that width.
 */
package com.obribex.child.ui.adapter;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

public abstract class CommonWheelAdapter<T> implements WheelAdapter {

    /**
     * Stored by reference. While it is null, the wheel reports zero items.
     */
    private List<T> mAdapterObj;
    private boolean mIsChinese = false;

    @Override
    public int getItemsCount() {
        return mAdapterObj == null ? 0 : mAdapterObj.size();
    }

    @Override
    public String getItem(int index) {
        return getDisplayStr(index);
    }

    @Override
    public int getMaximumLength() {
        return calculateDisplayStrLen(mAdapterObj);
    }

    public void setAdapterObj(List<T> obj) {
        mAdapterObj = obj;
    }

    public void setChineseType(boolean type) {
        mIsChinese = type;
    }

    /**
     * Returns null instead of throwing for a null list or any out-of-range index.
     */
    public T getObj(int position) {
        if (mAdapterObj != null && mAdapterObj.size() > position && position >= 0) {
            return mAdapterObj.get(position);
        }
        return null;
    }

    private int calculateDisplayStrLen(List<T> list) {
        // The result is at least 1, even for an empty list. A null list returns 1 without
        // doubling. Otherwise the longest display string is measured and doubled in Chinese mode;
        // for example, a longest entry of 3 characters gives 6.
        int maxLen = 1;
        int len;
        int max;
        if (list != null) {
            max = 0;
            while (max < list.size()) {
                len = getDisplayStr(max).length();
                maxLen = Math.max(len, maxLen);
                max++;
            }
            if (mIsChinese) {
                maxLen *= 2;
            }
        }
        return maxLen;
    }

    /**
     * Replace if needed .
     */
    public String getDisplayStr(int position) {
        // A missing object displays as "", which counts as length 0 in the width estimate.
        T obj = getObj(position);
        return obj == null ? "" : obj.toString();
    }

}

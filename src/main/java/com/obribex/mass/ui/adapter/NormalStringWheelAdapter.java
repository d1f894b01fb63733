/*
 * Supplies a wheel widget with strings from a list and reports the longest entry's character
 * count, computed once in the constructor so the wheel can size itself.
 */
package com.obribex.mass.ui.adapter;

import android.text.TextUtils;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

public class NormalStringWheelAdapter implements WheelAdapter {

    private List<String> items;

    private int maxLength;
    private WheelChangeListener listener;

    public NormalStringWheelAdapter(List<String> items) {
        // Seeds a floor of 1 before the scan, so a null list, or one holding only empty strings,
        // still reports a maximum length of 1.
        maxLength = 1;
        this.items = items;
        maxLength = computeMaxLength(this.items);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
            return items.get(index);
    }

    @Override
    public int getMaximumLength() {
        return maxLength;
    }

    /** 计算最长字符数 */
    private int computeMaxLength(List<String> list) {

        if (list == null) {
            return maxLength;
        }

        for (String content : list) {
            // Empty or null entries are skipped; for example ["ab", "", "hello"] raises the
            // running maximum from 1 to 2 and then to 5.
            maxLength = TextUtils.isEmpty(content) ? maxLength :
                    Math.max(maxLength, content.length());
        }

        return maxLength;
    }

    public interface WheelChangeListener{
        void onChanged(String wheelValue, Object userTag);
    }
}

/*
 * Supplies a wheel widget with one string per item of a typed list, taken from the item's
 * toString(), where a missing or out-of-range item reads as an empty string. The reported maximum
 * length is the longest of these strings, doubled when doubleLength is set.
 */
package com.obribex.mass.ui.adapter;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

public abstract class CommonWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    private boolean doubleLength = false;


    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {

        return getItemText(index);
    }

    @Override
    public int getMaximumLength() {

        return measureMaxLength(items);
    }

    public void setItems(List<T> items) {

        this.items = items;
    }


    public void setDoubleLength(boolean doubleLength) {

        this.doubleLength = doubleLength;
    }


    public T getItemAt(int index) {

        return items != null && items.size() > index && index >=0 ? items.get(index) : null;
    }

    /**
     * Starts at 1, so a null list still yields a nonzero width. For items "a" and "abc" it returns
     * 3, or 6 with doubleLength set.
     */
    private int measureMaxLength(List<T> arrayList) {

        int result = 1;

        if (arrayList != null) {
            int i = 0;
            for (i = 0; i < arrayList.size(); i++){

                result = Math.max(getItemText(i).length(), result);
            }

            if (doubleLength){

                result = result * 2;
            }
        }

        return result;
    }

    public String getItemText(int position){

        T item = getItemAt(position);

        return item == null ? "" : item.toString();
    }

}

/*
 * Generic callback that receives the wheel picker's selected values as a list.
 */
package com.obribex.mass.ui.listener;

import java.util.List;

public interface OnWheelViewClickListener<T> {
    public void onWheelViewClick(List<T> selectedValues);
}

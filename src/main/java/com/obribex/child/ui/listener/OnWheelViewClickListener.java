package com.obribex.child.ui.listener;

import java.util.List;

/**
 * Generic callback that hands implementers a List of T through onClickConfirm.
 */
public interface OnWheelViewClickListener<T> {
    void onClickConfirm(List<T> dataType);
}

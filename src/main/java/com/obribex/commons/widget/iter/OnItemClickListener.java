package com.obribex.commons.widget.iter;

import android.view.View;

/** A click on a list row, by the row's view and position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

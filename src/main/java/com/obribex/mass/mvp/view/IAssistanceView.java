/*
 * Lets a presenter reach the screen's RecyclerView and pull-to-refresh layout directly.
 */
package com.obribex.mass.mvp.view;

import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface IAssistanceView extends IBaseView {
    RecyclerView getRecyclerView();
    PtrClassicFrameLayout getRefreshLayout();
}

/*
 * Fills SessionFragment's mRecyclerView and ptrFrameLayout from the inflated layout by view id,
 * failing with the field name in the message if either view is missing. unbind sets both fields
 * back to null.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class SessionFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.SessionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview_session_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview_session_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView, so the fragment holds no views once its
   * view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
  }
}

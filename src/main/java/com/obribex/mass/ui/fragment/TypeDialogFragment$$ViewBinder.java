/*
 * Looks up the required recycler view by id in the inflated layout and stores it in
 * TypeDialogFragment's field, and unbind clears the field again. bind throws if the id is missing.
 */
package com.obribex.mass.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class TypeDialogFragment$$ViewBinder<T extends TypeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}

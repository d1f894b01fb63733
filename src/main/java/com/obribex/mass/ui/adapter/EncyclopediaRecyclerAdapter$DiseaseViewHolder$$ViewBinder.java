/*
 * Looks up the disease_tv view in the given source and stores it in the target holder's mDiseasaTv
 * field, failing when the view is missing. unbind clears the field so the view is no longer
 * referenced.
 */
package com.obribex.mass.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class EncyclopediaRecyclerAdapter$DiseaseViewHolder$$ViewBinder<T extends EncyclopediaRecyclerAdapter.DiseaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disease_tv, "field 'mDiseasaTv'");
    target.mDiseasaTv = (TextView) finder.castView(view, R.id.disease_tv, "field 'mDiseasaTv'");
  }

  @Override public void unbind(T target) {
    target.mDiseasaTv = null;
  }
}

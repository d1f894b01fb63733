/*
 * Generated ButterKnife binder for MyPropertyEBBFragment. bind looks up four views in the inflated
 * source by id, casts each one to its field type and stores it on the fragment, and connects two
 * of them to the fragment's click handlers. unbind clears the same four fields so the fragment no
 * longer holds views after its view is destroyed.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomMineViewBottom;
import com.obribex.mass.R;

public class MyPropertyEBBFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.MyPropertyEBBFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView32, "field 'textView32'");
    target.textView32 = finder.<TextView>castView(view, R.id.textView32, "field 'textView32'");
    view = finder.findRequiredView(source, R.id.textView35, "field 'textView35'");
    target.textView35 = finder.<TextView>castView(view, R.id.textView35, "field 'textView35'");
    // The description names both the field and the handler, so ButterKnife's error for a missing
    // ebb_get view mentions both.
    view = finder.findRequiredView(source, R.id.ebb_get, "field 'ebbGet' and method 'onClickGetEbb'");
    target.ebbGet = finder.<CustomMineView>castView(view, R.id.ebb_get, "field 'ebbGet'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetEbb(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ebb_details, "field 'ebbDetails' and method 'onClickDetails'");
    target.ebbDetails = finder.<CustomMineViewBottom>castView(view, R.id.ebb_details, "field 'ebbDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetails(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.textView32 = null;
    target.textView35 = null;
    target.ebbGet = null;
    target.ebbDetails = null;
  }
}

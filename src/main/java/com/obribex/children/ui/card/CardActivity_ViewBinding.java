/*
 * Finds each annotated view of CardActivity by id in a source view, the window's decor view by
 * default, and assigns it to the matching field; unbind clears those fields and works only once.
 */
package com.obribex.children.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // With no explicit source, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at once, and the
    // message names the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, com.photoselector.R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
    target.titleBarRight = null;
    target.submitBtn = null;
  }
}

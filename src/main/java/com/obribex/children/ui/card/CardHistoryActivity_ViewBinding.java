/*
 * Finds each of the activity's bound views in a layout and stores it in the matching field. unbind
 * sets all of them back to null. The one-argument constructor searches the window's decor view.
 * Every lookup is required, and each passes the field's name for use in the error.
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

public class CardHistoryActivity_ViewBinding implements Unbinder {
  private CardHistoryActivity target;

  @UiThread
  public CardHistoryActivity_ViewBinding(CardHistoryActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardHistoryActivity_ViewBinding(CardHistoryActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, com.photoselector.R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHistoryActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a later call fails even if clearing a view throws.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
    target.titleBarRight = null;
  }
}

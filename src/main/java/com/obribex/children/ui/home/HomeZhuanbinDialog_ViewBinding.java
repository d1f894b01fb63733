/*
 * Wires seven views of the dialog (a title, three value buttons, an image label, a card container
 * and a text label) from a view tree into the dialog's fields, and nulls them on unbind. The
 * one-argument constructor searches the dialog window's decor view. Unbind may run once only.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.mingle.headsUp.R;

public class HomeZhuanbinDialog_ViewBinding implements Unbinder {
  private HomeZhuanbinDialog target;

  @UiThread
  public HomeZhuanbinDialog_ViewBinding(HomeZhuanbinDialog target) {
    // The decor view covers the whole window, so the dialog's content layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeZhuanbinDialog_ViewBinding(HomeZhuanbinDialog target, View source) {
    this.target = target;

    // tv_title, card_layout and cancle_tv resolve through com.mingle.headsUp.R, while the bt_value
    // ids use com.obribex.mass.R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CommonShapeTextView.class);
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.mBtValue1 = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.bt_value1, "field 'mBtValue1'", CommonShapeTextView.class);
    target.mBtValue1Image = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.bt_value1_image, "field 'mBtValue1Image'", TextView.class);
    target.mBtValue2 = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.bt_value2, "field 'mBtValue2'", CommonShapeTextView.class);
    target.mBtValue3 = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.bt_value3, "field 'mBtValue3'", CommonShapeTextView.class);
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardLayout'", LinearLayout.class);
    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'mCancleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZhuanbinDialog target = this.target;
    // Because target is nulled just below, a second unbind always reaches this throw instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the dialog object itself may
    // still be held.
    target.mTvTitle = null;
    target.mBtValue1 = null;
    target.mBtValue1Image = null;
    target.mBtValue2 = null;
    target.mBtValue3 = null;
    target.mCardLayout = null;
    target.mCancleTv = null;
  }
}

/*
 * Looks up eleven views by id inside a source view and stores each one, cast to its expected
 * class, into a field of a NewHomeFragment. unbind sets the same eleven fields back to null. Each
 * instance can be unbound only once, because the first call clears the stored target and a second
 * call then throws.
 */
package com.obribex.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.SwipeEBRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been cleared.
   */
  private NewHomeFragment target;

  /**
   * Must be called on the UI thread with the fragment's inflated root view. A missing id or a view
   * of the wrong class fails here.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view is
    // not the given class. The quoted text names the field in that exception message.
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.layout_shaoyishao, "field 'scanLl'", LinearLayout.class);
    target.searchSignal = Utils.findRequiredViewAsType(source, R.id.search_signal, "field 'searchSignal'", ImageView.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeEBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.layoutMsgBadger = Utils.findRequiredViewAsType(source, R.id.layout_msg_badger, "field 'layoutMsgBadger'", TextView.class);
    target.messageRl = Utils.findRequiredViewAsType(source, R.id.layout_xiaoxi, "field 'messageRl'", RelativeLayout.class);
    target.mInquiryIv = Utils.findRequiredViewAsType(source, R.id.inquiry_iv, "field 'mInquiryIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // Reading the field into a local and nulling it before the other steps makes a repeated call
    // fail fast here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLl = null;
    target.searchSignal = null;
    target.textView25 = null;
    target.jump = null;
    target.layoutSearch = null;
    target.linearLayout = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.layoutMsgBadger = null;
    target.messageRl = null;
    target.mInquiryIv = null;
  }
}

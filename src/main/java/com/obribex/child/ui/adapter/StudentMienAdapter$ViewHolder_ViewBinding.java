/*
 * Binds the eight view fields of the adapter's row holder by finding each id in the inflated row
 * view and casting it to the expected widget type. On unbind it clears the same fields. Each
 * lookup fails with an error that names the field if the layout lacks that id or holds a different
 * widget type.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ExpandTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class StudentMienAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the holder. It is set to null on the first unbind.
   */
  private StudentMienAdapter.ViewHolder target;

  @UiThread
  public StudentMienAdapter$ViewHolder_ViewBinding(StudentMienAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in the constructor, so every field is filled before the holder is bound to
    // any row.
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_mine_time = Utils.findRequiredViewAsType(source, R.id.tv_mine_time, "field 'tv_mine_time'", TextView.class);
    target.tv_expand_desc = Utils.findRequiredViewAsType(source, R.id.tv_expand_desc, "field 'tv_expand_desc'", ExpandTextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.rv_mine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rv_mine'", RecyclerView.class);
    target.sdf_coach_avatar = Utils.findRequiredViewAsType(source, R.id.sdf_coach_avatar, "field 'sdf_coach_avatar'", SimpleDraweeView.class);
    target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tv_coach_name'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StudentMienAdapter.ViewHolder target = this.target;
    // Unbind works only once. The first call nulls the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which makes the method fail fast if it
    // is called again.
    this.target = null;

    target.tv_course_title = null;
    target.tv_mine_time = null;
    target.tv_expand_desc = null;
    target.tv_expand = null;
    target.rv_mine = null;
    target.sdf_coach_avatar = null;
    target.tv_coach_name = null;
    target.tv_contact = null;
  }
}

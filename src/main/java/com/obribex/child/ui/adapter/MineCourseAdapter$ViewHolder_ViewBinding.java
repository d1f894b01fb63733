/*
 * Binds a MineCourseAdapter.ViewHolder to one inflated course row. The constructor finds six views
 * by id in the source view and stores them in the holder's fields. unbind sets those fields back
 * to null and also clears the stored target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineCourseAdapter.ViewHolder target;

  @UiThread
  public MineCourseAdapter$ViewHolder_ViewBinding(MineCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType reports an error naming the quoted field when the id is missing from
    // source or the view has another type.
    target.mCourseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'mCourseImg'", SimpleDraweeView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'mCourseAddress'", TextView.class);
    target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'mCourseTime'", TextView.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    // line is fetched as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseImg = null;
    target.mCourseTitle = null;
    target.mCourseAddress = null;
    target.mCourseTime = null;
    target.mTvOption = null;
    target.line = null;
  }
}

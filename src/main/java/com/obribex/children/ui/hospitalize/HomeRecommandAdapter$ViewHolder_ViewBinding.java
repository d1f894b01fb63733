/*
 * Resolves one recycler item's views into the holder's fields when the holder is built, and
 * releases them on unbind.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

/**
 * Fills the four ViewHolder fields from the item root. The avatar id comes from
 * com.mingle.headsUp.R and the others from com.obribex.mass.R, and all must exist in
 * item_unregister_doctor.
 */
public class HomeRecommandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommandAdapter.ViewHolder holder;

  @UiThread
  public HomeRecommandAdapter$ViewHolder_ViewBinding(HomeRecommandAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested type;
    // the quoted field name only feeds that error message.
    holder.mHeaderView = Utils.findRequiredViewAsType(source, R.id.doctor_header_iv, "field 'mHeaderView'", SimpleDraweeView.class);
    holder.mDoctorName = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_doctor_name, "field 'mDoctorName'", TextView.class);
    holder.mTvDepartment = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    holder.mTvAttention = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_attention, "field 'mTvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommandAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws rather than clearing twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling the fields after dropping the holder reference means the holder no longer keeps the
    // item views reachable.
    holder.mHeaderView = null;
    holder.mDoctorName = null;
    holder.mTvDepartment = null;
    holder.mTvAttention = null;
  }
}

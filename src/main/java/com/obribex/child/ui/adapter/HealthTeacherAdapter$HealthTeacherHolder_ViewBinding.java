/*
 * Fills the teacher row holder's avatar, three text fields, friend marker and divider from views
 * found in the row, and empties those fields on unbind. Binding happens once in the constructor; a
 * second unbind call throws because the first one clears the target reference.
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

/**
 * @FileName:com.obribex.child.ui.adapter.HealthTeacherAdapter$HealthTeacherHolder_ViewBinding
 */
public class HealthTeacherAdapter$HealthTeacherHolder_ViewBinding implements Unbinder {
    private HealthTeacherAdapter.HealthTeacherHolder target;

    @UiThread
    public HealthTeacherAdapter$HealthTeacherHolder_ViewBinding(HealthTeacherAdapter.HealthTeacherHolder target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field description if the id is missing or
        // the view is not of the requested class, so a row layout lacking any of these ids fails
        // as soon as the holder is created.
        target.mHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.imecan_header_iv, "field 'mHeaderAvatar'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_imecan_name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.tv_imecan_department, "field 'department'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.tv_imecan_label, "field 'label'", TextView.class);
        target.mImecanFriend = Utils.findRequiredViewAsType(source, R.id.tv_imecan_friend, "field 'mImecanFriend'", TextView.class);
        // The divider is typed only as View, so no class check applies to it.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthTeacherAdapter.HealthTeacherHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderAvatar = null;
        target.name = null;
        target.department = null;
        target.label = null;
        target.mImecanFriend = null;
        target.bottom_line = null;
    }
}

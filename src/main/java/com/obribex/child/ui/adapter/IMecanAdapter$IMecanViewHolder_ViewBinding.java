/*
 * Binds the six views of IMecanAdapter.IMecanViewHolder by resource id from the inflated item
 * view, and clears those references again in unbind.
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

public class IMecanAdapter$IMecanViewHolder_ViewBinding implements Unbinder {
    private IMecanAdapter.IMecanViewHolder target;

    @UiThread
    public IMecanAdapter$IMecanViewHolder_ViewBinding(IMecanAdapter.IMecanViewHolder target, View source) {
        this.target = target;

        target.mHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.imecan_header_iv, "field 'mHeaderAvatar'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_imecan_name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.tv_imecan_department, "field 'department'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.tv_imecan_label, "field 'label'", TextView.class);
        target.mImecanFriend = Utils.findRequiredViewAsType(source, R.id.tv_imecan_friend, "field 'mImecanFriend'", TextView.class);
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding is allowed once: target is cleared first, so a second call throws
        // IllegalStateException, and the view fields are nulled so the holder stops referencing
        // them.
        IMecanAdapter.IMecanViewHolder target = this.target;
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

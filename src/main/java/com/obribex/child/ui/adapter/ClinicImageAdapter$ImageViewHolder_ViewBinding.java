/*
 * Binds the clinic image holder's SimpleDraweeView from its layout and clears that reference on
 * unbind. The constructor fails when the view is missing or of the wrong type. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClinicImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private ClinicImageAdapter.ImageViewHolder target;

    @UiThread
    public ClinicImageAdapter$ImageViewHolder_ViewBinding(ClinicImageAdapter.ImageViewHolder target, View source) {
        this.target = target;

        target.mSdvClinicImage = Utils.findRequiredViewAsType(source, R.id.sdv_clinic_image, "field 'mSdvClinicImage'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicImageAdapter.ImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the view field, which makes any later unbind call hit the
        // already-cleared check.
        this.target = null;

        target.mSdvClinicImage = null;
    }
}

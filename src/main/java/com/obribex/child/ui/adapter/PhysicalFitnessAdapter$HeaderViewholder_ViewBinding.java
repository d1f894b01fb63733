/*
 * Wires the six views of a PhysicalFitnessAdapter header row to the holder's fields, which is what
 * ButterKnife.bind(this, itemView) in HeaderViewholder sets up. Each lookup is required: a missing
 * id or a view of another type throws at construction, and the message names the field. unbind
 * clears the fields and the held target, so it can run only once.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.growthrecord.InstrumentPanelView;

public class PhysicalFitnessAdapter$HeaderViewholder_ViewBinding implements Unbinder {
    private PhysicalFitnessAdapter.HeaderViewholder target;

    @UiThread
    public PhysicalFitnessAdapter$HeaderViewholder_ViewBinding(PhysicalFitnessAdapter.HeaderViewholder target, View source) {
        this.target = target;

        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.instrument_view = Utils.findRequiredViewAsType(source, R.id.instrument_view, "field 'instrument_view'", InstrumentPanelView.class);
        target.tv_top_text = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tv_top_text'", TextView.class);
        target.tv_bottom_text = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhysicalFitnessAdapter.HeaderViewholder target = this.target;
        // A second unbind finds target already null and throws, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later call sees it gone and fails at the
        // check above.
        this.target = null;

        target.rl_root = null;
        target.instrument_view = null;
        target.tv_top_text = null;
        target.tv_bottom_text = null;
        target.tv_desc = null;
        target.iv_back = null;
    }
}

package com.obribex.child.ui.activity.imecanperiod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the list screen's views by id: the recycler view, the pull frame, the empty view, the
 * header background, the title and the back button are looked up in the given root view. Taps on
 * the back button go to the activity's click method. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls every bound field and removes the listener, and
 * throws if the bindings were already cleared.
 */
public class PeriodListActivity_ViewBinding implements Unbinder {
    private PeriodListActivity target;
    /**
     * Kept only so unbind can detach the back button's click listener.
     */
    private View view2131755554;

    @UiThread
    public PeriodListActivity_ViewBinding(PeriodListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PeriodListActivity_ViewBinding(final PeriodListActivity target, View source) {
        this.target = target;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        // top_bg_view is declared as a plain View, so no cast is needed, unlike the other fields.
        target.top_bg_view = Utils.findRequiredView(source, R.id.top_bg_view, "field 'top_bg_view'");
        target.tv_period_title = Utils.findRequiredViewAsType(source, R.id.tv_period_title, "field 'tv_period_title'", TextView.class);
        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
        target.iv_back = Utils.castView(backView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.view2131755554 = backView;
        // Debouncing drops repeated taps that come too close together, and each accepted tap calls
        // click, which finishes the activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so any later unbind call takes the throwing branch.
            this.target = null;
            target.rv_list = null;
            target.mPtrLayout = null;
            target.ll_empty = null;
            target.top_bg_view = null;
            target.tv_period_title = null;
            target.iv_back = null;
            this.view2131755554.setOnClickListener(null);
            this.view2131755554 = null;
        }
    }
}

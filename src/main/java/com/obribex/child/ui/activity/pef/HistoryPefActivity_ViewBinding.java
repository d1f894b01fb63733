/*
 * Connects HistoryPefActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * puts debouncing click listeners on the date row and the submit button, which forward to
 * onClickDateLl and onClickSubmitBtn. unbind clears the fields, removes both listeners, and
 * refuses to run twice. The one-argument constructor searches the window's decor view, so the
 * content view must already be set, as onCreate does before ButterKnife.bind.
 */
package com.obribex.child.ui.activity.pef;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.flow.RippleRelativeLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HistoryPefActivity_ViewBinding implements Unbinder {
    private HistoryPefActivity target;

    /**
     * Only the two clickable views are kept, so that unbind can remove their listeners.
     */
    private View view2131756128;
    private View view2131755222;

    @UiThread
    public HistoryPefActivity_ViewBinding(HistoryPefActivity target) {
        // Uses the decor view as the root, so every id below must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryPefActivity_ViewBinding(final HistoryPefActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        // findRequiredView fails when the id is absent. The quoted text names the field and method
        // for its error message.
        view2131756128 = Utils.findRequiredView(source, R.id.date_ll, "field 'mDateLl' and method 'onClickDateLl'");
        target.mDateLl = Utils.castView(view2131756128, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
        // The debouncing listener ignores repeat taps until it re-enables itself on the main
        // thread, so a double tap does not open the date picker twice.
        view2131756128.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDateLl(clickedView);
            }
        });
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mCalendarToolLl = Utils.findRequiredViewAsType(source, R.id.calendar_tool_ll, "field 'mCalendarToolLl'", LinearLayout.class);
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        // Same pattern for the submit button: one lookup fills the field and gets the click
        // listener that calls onClickSubmitBtn.
        view2131755222 = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClickSubmitBtn'");
        target.submitBtn = Utils.castView(view2131755222, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2131755222.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSubmitBtn(clickedView);
            }
        });
        target.rippleRrl = Utils.findRequiredViewAsType(source, R.id.ripple_rrl, "field 'rippleRrl'", RippleRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryPefActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mDateLl = null;
        target.mArrowIv = null;
        target.mDateTv = null;
        target.mCalendarToolLl = null;
        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.submitBtn = null;
        target.rippleRrl = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        view2131756128.setOnClickListener(null);
        view2131756128 = null;
        view2131755222.setOnClickListener(null);
        view2131755222 = null;
    }
}

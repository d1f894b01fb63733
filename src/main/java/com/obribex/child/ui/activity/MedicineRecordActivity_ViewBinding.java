/*
 * Binds a MedicineRecordActivity's view fields to views found under a source view, and releases
 * them again. The constructor looks up each required view by id and casts it to the field's type.
 * It also gives the notify toggle button a click listener that forwards to the activity. unbind
 * nulls every bound field and detaches that listener. A binding can be cleared only once; a second
 * unbind throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.SwipeEBRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MedicineRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MedicineRecordActivity target;

    /**
     * Keeps the toggle button so unbind can remove the click listener set on it.
     */
    private View view2131755996;

    @UiThread
    public MedicineRecordActivity_ViewBinding(MedicineRecordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineRecordActivity_ViewBinding(final MedicineRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb' and method 'onMedicinePlanNoticeCheckedChanged'");
        target.mMedicationPlanNotifyTgb = Utils.castView(view, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb'", ToggleButton.class);
        view2131755996 = view;
        // The activity learns of toggle changes through this debounced click callback, not through
        // a checked-change listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMedicinePlanNoticeCheckedChanged(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeEBRecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.mMedicineNotifyRl = Utils.findRequiredViewAsType(source, R.id.medicine_notify_rl, "field 'mMedicineNotifyRl'", RelativeLayout.class);
        target.mIntroduceIv = Utils.findRequiredViewAsType(source, R.id.introduce_iv, "field 'mIntroduceIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineRecordActivity target = this.target;
        // Guards against a second unbind on a binding that has already released its target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mMedicationPlanNotifyTgb = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mMedicineNotifyRl = null;
        target.mIntroduceIv = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view reference.
        view2131755996.setOnClickListener(null);
        view2131755996 = null;
    }
}

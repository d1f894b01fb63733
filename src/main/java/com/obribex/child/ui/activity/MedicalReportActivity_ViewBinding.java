/*
 * Wires the activity's layout views and click handlers. The constructor looks up each bound view
 * by id in the given root and stores it on the activity. It also attaches debounced click
 * listeners that forward to onSubmitClick or to the shared OnClick handler, which branches on the
 * clicked view's id. Views carrying listeners are kept here so unbind can detach them and clear
 * every reference, after which the binding cannot be used again.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ExpandableLayout;

public class MedicalReportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MedicalReportActivity target;

    /**
     * Views that received click listeners, held only so unbind can remove those listeners.
     */
    private View submitBtnView;
    private View rlTreatmentPlanView;
    private View rlEmergencyView;
    private View rlDailyManagementView;
    private View ivTreatmentView;
    private View ivEmergencyView;
    private View ivDailyManagementView;

    @UiThread
    public MedicalReportActivity_ViewBinding(MedicalReportActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalReportActivity_ViewBinding(final MedicalReportActivity target, View source) {
        this.target = target;

        // Each required lookup throws with a message naming the field when the id is absent or the
        // view has the wrong type. A layout change therefore fails here rather than as a later
        // null.
        target.dosageRecyclerView = Utils.findRequiredViewAsType(source, R.id.dosage_recyclerView, "field 'dosageRecyclerView'", RecyclerView.class);
        target.emergencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.emergency_recyclerView, "field 'emergencyRecyclerView'", RecyclerView.class);
        target.dailyManagementRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_management_recyclerView, "field 'dailyManagementRecyclerView'", RecyclerView.class);
        target.expandableTreatmentPlan = Utils.findRequiredViewAsType(source, R.id.expandable_treatmentPlan, "field 'expandableTreatmentPlan'", ExpandableLayout.class);
        target.expandableEmergencyProcessing = Utils.findRequiredViewAsType(source, R.id.expandable_emergencyProcessing, "field 'expandableEmergencyProcessing'", ExpandableLayout.class);
        target.expandableDailyManagement = Utils.findRequiredViewAsType(source, R.id.expandable_daily_management, "field 'expandableDailyManagement'", ExpandableLayout.class);
        target.checkTreatmentPlan = Utils.findRequiredViewAsType(source, R.id.check_treatment_plan, "field 'checkTreatmentPlan'", CheckBox.class);
        target.checkEmergency = Utils.findRequiredViewAsType(source, R.id.check_emergency, "field 'checkEmergency'", CheckBox.class);
        target.checkDailyManagement = Utils.findRequiredViewAsType(source, R.id.check_daily_management, "field 'checkDailyManagement'", CheckBox.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
        // One local is reused for each listener view; its value is copied into the matching field
        // before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
        submitBtnView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, which limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick(clickedView);
            }
        });
        // Header rows and help icons all forward to the same OnClick, which decides by view id.
        view = Utils.findRequiredView(source, R.id.rl_treatment_plan, "method 'OnClick'");
        rlTreatmentPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_emergency, "method 'OnClick'");
        rlEmergencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_daily_management, "method 'OnClick'");
        rlDailyManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_treatment, "method 'OnClick'");
        ivTreatmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emergency, "method 'OnClick'");
        ivEmergencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_daily_management, "method 'OnClick'");
        ivDailyManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields here, and the listeners below, leaves neither object
        // holding references into the other.
        target.dosageRecyclerView = null;
        target.emergencyRecyclerView = null;
        target.dailyManagementRecyclerView = null;
        target.expandableTreatmentPlan = null;
        target.expandableEmergencyProcessing = null;
        target.expandableDailyManagement = null;
        target.checkTreatmentPlan = null;
        target.checkEmergency = null;
        target.checkDailyManagement = null;
        target.txtTitle = null;
        target.txtTitleRight = null;

        // Removing each listener drops the closure that refers to the activity.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        rlTreatmentPlanView.setOnClickListener(null);
        rlTreatmentPlanView = null;
        rlEmergencyView.setOnClickListener(null);
        rlEmergencyView = null;
        rlDailyManagementView.setOnClickListener(null);
        rlDailyManagementView = null;
        ivTreatmentView.setOnClickListener(null);
        ivTreatmentView = null;
        ivEmergencyView.setOnClickListener(null);
        ivEmergencyView = null;
        ivDailyManagementView.setOnClickListener(null);
        ivDailyManagementView = null;
    }
}

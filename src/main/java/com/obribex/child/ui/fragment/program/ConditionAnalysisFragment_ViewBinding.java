/*
 * Connects ConditionAnalysisFragment to its inflated layout. The constructor looks up eight views
 * by id, stores them in the fragment's fields and routes taps on the treatment level text to
 * OnQuestionViewClick. unbind reverses this and may run only once per instance.
 */
package com.obribex.child.ui.fragment.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ConditionAnalysisFragment_ViewBinding implements Unbinder {
    private ConditionAnalysisFragment target;
    private View viewTreatmentLevelTv;

    @UiThread
    public ConditionAnalysisFragment_ViewBinding(ConditionAnalysisFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and it names the quoted field in the message.
        target.controlTv = Utils.findRequiredViewAsType(source, R.id.control_tv, "field 'controlTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.treatment_level_tv, "field 'treatmentLevelTv' and method 'OnQuestionViewClick'");
        target.treatmentLevelTv = Utils.castView(view, R.id.treatment_level_tv, "field 'treatmentLevelTv'", TextView.class);
        // Kept in its own field so unbind can still remove the click listener after the fragment's
        // fields are cleared.
        viewTreatmentLevelTv = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one and its
        // reset have run, so a quick double tap does not open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnQuestionViewClick(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvGoalControl = Utils.findRequiredViewAsType(source, R.id.tv_goal_control, "field 'tvGoalControl'", TextView.class);
        target.tvGoalTreatmentLevel = Utils.findRequiredViewAsType(source, R.id.tv_goal_treatment_level, "field 'tvGoalTreatmentLevel'", TextView.class);
        target.cardGoal = Utils.findRequiredViewAsType(source, R.id.card_goal, "field 'cardGoal'", CardView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionAnalysisFragment target = this.target;
        // A second call finds target already null and fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.controlTv = null;
        target.treatmentLevelTv = null;
        target.tvTips = null;
        target.tvAppointmentTime = null;
        target.tvGoalControl = null;
        target.tvGoalTreatmentLevel = null;
        target.cardGoal = null;
        target.tvAdvice = null;

        // Removing the listener drops the view's hold on the anonymous listener, which captures
        // target.
        viewTreatmentLevelTv.setOnClickListener(null);
        viewTreatmentLevelTv = null;
    }
}

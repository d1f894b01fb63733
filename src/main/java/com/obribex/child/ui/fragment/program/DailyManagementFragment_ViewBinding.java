/*
 * Attaches DailyManagementFragment to its inflated layout. The constructor fills six view fields
 * from source and sends taps on tv_question to onQuestionClick. unbind, allowed only once, clears
 * the fields and the listener.
 */
package com.obribex.child.ui.fragment.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class DailyManagementFragment_ViewBinding implements Unbinder {
    private DailyManagementFragment target;
    private View viewTvQuestion;

    @UiThread
    public DailyManagementFragment_ViewBinding(DailyManagementFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and it names the
        // field in the message.
        target.tvControlSummary = Utils.findRequiredViewAsType(source, R.id.tv_controlSummary, "field 'tvControlSummary'", TextView.class);
        target.tvExerciseSummary = Utils.findRequiredViewAsType(source, R.id.tv_exerciseSummary, "field 'tvExerciseSummary'", TextView.class);
        target.tvIncentiveSummary = Utils.findRequiredViewAsType(source, R.id.tv_incentiveSummary, "field 'tvIncentiveSummary'", TextView.class);
        target.tvOtherRiskFactorSummary = Utils.findRequiredViewAsType(source, R.id.tv_otherRiskFactorSummary, "field 'tvOtherRiskFactorSummary'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onQuestionClick'");
        target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        // Kept separately so unbind can still remove the click listener after tvQuestion is
        // nulled.
        viewTvQuestion = view;
        // A click that arrives before the previous one and its reset have run is dropped, so a
        // quick double tap opens a single popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuestionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyManagementFragment target = this.target;
        // A repeat call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvControlSummary = null;
        target.tvExerciseSummary = null;
        target.tvIncentiveSummary = null;
        target.tvOtherRiskFactorSummary = null;
        target.tvAdvice = null;
        target.tvQuestion = null;

        // Clearing the listener releases the view's hold on the anonymous listener, which captures
        // the fragment.
        viewTvQuestion.setOnClickListener(null);
        viewTvQuestion = null;
    }
}

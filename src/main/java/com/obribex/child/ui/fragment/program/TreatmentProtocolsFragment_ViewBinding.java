/*
 * Connects the fragment's view fields and its tv_question click handler to an inflated view, and
 * clears those connections in unbind. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing or has the wrong type. The fragment
 * must therefore be bound to a layout containing all six ids.
 */
package com.obribex.child.ui.fragment.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class TreatmentProtocolsFragment_ViewBinding implements Unbinder {
    private TreatmentProtocolsFragment target;
    /**
     * The clicked view is kept here so that unbind can remove its listener.
     */
    private View tvQuestionView;

    @UiThread
    public TreatmentProtocolsFragment_ViewBinding(final TreatmentProtocolsFragment target, View source) {
        this.target = target;

        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.dailyMedicineRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_medicine_recyclerView, "field 'dailyMedicineRecyclerView'", RecyclerView.class);
        target.strenuousExerciseRecyclerView = Utils.findRequiredViewAsType(source, R.id.strenuous_exercise_recyclerView, "field 'strenuousExerciseRecyclerView'", RecyclerView.class);
        target.afterColdRecyclerView = Utils.findRequiredViewAsType(source, R.id.after_cold_recyclerView, "field 'afterColdRecyclerView'", RecyclerView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClick'");
        tvQuestionView = view;
        // Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks before
        // calling onQuestionClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onQuestionClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TreatmentProtocolsFragment target = this.target;
        // unbind works only once; a second call throws. Afterwards the fragment's view fields are
        // null, so any later use of them fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips = null;
        target.dailyMedicineRecyclerView = null;
        target.strenuousExerciseRecyclerView = null;
        target.afterColdRecyclerView = null;
        target.tvAdvice = null;

        tvQuestionView.setOnClickListener(null);
        tvQuestionView = null;
    }
}

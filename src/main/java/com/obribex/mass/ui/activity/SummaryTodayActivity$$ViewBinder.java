/*
 * Wires SummaryTodayActivity's views. It looks up tv_value and arcProgressbar, casts them into the
 * target's fields, and attaches debouncing click listeners on tv_ok and tv_detail that call
 * okClick and detailClick. unbind clears only the two fields; the click listeners stay on their
 * views.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;
import com.obribex.child.ui.widget.ProgressbarCircle;

public class SummaryTodayActivity$$ViewBinder<T extends SummaryTodayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes the description string so a missing id can be reported against
        // the field or method that needed it.
        view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
        target.tv_value = (TextView) finder.castView(view, R.id.tv_value, "field 'tv_value'");
        view = (View) finder.findRequiredView(source, R.id.arcProgressbar, "field 'circleProgressbar'");
        target.circleProgressbar = (ProgressbarCircle) finder.castView(view, R.id.arcProgressbar, "field 'circleProgressbar'");
        // The tv_ok and tv_detail views are not stored on the target; they are only used to attach
        // listeners.
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'okClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_detail, "method 'detailClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detailClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_value = null;
        target.circleProgressbar = null;
    }
}

/*
 * Looks up the view with id tips in the given source through the finder, casts it and stores it on
 * the activity's field; unbind later drops that reference.
 */
package com.obribex.child.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

/**
 * Binds the required tips TextView. Unbind clears it.
 */
public class ToastDialogActivity$$ViewBinder<T extends ToastDialogActivity> implements ButterKnife.ViewBinder<T> {

    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only labels the error raised when source has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = (TextView) finder.castView(view, R.id.tips, "field 'tips'");
    }

    @Override public void unbind(T target) {
        target.tips = null;

    }
}

/*
 * Binds views for EBImgsViewActivity. The constructor looks up txtTitle and txtTitleRight in the
 * given root, by default the window's decor view. A missing view fails with a message naming the
 * field. A debouncing click listener on txtTitleRight forwards clicks to onRightBtnClick. unbind
 * clears both fields and that listener.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class EBImgsViewActivity_ViewBinding implements Unbinder {
    private EBImgsViewActivity target;

    private View view2131757758;

    @UiThread
    public EBImgsViewActivity_ViewBinding(EBImgsViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EBImgsViewActivity_ViewBinding(final EBImgsViewActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'onRightBtnClick'");
        target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
        // Kept so unbind can remove the click listener it set.
        view2131757758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRightBtnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EBImgsViewActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtTitleRight = null;

        view2131757758.setOnClickListener(null);
        view2131757758 = null;
    }
}

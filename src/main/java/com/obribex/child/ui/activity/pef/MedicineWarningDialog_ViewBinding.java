/*
 * Connects the dialog's cancel and submit views to its single onClick handler through debouncing
 * click listeners, looking the views up in the dialog window's decor view. No dialog fields are
 * filled; only the two views are kept so unbind can remove their listeners. setContentView must
 * run before binding, as the dialog's onCreate does.
 */
package com.obribex.child.ui.activity.pef;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MedicineWarningDialog_ViewBinding implements Unbinder {
    private MedicineWarningDialog target;

    private View view2131756600;
    private View view2131755222;

    @UiThread
    public MedicineWarningDialog_ViewBinding(MedicineWarningDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineWarningDialog_ViewBinding(final MedicineWarningDialog target, View source) {
        this.target = target;

        // Both views send clicks to the same onClick, which tells them apart by view id.
        view2131756600 = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view2131756600.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131755222 = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view2131755222.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineWarningDialog target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners lets the views drop their references to the dialog.
        view2131756600.setOnClickListener(null);
        view2131756600 = null;
        view2131755222.setOnClickListener(null);
        view2131755222 = null;
    }
}

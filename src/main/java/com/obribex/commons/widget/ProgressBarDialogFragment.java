/*
 * Keeps a single spinner dialog fragment in a static field reached through getInstance. Its show
 * does nothing while the fragment is added, and its dismiss does nothing without a fragment
 * manager.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.obribex.commons.R;

/** The one shared spinner dialog. */
public class ProgressBarDialogFragment extends DialogFragment {
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static ProgressBarDialogFragment instance;

    public static ProgressBarDialogFragment getInstance() {
        if (instance == null) {
            instance = new ProgressBarDialogFragment();
        }
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_submit_progress);
        return dialog;
    }

    /** Shows it unless it is shown already. */
    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        // A second show while the fragment is added is ignored instead of adding it again.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /** Closes it if it is shown. */
    @Override
    public void dismiss() {
        // A fragment that was never added has no manager, so dismiss then does nothing.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}

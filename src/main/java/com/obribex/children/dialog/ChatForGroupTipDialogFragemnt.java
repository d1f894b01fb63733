/*
 * Builds a transparent-styled dialog from an inflated tip layout, and a tap on its image view
 * dismisses it.
 */
package com.obribex.children.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.mingle.headsUp.R;

public class ChatForGroupTipDialogFragemnt extends DialogFragment {

    /**
     * Public no-argument constructor, which the fragment manager needs to re-create the fragment
     * after a configuration change.
     */
    public ChatForGroupTipDialogFragemnt() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so setContentView below gives the root its layout; the click
        // listener holds the final dialog reference to dismiss it.
        View rootView =  inflater.inflate(com.obribex.mass.R.layout.dialog_chatforgrouptip, null, false);
        rootView.findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        return dialog;
    }
}

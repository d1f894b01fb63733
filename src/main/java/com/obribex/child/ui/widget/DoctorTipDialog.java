package com.obribex.child.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain tip dialog in the given theme; its content view is set by whoever builds it
 * (see InitPEFTipDialog.createDialog).
 */
public class DoctorTipDialog extends Dialog {

    public DoctorTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

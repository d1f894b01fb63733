/*
 * Builds a centered tip dialog from the dialog_initpefnewtip layout with the transparent dialog
 * style. The static createDialog factory is the entry point, and the constructors only pass their
 * arguments to Dialog.
 */
package com.obribex.child.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.obribex.child.R;

public class InitPEFTipDialog extends Dialog {

    public InitPEFTipDialog(Context context) {
        super(context);
    }

    public InitPEFTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InitPEFTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The body is empty, so focus changes trigger nothing in this class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Returns a DoctorTipDialog, not this class, so callers get that type's behavior with this
     * layout as its content.
     */
    public static DoctorTipDialog createDialog(Context context){
        DoctorTipDialog mDialog  =new DoctorTipDialog(context, R.style.dialog_transparent);
        mDialog.setContentView(LayoutInflater.from(context)
                .inflate(R.layout.dialog_initpefnewtip,null));
        //精确定位
        Window dialogWindow = mDialog.getWindow();
        // Gravity is set on the window's current attribute object to center the dialog.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        return mDialog;
    }
}

/*
 * Builds the dialog only through createDialog, which sets a title-less layout, fills in the
 * message text and wires the two buttons. Each button's handler dismisses the dialog first and
 * then calls its own listener method.
 */
package com.obribex.child.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obribex.child.R;

/**
 * Asks the user to take the basic asthma assessment: "去评估" starts it, "暂不评估" declines. Either
 * closes the dialog before telling the listener.
 */
public class HomeFragemntActTipDialog extends Dialog {

    public interface OnClickListener {
        void onActClick();

        void onCancleClick();
    }

    /**
     * The constructor is private, so every instance comes from createDialog with its layout and
     * buttons already set up.
     */
    private HomeFragemntActTipDialog(Context context) {
        super(context);
    }

    public static HomeFragemntActTipDialog createDialog(Context context, String text, final OnClickListener listener) {
        final HomeFragemntActTipDialog dialog = new HomeFragemntActTipDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_home_act_tip);
        // The back key and outside touches cannot close the dialog, so the user leaves it through
        // one of the two buttons.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        dialog.findViewById(R.id.tv_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already gone when the
                // listener acts.
                dialog.dismiss();
                listener.onActClick();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancleClick();
            }
        });
        return dialog;
    }
}

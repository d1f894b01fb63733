/*
 * Every public factory funnels into show(), which fills the title and message of the shared
 * confirm layout. It wires the cancel-id button as the left button and the ok-id button as the
 * right one through setButton. The private constructor sets the layout, so views can be looked up
 * right after construction, before show(). setButton makes each button dismiss the dialog first
 * and then run its listener, if there is one.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * A titled message with a left and a right button; either closes it and then runs its own
 * listener.
 */
public class CustomDialog extends Dialog {
    /**
     * Fixed texts of the profile prompt, used by the showDialog form that takes no title or
     * message.
     */
    static final String PROFILE_TITLE = "提示";
    static final String PROFILE_MESSAGE = "您的个人资料还不完整，完善资料后医生能更好地为您服务";
    static final String PROFILE_CONFIRM = "去完善";
    static final String PROFILE_CANCEL = "以后再说";

    private CustomDialog(Context context) {
        super(context);
        // Requested before setContentView, since the platform requires features to be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    /** Right: confirm (confirmListener); left: cancel, hidden by hiddenCancel. */
    public static CustomDialog showDialog(Context context, String title, String message, String confirmText, String cancelText,
                                          boolean hiddenCancel, boolean cancelable, View.OnClickListener confirmListener) {
        // The left (cancel) button is also hidden when cancelText is null. For example,
        // showDialog(ctx, t, m, "OK", null, false, true, l) shows only the right button. No
        // listener runs on cancel in this form.
        return show(context, title, message, cancelText, 0, cancelText == null || hiddenCancel, null, confirmText, 0,
                confirmListener, cancelable);
    }

    /** As above, with cancelListener run on cancel. */
    public static CustomDialog showDialog(Context context, String title, String message, String confirmText, String cancelText,
                                          boolean hiddenCancel, boolean cancelable, View.OnClickListener confirmListener,
                                          View.OnClickListener cancelListener) {
        return show(context, title, message, cancelText, 0, cancelText == null || hiddenCancel, cancelListener, confirmText, 0,
                confirmListener, cancelable);
    }

    /** Asks the user to complete the profile: confirmListener opens it, laterListener puts it off. */
    public static CustomDialog showDialog(Context context, boolean hiddenCancel, boolean cancelable,
                                          View.OnClickListener confirmListener, View.OnClickListener laterListener) {
        // Unlike the forms above, the left button here always has text, so only hiddenCancel hides
        // it.
        return show(context, PROFILE_TITLE, PROFILE_MESSAGE, PROFILE_CANCEL, 0, hiddenCancel, laterListener,
                PROFILE_CONFIRM, 0, confirmListener, cancelable);
    }

    public static CustomDialog showDialogWithColor(Context context, String title, String message,
                                                   String leftText, int leftColor, String rightText, int rightColor,
                                                   boolean hiddenLeft, boolean cancelable,
                                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return show(context, title, message, leftText, leftColor, hiddenLeft, leftListener, rightText, rightColor,
                rightListener, cancelable);
    }

    private static CustomDialog show(Context context, String title, String message,
                                     String leftText, int leftColor, boolean hiddenLeft, View.OnClickListener leftListener,
                                     String rightText, int rightColor, View.OnClickListener rightListener, boolean cancelable) {
        CustomDialog dialog = new CustomDialog(context);
        TextView titleView = (TextView) dialog.findViewById(R.id.confirm_dialog_title);
        titleView.setText(title);
        // A null or empty title removes the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_content)).setText(message);
        dialog.setButton((TextView) dialog.findViewById(R.id.confirm_dialog_cancel), leftText, leftColor, leftListener);
        // GONE frees the button's space, so the right button stands alone.
        dialog.findViewById(R.id.confirm_dialog_cancel).setVisibility(hiddenLeft ? View.GONE : View.VISIBLE);
        dialog.setButton((TextView) dialog.findViewById(R.id.confirm_dialog_ok), rightText, rightColor, rightListener);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private void setButton(TextView button, String text, int color, final View.OnClickListener listener) {
        button.setText(text);
        // A color of 0 means the layout's text color is kept, so fully transparent text cannot be
        // set through this parameter.
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}

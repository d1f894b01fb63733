/*
 * The static showDialog overloads fill a new dialog's fields and show it. Showing runs onCreate,
 * which sets the layout, wires both buttons and copies the fields into the views through
 * showTexts. The setters change a field and call showTexts again, so an open dialog updates at
 * once. Each button dismisses the dialog before its listener runs, so anything the listener opens
 * appears after this dialog has closed.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * A message with a confirm and (unless hidden) a cancel button. Either button closes the dialog;
 * confirm first runs the listener set with setOnClickListener, cancel the cancel listener.
 */
public class ConfirmDialog extends Dialog {
    /** Set by callers once the one-time "complete your details" prompt was shown. */
    public static boolean mHadShown;

    private String title;
    private String content;
    /**
     * Default button texts; showDialog keeps them when given null.
     */
    private String confirmStr = "确定";
    private String cancelStr = "取消";
    private boolean hiddenCancelBtn;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onCancelClickListener;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    public ConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * Shortest form: no title, default texts, cancel button shown, cancelable, and nothing run on
     * cancel.
     */
    public static ConfirmDialog showDialog(Context context, String content, View.OnClickListener listener) {
        return showDialog(context, null, content, null, null, false, true, listener, null);
    }

    public static ConfirmDialog showDialog(Context context, String content, boolean hiddenCancelBtn, View.OnClickListener listener) {
        return showDialog(context, null, content, null, null, hiddenCancelBtn, true, listener, null);
    }

    public static ConfirmDialog showDialog(Context context, String title, String content, String confirmStr, String cancelStr,
                                           boolean hiddenCancelBtn, boolean cancelable, View.OnClickListener listener) {
        return showDialog(context, title, content, confirmStr, cancelStr, hiddenCancelBtn, cancelable, listener, null);
    }

    /** A null confirm or cancel text keeps the default one. */
    public static ConfirmDialog showDialog(Context context, String title, String content, String confirmStr, String cancelStr,
                                           boolean hiddenCancelBtn, boolean cancelable, View.OnClickListener listener,
                                           View.OnClickListener cancelListener) {
        // The fields are set before show() because show() runs onCreate, which reads them.
        ConfirmDialog dialog = new ConfirmDialog(context, content);
        dialog.title = title;
        if (confirmStr != null) {
            dialog.confirmStr = confirmStr;
        }
        if (cancelStr != null) {
            dialog.cancelStr = cancelStr;
        }
        dialog.hiddenCancelBtn = hiddenCancelBtn;
        dialog.setCancelable(cancelable);
        dialog.onClickListener = listener;
        dialog.onCancelClickListener = cancelListener;
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.confirm_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });
        showTexts();
    }

    private void showTexts() {
        TextView titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        // When the title view is not found, as with a setter called before onCreate has set the
        // layout, the values are only stored; onCreate calls this method again to show them.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        // A null or empty title removes the title row, so the three-argument showDialog shows only
        // the message and the buttons.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.confirm_dialog_content)).setText(content);
        ((TextView) findViewById(R.id.confirm_dialog_ok)).setText(confirmStr);
        TextView cancel = (TextView) findViewById(R.id.confirm_dialog_cancel);
        cancel.setText(cancelStr);
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        cancel.setVisibility(hiddenCancelBtn ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the message text, not the title.
     */
    public void setTitleContent(String content) {
        this.content = content;
        showTexts();
    }

    public void setConfirmStr(String confirmStr) {
        this.confirmStr = confirmStr;
        showTexts();
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        showTexts();
    }

    public void setHiddenCancelBtn(boolean hiddenCancelBtn) {
        this.hiddenCancelBtn = hiddenCancelBtn;
        showTexts();
    }

    /** Runs on confirm. */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * A titled edit box with cancel and confirm. Confirm closes it and hands the listener a view
 * whose tag is the entered text.
 */
public class EditTextDialog extends Dialog {
    private final TextView titleView;
    private final EditText input;
    private View.OnClickListener onClickListener;

    public EditTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_text);
        titleView = (TextView) findViewById(R.id.edit_dialog_title);
        input = (EditText) findViewById(R.id.edit_dialog_input);
        findViewById(R.id.edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.edit_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(input.getText().toString());
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The text the box starts with. */
    public void setInputPrice(String text) {
        input.setText(text);
        input.setSelection(input.getText().length());
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    /** Runs on confirm, with the entered text as the view's tag. */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

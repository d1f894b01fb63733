/*
 * Builds a titled text-entry dialog from the shared edit layout, with a URI keyboard and an
 * address hint. Cancel only closes it. OK trims the entry, ignores an empty result, and otherwise
 * closes the dialog and passes the trimmed text to the listener.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.R;

/** Asks for a server address to add; confirming an entered address hands it to the listener. */
public class ServiceAddressAddDialog extends Dialog {

    public ServiceAddressAddDialog(Context context, final OnConfirmAddListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_text);
        ((TextView) findViewById(R.id.edit_dialog_title)).setText("添加服务器地址");
        final EditText input = (EditText) findViewById(R.id.edit_dialog_input);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint("http://");
        findViewById(R.id.edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.edit_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // An empty or blank entry leaves the dialog open and calls nothing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The dialog closes before the listener runs, and a null listener only closes it;
                // the text is not checked to be an address.
                dismiss();
                if (listener != null) {
                    listener.onConfirmAddListener(text);
                }
            }
        });
    }

    public interface OnConfirmAddListener {
        void onConfirmAddListener(String text);
    }
}

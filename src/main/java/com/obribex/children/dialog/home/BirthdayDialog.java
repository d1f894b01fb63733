/*
 * Shows a reminder dialog with one tappable text view and reports that tap to a caller's listener,
 * passing the dialog itself so the caller can dismiss it. The layout is inflated in onCreate and
 * then wired; only the three-argument constructor stores the listener that the tap handler calls.
 */
package com.obribex.children.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obribex.mass.R;

public class BirthdayDialog extends Dialog {

    private TextView knowView;
    private DialogClickListener clickListener;
    Context context;

    public BirthdayDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BirthdayDialog(Context context, int themeResId, DialogClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_remind);
        // Runs after setContentView because the view lookup searches the content just set and
        // would find nothing before it.
        initViews();
    }

    private void initViews() {
        knowView = (TextView) findViewById(R.id.tv_know);
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onButtonClick(BirthdayDialog.this);
            }
        });
    }

    /**
     * Rewrites the window's layout attributes to wrap content and centre the window, then applies
     * them back.
     */
    private void setDialogSize(Context context) {
        this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(p);
    }

    public interface DialogClickListener {

        void onButtonClick(Dialog dialog);
    }

}

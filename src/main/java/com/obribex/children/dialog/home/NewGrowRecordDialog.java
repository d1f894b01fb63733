/*
 * Shows a report reminder dialog whose one tappable text view passes the tap, with the dialog
 * itself, to a listener. onCreate inflates the layout and then wires the view; the listener is set
 * only by the three-argument constructor and is called without a null check.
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

public class NewGrowRecordDialog extends Dialog {

    private TextView checkView;
    private DialogClickListener clickListener;
    Context context;

    public NewGrowRecordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NewGrowRecordDialog(Context context, int themeResId, DialogClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_remind);
        // Follows setContentView because the lookup for the check view searches the content just
        // set.
        initViews();
    }

    private void initViews() {
        checkView = (TextView) findViewById(R.id.tv_check);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCheckClick(NewGrowRecordDialog.this);
            }
        });
    }

    /**
     * Sizes the window to wrap its content and centres it, writing the edited attributes back to
     * the window.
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

        void onCheckClick(Dialog dialog);
    }
}

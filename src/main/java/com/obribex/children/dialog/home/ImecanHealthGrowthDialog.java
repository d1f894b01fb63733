/*
 * Shows a dialog whose description text is set in code and whose single tappable text view reports
 * the tap to a caller's listener, passing the dialog itself. onCreate inflates the layout before
 * initViews looks up and wires the views; the listener comes only from the three-argument
 * constructor and is called without a null check.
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

public class ImecanHealthGrowthDialog extends Dialog {

    private TextView experienceView;
    private TextView descView;
    private DialogClickListener clickListener;
    Context context;

    public ImecanHealthGrowthDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ImecanHealthGrowthDialog(Context context, int themeResId, DialogClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imecan_record);
        // Depends on the content view being set first, since both lookups in initViews search it.
        initViews();
    }

    private void initViews() {
        experienceView = (TextView) findViewById(R.id.tv_experience);
        descView = (TextView) findViewById(R.id.tv_desc);
        // Replaces whatever the layout puts in the description view with a fixed two-line message.
        descView.setText("Sorry，您暂无成长档案，可以看看\n\"体测范本\"");
        experienceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.expericence(ImecanHealthGrowthDialog.this);
            }
        });
    }

    /**
     * Rewrites the window attributes so the dialog wraps its content and is centred, then
     * reapplies them.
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
        void expericence(Dialog dialog);
    }
}

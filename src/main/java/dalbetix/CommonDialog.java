package dalbetix;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The base of the share sheet: a dialog whose content a subclass hands over through setContent.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The view spans the dialog's width, with margin (in dp) kept free on every side.
     */
    public void setContent(View view, int margin) {
        int px = (int) (margin * getContext().getResources().getDisplayMetrics().density);
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(px, px, px, px);
        container.addView(view, params);
        setContentView(container);
    }
}

/*
 * Shows a dialog built from the dialog_mass_discount layout with a setting text button and a close
 * image, and passes taps on them to a caller-supplied DialogClickListener. The listener is set
 * only through the three-argument constructor. onCreate inflates the layout and wires both views
 * to onClick, which calls oneClick or cancelClick depending on the view id.
 */
package com.obribex.child.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;

public class FriendCircleDiscountDialog extends Dialog implements View.OnClickListener{

    private ImageView btn_close;
    /**
     * Null when built with the one-argument constructor, and onClick then ignores every tap.
     */
    private DialogClickListener listener;;
    private TextView btn_setting;
    Context context;
    public FriendCircleDiscountDialog(Context context) {
        super(context);
        this.context = context;
    }

    public FriendCircleDiscountDialog(Context context, int themeId,DialogClickListener cancelListener) {
        super(context, themeId);
        this.context = context;
        this.listener = cancelListener;
    }

    /**
     * The views exist only after setContentView, so initDialog must run after it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mass_discount);
        initDialog();
    }

    private void initDialog() {
        btn_setting = (TextView) findViewById(R.id.tv_friend_discount_setting);
        btn_setting.setOnClickListener(this);
        btn_close = (ImageView) findViewById(R.id.iv_cancel);
        btn_close.setOnClickListener(this);
    }

    /**
     * Sizes the window to its content and centres it; setAttributes applies the changed
     * parameters.
     */
    private void initDialogOne(Context context) {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度设置为wrap_content
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为wrap_content
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

    }
    public void onClick(View v) {
        // The dialog never dismisses itself on these taps, so closing it is left to the listener.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_friend_discount_setting:
                listener.oneClick(FriendCircleDiscountDialog.this);
                break;

            case R.id.iv_cancel:
                listener.cancelClick(FriendCircleDiscountDialog.this);
                break;

            default:
                break;
        }
    }

    /**
     * Both callbacks receive this dialog, so the receiver can dismiss it or check which dialog
     * fired.
     */
    public interface DialogClickListener{
        void cancelClick(Dialog dialog);
        void oneClick(Dialog dialog);
    }
}

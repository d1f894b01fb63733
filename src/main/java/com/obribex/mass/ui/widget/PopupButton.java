/*
 * A RadioButton that opens a PopupWindow below itself and stays checked while the popup is open.
 * setPopupView installs a click handler that builds the window on the first click, calls the
 * listener's onConfirm, shows the window and checks the button. When the window closes, onDismiss
 * unchecks the button and calls onCancel. The screen size and starting padding are read at
 * construction. getText reports four fixed labels as empty text.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.obribex.mass.R;
import com.obribex.mass.ui.widget.iter.PopupButtonListener;

public class PopupButton extends RadioButton implements
        PopupWindow.OnDismissListener {

    /**
     * Created on the first click and reused after that; it is null before then.
     */
    private PopupWindow popupWindow;
    private int screenWidth;
    private int screenHeight;
    private int paddingTopValue;
    private int paddingLeftValue;
    private int paddingRightValue;
    private int paddingBottomValue;
    private int firstResId, secondResId, thirdResId, fourthResId;
    /**
     * Cleared by performClick and set back to true when the popup closes.
     */
    boolean popupEnabled = true;
    private PopupButtonListener popupButtonListener;
    private Context context;

    /**
     * Only this constructor reads style attributes. The other constructors leave them at their
     * defaults; every constructor reads the screen size.
     */
    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readStyleAttributes(context, attrs);
        initDisplayMetrics(context);
    }

    public PopupButton(Context context) {
        super(context);
        this.context = context;
        initDisplayMetrics(context);
    }

    public PopupButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDisplayMetrics(context);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.popupbtn);
        // -1 when an attribute is unset.
        firstResId = a.getResourceId(R.styleable.popupbtn_pb0NormalBg, -1);
        secondResId = a.getResourceId(R.styleable.popupbtn_pb1PressBg, -1);
        thirdResId = a.getResourceId(R.styleable.popupbtn_pb2NormalIcon, -1);
        fourthResId = a.getResourceId(R.styleable.popupbtn_pb3PressIcon, -1);
        a.recycle();
    }

    private void initDisplayMetrics(Context context) {
        paddingTopValue = getPaddingTop();
        paddingLeftValue = getPaddingLeft();
        paddingRightValue = getPaddingRight();
        paddingBottomValue = getPaddingBottom();
        // Calls an empty hook, so nothing happens at this point.
        onPopupDismissed();
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Used to size the popup: the window spans the full screen, and its content takes 60% of
        // the screen height.
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Unchecks the button immediately. onDismiss, which is registered as the dismiss
            // listener, unchecks it again and notifies the listener.
            setChecked(false);
        }
    }

    public void setListener(PopupButtonListener listener) {
        this.popupButtonListener = listener;
    }

    /**
     * The window is only built while it is null. Once it exists, a later call with a different
     * view does not change its content.
     */
    public void setPopupView(final View popupView) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    // The content height is 60% of the screen height; for example, 1920 px gives
                    // 1152 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            (int) (screenHeight * 0.6));
                    popupView.setLayoutParams(params);
                    linearLayout.addView(popupView);
                    linearLayout.setBackground(new BitmapDrawable(getResources()));
                    // The window covers the whole screen. Taps that land on the LinearLayout
                    // itself, outside popupView, reach the listener below and dismiss the window.
                    popupWindow = new PopupWindow(linearLayout,
                            screenWidth, screenHeight);
                    popupWindow.setFocusable(false);
                    popupWindow
                            .setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(PopupButton.this);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
                // onConfirm runs on every click, before the window is shown.
                if (popupButtonListener != null) {
                    popupButtonListener.onConfirm();
                }
                onBeforeShow();
                // The window is shown anchored below this button.
                popupWindow.showAsDropDown(PopupButton.this);
                setChecked(true);
            }
        });
    }

    private void onBeforeShow() {

    }

    private void onPopupDismissed() {

    }

    @Override
    public boolean isChecked() {
        return super.isChecked();
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether it comes from dismissPopup, the content tap or an
        // outside touch.
        popupEnabled = true;
        setChecked(false);
        onPopupDismissed();
        if (popupButtonListener != null)
            popupButtonListener.onCancel();
    }

    @Override
    public boolean performClick() {
        // The flag is cleared before the click handler runs, so the handler sees false.
        popupEnabled = false;
        return super.performClick();
    }

    String currentText;

    @Override
    public CharSequence getText() {
        // This casts to String, so the text must be a plain String and not styled text.
        currentText = (String) super.getText();
        // Text equal to any of these four labels is reported as empty; any other text is returned
        // unchanged.
        if (currentText.equals("按地区")
                || currentText.equals("按科室") || currentText.equals("按职称")
                || currentText.equals("智能排序")) {
            return "";
        } else {
            return super.getText();
        }
    }
}

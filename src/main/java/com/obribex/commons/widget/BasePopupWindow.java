/*
 * Builds the popup entirely in the constructor. It calls the subclass's two abstract providers to
 * inflate its layout and find the panel to animate. showPopupWindow then anchors the popup at the
 * bottom of the activity's decor view and slides the panel in.
 */
package com.obribex.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-screen popup over a dimmed screen: the subclass names its layout and the view that slides
 * up into place; a tap outside that view closes it.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected final Context mContext;
    private final View animationView;

    public BasePopupWindow(Context context) {
        // Full width and height let the half-transparent black background cover the whole screen
        // around the content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        mContext = context;
        // Both providers run from this constructor before subclass fields are assigned, so they
        // must return constants and not read subclass state.
        View root = LayoutInflater.from(context).inflate(provideInflateLayoutRes(), null, false);
        setContentView(root);
        animationView = root.findViewById(provideAnimationViewRes());
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (animationView != null) {
            // A clickable panel consumes its own taps, so they do not pass to the root and trigger
            // its dismiss; without this, tapping the panel would close the popup.
            animationView.setClickable(true);
        }
    }

    /** The id of the view that slides in. */
    protected abstract int provideAnimationViewRes();

    protected abstract int provideInflateLayoutRes();

    protected void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Ids not found in the layout are skipped.
        for (int id : ids) {
            View view = getContentView().findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void showPopupWindow() {
        // Only an Activity context offers a decor view to anchor on; any other context shows
        // nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (animationView != null) {
            // Moves the panel from one full height of itself below its place back to its place,
            // over 250 ms.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(250);
            animationView.startAnimation(animation);
        }
    }
}

/*
 * Stands in for BasePopup 1.x's razerdp.basepopup.BasePopupWindow (the served 3.x has another
 * API and needs AndroidX): a small working replacement over android.widget.PopupWindow, written
 * from the app's callers. The subclass makes the popup's view, names the view to animate and the
 * view a tap on which closes it, and gives the show and exit animations; showPopupWindow(anchor)
 * puts the popup at the anchor's top left corner, moved down by the offset.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private OnDismissListener mOnDismissListener;
    private boolean mDismissWhenTouchOutside;
    private boolean mExiting;
    private int mOffsetY;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mExiting = false;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mAnimaView = initAnimaView();
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
        setDismissWhenTouchOuside(true);
    }

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    /** Whether a tap outside the popup, or on the view named by getClickToDismissView, closes it. */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    /** Whether the back key closes the popup. */
    public void setBackPressEnable(boolean backPressEnable) {
        mPopupWindow.setFocusable(backPressEnable);
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    public void setOnBeforeShowCallback(OnBeforeShowCallback onBeforeShowCallback) {
        mOnBeforeShowCallback = onBeforeShowCallback;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void showPopupWindow(View anchor) {
        if (mOnBeforeShowCallback != null
                && !mOnBeforeShowCallback.onBeforeShow(mPopupView, anchor, mShowAnimation != null)) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + mOffsetY);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Closes the popup, after the exit animation where there is one. */
    public void dismiss() {
        if (mAnimaView == null || mExitAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        if (mExiting) {
            return;
        }
        mExiting = true;
        mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimaView.startAnimation(mExitAnimation);
    }

    public interface OnBeforeShowCallback {
        /** False keeps the popup from showing. */
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnima);
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

/*
 * Builder.show stores the title, cancel text, choice titles and outside-tap flag in the arguments,
 * instantiates the fragment, attaches the listener and adds it with a back-stack entry.
 * onCreateView hides the keyboard, builds the panel into the decor view and animates it in.
 * onDestroyView animates it out, removes it after the fade and reports onDismiss with mCancelled.
 * mDismissed stops show and dismiss from running twice and survives instance state, while
 * mCancelled starts true and only a choice click clears it.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * Bottom sheet of choices laid over the whole activity (in its decor view): an optional title, one
 * button per choice and a cancel button. A choice is reported by its index and closes the sheet;
 * cancel, Back or (when allowed) a tap outside close it as cancelled. The sheet can keep the text
 * of the choice made, for a list row to show again.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {
    private static final String TITLE = "title";
    private static final String CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";
    /**
     * The slide lasts 200 ms and the fade 300 ms. The delayed removal waits for the longer one, so
     * both exit animations finish before the view goes.
     */
    private static final int SLIDE_DURATION = 200;
    private static final int FADE_DURATION = 300;

    private ActionSheetListener mListener;
    private ViewGroup mDecorView;
    private View mRootView;
    private View mBackground;
    private View mPanel;
    private boolean mDismissed = true;
    /**
     * Passed to onDismiss as isCancel. Only a click on a choice button sets it to false.
     */
    private boolean mCancelled = true;
    /**
     * Only these accessors touch it; the sheet never fills it by itself.
     */
    private String mSelecteText;

    public interface ActionSheetListener {
        /**
         * Called from onDestroyView on every close. When a choice is made it comes after
         * onOtherButtonClick.
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Back pops the entry, which closes the sheet as cancelled.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the entry pushed by show and also removes the fragment directly; both need the
            // fragment to be attached.
            getFragmentManager().popBackStack();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet that the fragment manager restores, e.g. after rotation, keeps its state.
        if (savedInstanceState != null) {
            // A missing key defaults to true and counts as dismissed.
            mDismissed = savedInstanceState.getBoolean("mDismissed", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mDismissed", mDismissed);
    }

    public String getSelecteText() {
        return mSelecteText;
    }

    public void setSelecteText(String selecteText) {
        mSelecteText = selecteText;
    }

    public void setListener(ActionSheetListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes the soft keyboard, if some view has focus, before the sheet appears at the
        // bottom.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // No parent, because the view is added to the decor view and not to container.
        mRootView = inflater.inflate(R.layout.action_sheet, null);
        mBackground = mRootView.findViewById(R.id.action_sheet_bg);
        mBackground.setOnClickListener(this);
        mPanel = mRootView.findViewById(R.id.action_sheet_panel);
        TextView titleTv = (TextView) mRootView.findViewById(R.id.action_sheet_title);
        String title = getArguments().getString(TITLE);
        // A null title hides the title view, but an empty string still shows an empty title row.
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        LinearLayout buttons = (LinearLayout) mRootView.findViewById(R.id.action_sheet_buttons);
        String[] titles = getArguments().getStringArray(OTHER_BUTTON_TITLES);
        // With no titles there are no choice buttons, only cancel.
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // The buttons container supplies the layout params, but the button is not attached
                // until addView below.
                TextView button = (TextView) inflater.inflate(R.layout.action_sheet_item, buttons, false);
                button.setText(titles[i]);
                // The tag is the button's index, which onClick uses to report the choice; three
                // titles give tags 0, 1 and 2.
                button.setTag(i);
                button.setOnClickListener(this);
                buttons.addView(button);
            }
        }
        TextView cancelTv = (TextView) mRootView.findViewById(R.id.action_sheet_cancel);
        String cancelTitle = getArguments().getString(CANCEL_BUTTON_TITLE);
        // A null cancel title keeps the text from the layout.
        if (cancelTitle != null) {
            cancelTv.setText(cancelTitle);
        }
        cancelTv.setOnClickListener(this);
        mDecorView = (ViewGroup) getActivity().getWindow().getDecorView();
        mDecorView.addView(mRootView);
        // The background fades from transparent to opaque while the panel slides up from one panel
        // height below into place.
        mBackground.startAnimation(fade(0, 1));
        mPanel.startAnimation(slide(1, 0));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_sheet_bg) {
            if (getArguments().getBoolean(CANCELABLE_ON_TOUCH_OUTSIDE)) {
                dismiss();
            }
        } else if (v.getId() == R.id.action_sheet_cancel) {
            dismiss();
        } else if (v.getTag() instanceof Integer) {
            // Cleared before dismiss, so onDestroyView reports isCancel as false.
            mCancelled = false;
            if (mListener != null) {
                mListener.onOtherButtonClick(this, (Integer) v.getTag());
            }
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Reverses the show animations. fillAfter keeps the panel off screen and the background
        // transparent until the view is removed.
        mPanel.startAnimation(slide(0, 1));
        mBackground.startAnimation(fade(1, 0));
        // Removal runs on the root view after FADE_DURATION (300 ms), by which time the 200 ms
        // slide has also ended.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDecorView.removeView(mRootView);
            }
        }, FADE_DURATION);
        // onDismiss fires right away, before the delayed removal.
        if (mListener != null) {
            mListener.onDismiss(this, mCancelled);
        }
        super.onDestroyView();
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are relative to the panel's own height, so 1 means one full height below;
        // slide(1, 0) brings it in and slide(0, 1) takes it out.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private static Animation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String mTitle;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        /** One button per option, showing its name. */
        public Builder setOtherButtonTitles(List<OptionBean> options) {
            // One title per option, in list order, so an index reported by onOtherButtonClick maps
            // back with options.get(index). An empty list gives no choice buttons.
            mOtherButtonTitles = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                mOtherButtonTitles[i] = options.get(i).name;
            }
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(TITLE, mTitle);
            args.putString(CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            // Stays null if no titles were set, which onCreateView treats as no choice buttons.
            args.putStringArray(OTHER_BUTTON_TITLES, mOtherButtonTitles);
            args.putBoolean(CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            ActionSheet sheet = (ActionSheet) Fragment.instantiate(mContext, ActionSheet.class.getName(), args);
            sheet.setListener(mListener);
            // Uses the same fixed tag as ActionNumberSheet.
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }
}

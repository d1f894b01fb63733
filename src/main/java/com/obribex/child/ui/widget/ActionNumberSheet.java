/*
 * Builder.show packs the title, starting number and outside-tap flag into the arguments,
 * instantiates the fragment and adds it with a back-stack entry. The fragment returns no view of
 * its own. Instead, onCreateView inflates the sheet and attaches it to the activity's decor view,
 * and onDestroyView detaches it. mDismissed guards show and dismiss so each runs once per showing,
 * and it is saved with the instance state.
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
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

/**
 * Bottom sheet with a number wheel from MIN to MAX, laid over the whole activity (in its decor
 * view). It starts at the given number; OK hands the number picked to the listener and closes it,
 * cancel, Back or (when allowed) a tap outside only close it.
 */
public class ActionNumberSheet extends Fragment implements View.OnClickListener {
    /**
     * The wheel has MAX - MIN + 1 = 901 entries. An item index is the number minus MIN, which is
     * how the setCurrentItem and getNumber conversions map between them.
     */
    static final int MIN = 0;
    static final int MAX = 900;
    private static final String TITLE = "title";
    private static final String NUMBER = "number";
    private static final String CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";

    private ActionNumberSheetListener mListener;
    private ViewGroup mDecorView;
    private View mRootView;
    private WheelView mWheelView;
    /**
     * True until show runs, false while the sheet is up, and true again after dismiss.
     */
    private boolean mDismissed = true;

    public interface ActionNumberSheetListener {
        void onOkButtonClick(int number);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Does nothing while the sheet is already showing, so a repeated call adds no second fragment.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Back pops this entry, which removes the fragment and with it the overlay.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the entry pushed by show and also removes the fragment itself.
            // getFragmentManager is non-null only while the fragment is attached, so dismiss must
            // run while the sheet is attached.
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

    public void setListener(ActionNumberSheetListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent because it is added to the decor view, not to container; layout
        // params on the XML root are therefore not applied.
        mRootView = inflater.inflate(R.layout.action_number_sheet, null);
        mRootView.findViewById(R.id.action_sheet_bg).setOnClickListener(this);
        mRootView.findViewById(R.id.wheelview_cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.wheelview_ok).setOnClickListener(this);
        ((TextView) mRootView.findViewById(R.id.wheelview_title)).setText(getArguments().getString(TITLE));
        mWheelView = (WheelView) mRootView.findViewById(R.id.number_wheelview);
        mWheelView.setAdapter(new NumericWheelAdapter(MIN, MAX));
        mWheelView.setVisibleItems(5);
        // Clamps the start value; for example 1200 becomes 900 and -5 becomes 0, and the builder's
        // default of 0 puts the wheel at 0.
        int number = Math.max(MIN, Math.min(MAX, getArguments().getInt(NUMBER)));
        mWheelView.setCurrentItem(number - MIN);
        // The decor view spans the whole window, so the sheet covers the action bar as well as the
        // content.
        mDecorView = (ViewGroup) getActivity().getWindow().getDecorView();
        mDecorView.addView(mRootView);
        // The base Fragment returns null here, so the overlay in the decor view is the only
        // visible part.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The number the wheel rests on. */
    public int getNumber() {
        // Turns the wheel index back into a number; index 25 gives 25 while MIN is 0.
        return MIN + mWheelView.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, while the fragment is still attached.
        if (v.getId() == R.id.wheelview_ok) {
            if (mListener != null) {
                mListener.onOkButtonClick(getNumber());
            }
            dismiss();
        } else if (v.getId() == R.id.wheelview_cancel || getArguments().getBoolean(CANCELABLE_ON_TOUCH_OUTSIDE)) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the overlay whenever the fragment's view is destroyed, whether by OK, cancel or
        // Back.
        mDecorView.removeView(mRootView);
        super.onDestroyView();
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String mTitle;
        /**
         * If not set, this stays 0 and the wheel starts at MIN.
         */
        private int mNumber;
        private boolean mCancelableOnTouchOutside;
        private ActionNumberSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setNumber(int number) {
            mNumber = number;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionNumberSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionNumberSheet show() {
            Bundle args = new Bundle();
            args.putString(TITLE, mTitle);
            args.putInt(NUMBER, mNumber);
            args.putBoolean(CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            // instantiate uses the no-argument constructor and attaches args, so a fragment the
            // manager recreates gets the same arguments. The listener is not in args, so a
            // recreated sheet has none until setListener is called again.
            ActionNumberSheet sheet = (ActionNumberSheet) Fragment.instantiate(mContext, ActionNumberSheet.class.getName(), args);
            sheet.setListener(mListener);
            // Added under the fixed tag "actionSheet", the same one ActionSheet uses.
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }
}

/*
 * Shows a bottom sheet over the whole activity window, with two string wheels, a title and cancel
 * and confirm buttons. Callers fill a FragmentBuilder, whose show() packs the settings into an
 * arguments bundle, creates the fragment and adds it through a back-stack transaction.
 * onCreateView inflates the sheet, attaches it to the window's decor view instead of a container,
 * reads the arguments in initExtraIntentData and plays the enter animations. onDestroyView plays
 * the exit animations and removes the sheet after a delay. Confirm joins the selected wheel items
 * into one string for the WheelChangeListener, and cancel, confirm or a backdrop tap all end in
 * dismiss().
 */
package com.obribex.mass.ui.fragment;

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
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.NormalStringWheelAdapter;

import java.util.ArrayList;

public class DoubleWheelFragment extends Fragment implements View.OnClickListener {

    /**
     * These are the keys under which the builder stores its settings and initExtraIntentData reads
     * them back, so each key must match on both sides; the header title key is used as it stands.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_FIRST_WHEEL_VALUES = "FIRST_WHEEL_VALUES";
    private static final String ARG_SECOND_WHEEL_VALUES = "SECOND_WHEEL_VALUES";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    /**
     * Starts true so the first show() goes through. show() and dismiss() each flip it, and
     * creating the view clears it, so a repeated call of either does nothing.
     */
    private boolean mDismissed = true;
    /**
     * TRANSLATE_DURATION times the slide-out. ALPHA_DURATION times both fades and the removal
     * delay in onDestroyView, and, halved to 150 ms, the slide-in.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;

    /**
     * These fields are filled by DoubleWheelFragment$$ViewBinder in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView, so they are non-null only while the sheet's view
     * exists.
     */
    @Bind(R.id.cancel_tv)
    TextView mCancelTv;

    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Bind(R.id.confirm_tv)
    TextView mConfirmTv;

    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    @Bind(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @Bind(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @Bind(R.id.calendar_ll)
    LinearLayout mCalendarLl;

    @Bind(R.id.first_wheel_view)
    LiteWheelView mFirstWheelView;

    @Bind(R.id.second_wheel_view)
    LiteWheelView mSecondWheelView;


    /**
     * Receives the joined selection on confirm. It is read only at click time, so setting it after
     * show() but before the user confirms still works.
     */
    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;
    /**
     * The inflated sheet and the decor view it is added to. They are kept outside ButterKnife, so
     * they survive unbind and the delayed removal can still reach them.
     */
    private View mWheelViewLayout;
    private ViewGroup mViewGroup;


    /**
     * Commits the add with a back-stack entry. The commit runs later, so onCreateView and the
     * bound views are not ready when this returns.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {

            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {

            mDismissed = true;
            // Pops the entry that show() pushed, then removes the fragment in a second
            // transaction.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    public void setWheelChangeListener(NormalStringWheelAdapter.WheelChangeListener wheelChangeListener) {
        this.mWheelChangeListener = wheelChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hide the soft keyboard if it is showing
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            final View currentFocusView = getActivity().getCurrentFocus();
            if (currentFocusView != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
        // The sheet is inflated with no parent and added to the decor view, so it covers the whole
        // window instead of sitting in the container the fragment manager passes in.
        mWheelViewLayout = inflater.inflate(R.layout.popup_double_wheel_layout, null);
        ButterKnife.bind(this, mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        // The fragment's own view is whatever the base class returns; the sheet reaches the screen
        // only through the decor view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The flag is cleared here as well, so dismiss() still works when the view is created
        // without this instance's show() having run.
        mDismissed = false;

        // Arguments are read only after ButterKnife.bind, because initExtraIntentData writes into
        // the bound views.
        initExtraIntentData();

        // This is the clickable backdrop: taps on it reach onClick, which dismisses only when the
        // arguments allow it.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return view;
    }

    private Animation createTranslationInAnimation() {
        // Slides the panel up from one full own height below its place (y delta 1 relative to
        // self) to 0, over ALPHA_DURATION / 2 = 150 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        mHiddenAction.setDuration(ALPHA_DURATION / 2);
        return mHiddenAction;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaInAnimation.setDuration(ALPHA_DURATION);
        return alphaInAnimation;
    }

    private Animation createTranslationOutAnimation() {
        // The reverse of the slide-in, from 0 to one own height down over 200 ms. Fill-after keeps
        // the panel below its place, so it does not jump back before the view is removed.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1);
        mHiddenAction.setDuration(TRANSLATE_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaOutAnimation.setDuration(ALPHA_DURATION);
        // Fill-after holds the backdrop at alpha 0 until the view is removed.
        alphaOutAnimation.setFillAfter(true);
        return alphaOutAnimation;
    }

    @Override
    public void onDestroyView() {
        final Animation alphaOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_out);
        // The exit animations start while the views are still bound. Unbind below nulls the
        // fields, but the animations keep running on the views themselves.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Removal waits ALPHA_DURATION (300 ms), which covers both the 300 ms fade and the 200 ms
        // slide, so the sheet stays attached until both end.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private boolean getCancelableOnTouchOutside() {
        // getBoolean yields false when the key is absent, but the builder always writes this key,
        // with true as the default.
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.calendar_ll && getCancelableOnTouchOutside()) {
            dismiss();
        }
    }

    /**
     * Collects the settings. Nothing reaches the fragment until show() turns them into arguments,
     * so setter calls made after show() do not reach that fragment.
     */
    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        /**
         * A fixed tag for the add transaction; no setter changes it.
         */
        private String mTag = "actionSheet";
        private String mHeaderTitle;
        private String mConfirmTitle;
        private String mCancelTitle;
        private ArrayList<String> mFirstWheelValues;
        private ArrayList<String> mSecondWheelValues;

        /**
         * Defaults to true, so backdrop taps dismiss the sheet unless the caller turns this off.
         */
        private boolean mCancelableOnTouchOutside = true;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            this.mContext = context;
            this.mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String title) {
            this.mHeaderTitle = title;
            return this;
        }

        public FragmentBuilder setCancelTitle(String title) {
            this.mCancelTitle = title;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String title) {
            this.mConfirmTitle = title;
            return this;
        }

        public FragmentBuilder setFirstWheelValues(ArrayList<String> firstWheelValues) {
            this.mFirstWheelValues = firstWheelValues;
            return this;
        }

        public FragmentBuilder setSecondWheelValues(ArrayList<String> secondWheelValues) {
            this.mSecondWheelValues = secondWheelValues;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Null fields are left out of the bundle. A missing header title reads back as null and is
         * shown as an empty string. A wheel with no values is left without an adapter.
         */
        public Bundle buildFragmentArgsBundle() {

            Bundle bundle = new Bundle();

            if (mHeaderTitle != null) {
                bundle.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }

            if (mCancelTitle != null) {
                bundle.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }

            if (mConfirmTitle != null) {
                bundle.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }

            if (mFirstWheelValues != null) {
                bundle.putStringArrayList(ARG_FIRST_WHEEL_VALUES, mFirstWheelValues);
            }

            if (mSecondWheelValues != null) {
                bundle.putStringArrayList(ARG_SECOND_WHEEL_VALUES, mSecondWheelValues);
            }

            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);

            return bundle;
        }

        public DoubleWheelFragment show() {
            // Fragment.instantiate attaches the bundle as the fragment's arguments, so the
            // settings are still there when the system recreates the fragment.
            DoubleWheelFragment fragment = (DoubleWheelFragment) Fragment.instantiate(
                    mContext, DoubleWheelFragment.class.getName(), buildFragmentArgsBundle());

            fragment.show(mFragmentManager, mTag);

            // The instance is returned so the caller can set the WheelChangeListener, which the
            // builder does not take.
            return fragment;
        }
    }

    /**
     * Creates a builder for this fragment.
     *
     * @param context         the parent context
     * @param fragmentManager the fragment manager
     * @return the fragment builder
     */
    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    /**
     * Requires the bound views. With no arguments, the titles keep their layout text and both
     * wheels stay without an adapter, but the button listeners are still set.
     */
    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String headerTitle = bundle.getString(ARG_HEADER_TITLE);
            mTitleTv.setText(headerTitle == null ? "" : headerTitle);
            String cancelTitle = bundle.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                // Cancel and confirm texts change only when given; otherwise the layout's own text
                // stays.
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = bundle.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }

            ArrayList<String> firstWheelValues = bundle.getStringArrayList(ARG_FIRST_WHEEL_VALUES);
            if (firstWheelValues != null) {
                // Each wheel with values starts on its first item, does not wrap around, shows 7
                // rows and has an empty label.
                NormalStringWheelAdapter mAdapter = new NormalStringWheelAdapter(firstWheelValues);
                mFirstWheelView.setAdapter(mAdapter);
                mFirstWheelView.setCurrentItem(0, true);
                mFirstWheelView.setCyclic(false);
                mFirstWheelView.setLabel("");
                mFirstWheelView.setVisibleItems(7);
                mFirstWheelView.setLABEL_OFFSET(10);
            }

            ArrayList<String> secondWheelValues = bundle.getStringArrayList(ARG_SECOND_WHEEL_VALUES);
            if (secondWheelValues != null) {
                NormalStringWheelAdapter mAdapter = new NormalStringWheelAdapter(secondWheelValues);
                mSecondWheelView.setAdapter(mAdapter);
                mSecondWheelView.setCurrentItem(0, true);
                mSecondWheelView.setCyclic(false);
                mSecondWheelView.setLabel("");
                mSecondWheelView.setVisibleItems(7);
                mSecondWheelView.setLABEL_OFFSET(10);
            }
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing at all and the sheet stays open.
                if (mWheelChangeListener != null) {
                    String value = "";
                    if (mFirstWheelView != null && mFirstWheelView.getAdapter() != null) {
                        // Example: first wheel on "10" and second on "30" gives "10_0x11_30". With
                        // only the second wheel filled, the result starts with the separator, as
                        // "_0x11_30". With neither filled, it is an empty string.
                        value = mFirstWheelView.getAdapter().getItem(mFirstWheelView.getCurrentItem());
                    }
                    if (mSecondWheelView != null && mSecondWheelView.getAdapter() != null) {
                        value = value + '_' + "0x11" + '_' +  mSecondWheelView.getAdapter().getItem(mSecondWheelView.getCurrentItem());
                    }
                    // The second argument is always null here, and dismiss follows the callback.
                    mWheelChangeListener.onChanged(value, null);
                    dismiss();
                }
            }
        });
    }
}

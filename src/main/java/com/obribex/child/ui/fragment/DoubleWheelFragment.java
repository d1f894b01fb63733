/*
 * Shows a two-column wheel picker as an overlay attached straight to the activity's decor view,
 * with no fragment container. FragmentBuilder puts the titles, the two value lists, the
 * preselected values and the touch-outside flag into an arguments Bundle, then creates the
 * fragment and shows it in a back-stack transaction. onCreateView inflates the layout, adds it to
 * the decor view, fills the wheels from the arguments and runs fade and slide-in animations.
 * onDestroyView runs the reverse animations and removes the layout once the fade is done.
 * mDismissed stops repeated show or dismiss calls and is saved with instance state, and Confirm
 * hands the chosen strings to the registered WheelChangeListener.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.NormalStringWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

import java.util.ArrayList;

public class DoubleWheelFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * This constant is only ever used as the Bundle key for the header title. The builder writes
     * under it and initExtraIntentData reads under it, so it must stay unique among these keys.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_FIRST_WHEEL_VALUES = "FIRST_WHEEL_VALUES";
    private static final String ARG_FIRST_WHEEL_VALUE = "FIRST_WHEEL_VALUE";
    private static final String ARG_SECOND_WHEEL_VALUES = "SECOND_WHEEL_VALUES";
    private static final String ARG_SECOND_WHEEL_VALUE = "SECOND_WHEEL_VALUE";
    private static final String STATE_DISMISSED = "dismissed";
    /**
     * Used as the length of both fades and as the delay before the overlay is taken off the decor
     * view.
     */
    private static final int ALPHA_DURATION = 300;
    /**
     * Only the slide-out uses this value; the slide-in has its own fixed 150 ms.
     */
    private static final int TRANSLATE_DURATION = 200;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    @BindView(R.id.first_wheel_view)
    LiteWheelView mFirstWheelView;
    @BindView(R.id.second_wheel_view)
    LiteWheelView mSecondWheelView;
    /**
     * Starts true so the first show call goes ahead, and is false while the picker is on screen.
     */
    private boolean mDismissed = true;
    /**
     * This is the decor view that holds mWheelViewLayout. It is kept so onDestroyView can remove
     * the layout later.
     */
    private ViewGroup mViewGroup;
    private View mWheelViewLayout;
    Unbinder bind;
    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;

    /**
     * The flag is cleared before the commit, so a second call made before the transaction runs
     * adds nothing. The fragment is added with a tag but no container id. Its UI only appears
     * because onCreateView attaches it to the decor view.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Because the add is on the back stack, pressing Back pops it and removes the fragment
            // as well.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * First pops the back-stack entry that show pushed, then commits an explicit remove of this
     * fragment.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation this restores the saved flag, so show and dismiss behave as they did
        // before the state was saved.
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(STATE_DISMISSED, mDismissed);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_DISMISSED, mDismissed);
    }

    public void setWheelChangeListener(NormalStringWheelAdapter.WheelChangeListener listener) {
        this.mWheelChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a focused view holds the soft keyboard, the keyboard is hidden so it does not cover
        // the picker.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            View v = getActivity().getCurrentFocus();
            if (v != null)
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The layout is inflated with no parent and then added to the decor view, so it covers the
        // whole window instead of sitting in a fragment container.
        mWheelViewLayout = inflater.inflate(R.layout.popup_double_wheel_layout, null);
        bind = ButterKnife.bind(this, mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        // The view returned to the framework is the base implementation's. The visible picker is
        // the decor-view child added above.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // This must run after bind, because it writes to the bound views.
        initExtraIntentData();
        // mCalendarLl acts as the backdrop. Its clicks go to onClick, which may dismiss depending
        // on the touch-outside flag.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return v;
    }

    private Animation createTranslationInAnimation() {
        // The Y offset goes from 1 to 0 times the view's own height, so the wheels slide up from
        // just below their resting place into position.
        TranslateAnimation translationAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        translationAnim.setDuration(150);
        return translationAnim;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(ALPHA_DURATION);
        return alphaAnim;
    }

    private Animation createTranslationOutAnimation() {
        // The Y offset goes from 0 to 1 times the view's own height, sliding the wheels down.
        // fillAfter keeps them there until the layout is removed.
        TranslateAnimation translationAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
        );
        translationAnim.setDuration(TRANSLATE_DURATION);
        translationAnim.setFillAfter(true);
        return translationAnim;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(ALPHA_DURATION);
        alphaAnim.setFillAfter(true);
        return alphaAnim;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The out animations start while the views are still bound.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        mCalendarLl.setOnClickListener(null);
        mCancelTv.setOnClickListener(null);
        mConfirmTv.setOnClickListener(null);
        // Removal waits ALPHA_DURATION (300 ms), so the 300 ms fade and the 200 ms slide both
        // finish first. The Runnable only uses mViewGroup and mWheelViewLayout, and unbind does
        // not clear either of them.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }

    }

    /**
     * The builder always writes this flag, with a default of true.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the backdrop uses this listener; Cancel and Confirm get their own listeners in
            // initExtraIntentData.
            case R.id.calendar_ll:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }


    /**
     * Each setter stores a value and returns this, so calls can be chained before show().
     */
    public static class FragmentBuilder {
        private FragmentManager mFragmentManager;
        private Context mContext;
        /**
         * This tag is used for the add transaction unless it is changed here.
         */
        private String mTag = "actionSheet";
        private String mHeaderTitle;
        private boolean mCancelableOnTouchOutside = true;
        private String mCancelTitle;
        private String mConfirmTitle;
        private ArrayList<String> mFirstWheelValues;
        private ArrayList<String> mSecondWheelValues;
        private String selectFirstValue;
        private String selectSecondValue;

        public FragmentBuilder(Context mContext, FragmentManager fragmentManager) {
            this.mContext = mContext;
            this.mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String headerTitle) {
            this.mHeaderTitle = headerTitle;
            return this;
        }

        public FragmentBuilder setCancelTitle(String cancelTitle) {
            this.mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            this.mConfirmTitle = confirmTitle;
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
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public FragmentBuilder setSelectSecondValue(String selectSecondValue) {
            this.selectSecondValue = selectSecondValue;
            return this;
        }

        public FragmentBuilder setSelectFirstValue(String selectFirstValue) {
            this.selectFirstValue = selectFirstValue;
            return this;
        }

        /**
         * Each optional value goes in only when it is non-null. That lets initExtraIntentData see
         * null and keep the layout's own text or skip a wheel. The touch-outside flag is always
         * written.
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
            if (selectFirstValue != null) {
                bundle.putString(ARG_FIRST_WHEEL_VALUE, selectFirstValue);
            }
            if (selectSecondValue != null) {
                bundle.putString(ARG_SECOND_WHEEL_VALUE, selectSecondValue);
            }
            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        public DoubleWheelFragment show() {
            // Fragment.instantiate creates the fragment through its no-arg constructor and sets
            // this Bundle as its arguments. The framework gives the same arguments back when it
            // re-creates the fragment.
            DoubleWheelFragment fragment = (DoubleWheelFragment) Fragment.instantiate(mContext, DoubleWheelFragment.class.getName(), buildFragmentArgsBundle());
            fragment.show(mFragmentManager, mTag);
            return fragment;
        }
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }


    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(ARG_HEADER_TITLE);
            // A missing title shows as empty text. Missing cancel and confirm titles leave the
            // layout's own text unchanged.
            mTitleTv.setText(title == null ? "" : title);
            String cancelTitle = bundle.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = bundle.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }
            ArrayList<String> firstWheelValues = bundle.getStringArrayList(ARG_FIRST_WHEEL_VALUES);
            String selectFirstValue = bundle.getString(ARG_FIRST_WHEEL_VALUE);
            // A wheel is set up only when its list was supplied; otherwise it has no adapter.
            if (firstWheelValues != null) {
                NormalStringWheelAdapter firstWheelAdapter = new NormalStringWheelAdapter(firstWheelValues);
                mFirstWheelView.setAdapter(firstWheelAdapter);
                // The preselected string is looked up by position. With values ["A","B","C"] and
                // selection "B", indexOf gives 1, so item 1 is current. A null or empty selection
                // picks item 0.
                if (!TextUtils.isEmpty(selectFirstValue)) {
                    mFirstWheelView.setCurrentItem(firstWheelValues.indexOf(selectFirstValue));
                } else {
                    mFirstWheelView.setCurrentItem(0);
                }
                // Both wheels get the same settings: not cyclic, seven visible rows, an empty
                // label, a label offset of 10 and a minimum width of 180.
                mFirstWheelView.setCyclic(false);
                mFirstWheelView.setLabel("");
                mFirstWheelView.setVisibleItems(7);
                mFirstWheelView.setLABEL_OFFSET(10);
                mFirstWheelView.setMinimumWidth(180);
            }

            ArrayList<String> secondWheelValues = bundle.getStringArrayList(ARG_SECOND_WHEEL_VALUES);
            String selectSecondValue = bundle.getString(ARG_SECOND_WHEEL_VALUE);
            if (secondWheelValues != null) {
                NormalStringWheelAdapter secondWheelAdapter = new NormalStringWheelAdapter(secondWheelValues);
                mSecondWheelView.setAdapter(secondWheelAdapter);

                if (!TextUtils.isEmpty(selectSecondValue)) {
                    mSecondWheelView.setCurrentItem(secondWheelValues.indexOf(selectSecondValue));
                } else {
                    mSecondWheelView.setCurrentItem(0);
                }

                mSecondWheelView.setCyclic(false);
                mSecondWheelView.setLabel("");
                mSecondWheelView.setVisibleItems(7);
                mSecondWheelView.setLABEL_OFFSET(10);
                mSecondWheelView.setMinimumWidth(180);
            }
        }
        // Cancel closes the picker without calling the listener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no listener set, tapping Confirm does nothing, and the picker also stays open.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWheelChangeListener != null) {
                    // The result joins the first item with "_0x11_" and the second item when the
                    // second wheel has an adapter. For example, "10" and "30" become "10_0x11_30",
                    // while with only a first list it is just "10".
                    String firstStr = "";
                    if (mFirstWheelView != null && mFirstWheelView.getAdapter() != null) {
                        firstStr = mFirstWheelView.getAdapter().getItem(mFirstWheelView.getCurrentItem());
                    }
                    if (mSecondWheelView != null && mSecondWheelView.getAdapter() != null) {
                        firstStr += "_0x11_";
                        firstStr += mSecondWheelView.getAdapter().getItem(mSecondWheelView.getCurrentItem());
                    }
                    // The second argument to onConfirm is always null here.
                    mWheelChangeListener.onConfirm(firstStr, null);
                    dismiss();
                }
            }
        });

    }
}

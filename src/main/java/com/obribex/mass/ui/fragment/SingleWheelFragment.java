/*
 * Shows a bottom picker with one wheel of strings over the current activity and reports the chosen
 * string through a listener. FragmentBuilder packs the titles, the wheel values and the
 * touch-outside flag into an arguments bundle, instantiates the fragment and calls show, which
 * adds it to the back stack. onCreateView inflates the picker into the window's decor view instead
 * of the fragment container, fills it from the arguments and animates it in. onDestroyView
 * animates it out and removes it after a delay. The mDismissed flag stops show and dismiss from
 * running twice.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SingleWheelFragment extends Fragment implements View.OnClickListener {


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
    @Bind(R.id.wheel_view)
    LiteWheelView mWheelView;
    @Bind(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    /**
     * These are the keys of the arguments bundle; buildFragmentArgsBundle writes them, and
     * initExtraIntentData and getCancelableOnTouchOutside read them back, so both sides must use
     * the same constants.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_WHEEL_VALUES = "WHEEL_VALUES";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private ViewGroup mViewGroup;
    private View mWheelViewLayout;

    /**
     * ALPHA_DURATION is also the delay before the layout is removed, so it must be at least as
     * long as each exit animation: 300 ms covers both the 200 ms slide and the 300 ms fade.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;

    /**
     * Does nothing unless the fragment is currently dismissed. Otherwise it clears the flag first
     * and commits an add with a back-stack entry, so a second call before dismiss cannot add the
     * fragment twice.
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

    private boolean mDismissed = true;

    /**
     * Pops the back-stack entry that show pushed, then commits the removal. The flag check makes
     * repeated calls, such as a cancel tap followed by a backdrop tap, take effect only once.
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

    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;

    public void setWheelChangeListener(NormalStringWheelAdapter.WheelChangeListener wheelChangeListener) {
        mWheelChangeListener = wheelChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The wheel layout is attached directly to the activity's decor view
        mWheelViewLayout = inflater.inflate(R.layout.popup_wheel_layout, null);
        ButterKnife.bind(this, mWheelViewLayout);
        // The layout goes into the decor view, not into container, so it overlays the whole
        // window. The fragment itself returns only what the base onCreateView returns.
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null saved state means the fragment was recreated while it was showing, so the
        // flag is marked as not dismissed and a later dismiss still works.
        if (savedInstanceState != null) {
            mDismissed = false;
        }
        this.initExtraIntentData();
        // mCalendarLl is the faded-in backdrop; making it clickable and routing its clicks to
        // onClick is what lets a touch outside the wheel close the picker.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());

        return contentView;
    }

    /**
     * Slides the view up from one full height of itself below its place (fromY 1f relative to
     * self) to its resting position over 150 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translate.setDuration(150);

        return translate;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(ALPHA_DURATION);
        return alpha;
    }

    /**
     * Reverses the slide-in, moving the view down by its own height over TRANSLATE_DURATION.
     * Fill-after keeps it there until the layout is removed, so it does not snap back.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);
        translate.setDuration(TRANSLATE_DURATION);
        translate.setFillAfter(true);

        return translate;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(ALPHA_DURATION);
        alpha.setFillAfter(true);

        return alpha;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The layout lives in the decor view, so it outlasts the fragment's view teardown: the
        // exit animations run on it, and the posted task removes it after ALPHA_DURATION.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Remove the wheel layout once the out animations have finished
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        // Unbinding nulls the bound view fields at once, which is why the delayed removal uses
        // only mViewGroup and mWheelViewLayout, since unbind does not clear them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_ll:
                // A backdrop tap closes the picker only when the builder allowed it; otherwise the
                // clickable backdrop still takes the tap but nothing happens.
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    /**
     * An absent header title clears the title text, while absent cancel or confirm titles leave
     * the layout's own text. Without wheel values no adapter is set, and confirm then does
     * nothing.
     */
    private void initExtraIntentData() {
        Bundle extras = getArguments();
        if (extras != null) {
            String headerTitle = extras.getString(ARG_HEADER_TITLE);
            mTitleTv.setText(headerTitle == null ? "" : headerTitle);
            String cancelTitle = extras.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = extras.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }
            ArrayList<String> wheelValues = extras.getStringArrayList(ARG_WHEEL_VALUES);
            if (wheelValues != null) {
                final NormalStringWheelAdapter normalWheelTextAdapter = new NormalStringWheelAdapter
                        (wheelValues);
                mWheelView.setAdapter(normalWheelTextAdapter);
                // The wheel starts on the first value, does not wrap around and shows five rows,
                // with an empty label at zero offset.
                mWheelView.setCurrentItem(0, true);
                mWheelView.setCyclic(false);
                mWheelView.setLabel("");
                mWheelView.setMinimumWidth(180);
                mWheelView.setVisibleItems(5);
                mWheelView.setLABEL_OFFSET(0);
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
                // With no listener or no adapter the tap is ignored and the picker stays open.
                // Otherwise the item at the current index is passed on with a null second argument
                // before dismissing; for example, index 2 of [a, b, c] passes c.
                if (mWheelChangeListener != null && mWheelView != null && mWheelView
                        .getAdapter() != null) {
                    String entity = (String) mWheelView.getAdapter().getItem(mWheelView
                            .getCurrentItem());
                    mWheelChangeListener.onChanged(entity, null);
                    dismiss();
                }
            }
        });
    }


    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mHeaderTitle;
        private String mCancelTitle;
        private String mConfirmTitle;
        private ArrayList<String> mWheelValues;
        private String mTag = "actionSheet";
        private boolean mCancelableOnTouchOutside = true;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String centerTitle) {
            mHeaderTitle = centerTitle;
            return this;
        }

        public FragmentBuilder setCancelTitle(String cancelTitle) {
            mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setWheelValues(ArrayList<String> wheelValues) {
            mWheelValues = wheelValues;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Only non-null options are stored, so the fragment reads null for anything that was not
         * set; the touch-outside flag is always written.
         */
        public Bundle buildFragmentArgsBundle() {
            final Bundle args = new Bundle();
            if (mHeaderTitle != null) {
                args.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }

            if (mCancelTitle != null) {
                args.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }

            if (mConfirmTitle != null) {
                args.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }

            if (mWheelValues != null) {
                args.putStringArrayList(ARG_WHEEL_VALUES, mWheelValues);
            }

            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);

            return args;
        }

        /**
         * Fragment.instantiate attaches the arguments before show adds the fragment. The returned
         * instance is where the caller sets the WheelChangeListener.
         */
        public SingleWheelFragment show() {
            SingleWheelFragment calendarFragment = (SingleWheelFragment) Fragment.instantiate
                    (mContext, SingleWheelFragment.class.getName(), buildFragmentArgsBundle());
            calendarFragment.show(mFragmentManager, mTag);
            return calendarFragment;
        }

    }
}

/*
 * Shows a one-wheel string picker over the current activity, with header, cancel and confirm
 * texts, and reports the chosen string to a listener. Callers fill a FragmentBuilder, which packs
 * the settings into an arguments Bundle, creates the fragment and calls show. Because show adds
 * the fragment without a container, onCreateView inflates the layout itself and attaches it to the
 * window's decor view, then initExtraIntentData reads the Bundle back. The flag mDismissed is
 * shared by show, dismiss and the saved state, so each action runs once per showing. onDestroyView
 * plays the exit animations and removes the layout after a delay.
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

public class SingleWheelFragment extends Fragment implements View.OnClickListener{
    /**
     * Its text differs from the other keys, but it serves only as the Bundle key for the header
     * title, written by the builder and read in initExtraIntentData.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    /**
     * True while the picker is not showing. It starts true so the first show call proceeds, and
     * show and dismiss flip it so repeated calls do nothing.
     */
    private boolean mDismissed = true;
    /**
     * The inflated picker layout lives in the decor view rather than as the fragment's own view,
     * so onDestroyView must remove it by hand.
     */
    private View mWheelViewLayout;
    private NormalStringWheelAdapter.WheelChangeListener mWheelChangeListener;
    /**
     * Fade length in ms, and also the delay before the layout is removed, which outlasts the 200
     * ms slide-out.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String ARG_WHEEL_VALUES = "WHEEL_VALUES";
    private static final String ARG_IS_CHINESE = "IS_CHINESE";
    private static final String ARG_WHEEL_VALUE = "WHEEL_VALUE";
    private static final String STATE_DISMISSED = "dismissed";
    Unbinder bind;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.wheel_view)
    LiteWheelView mWheelView;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;

    /**
     * Adds the fragment under the given tag only when it is not already showing.
     */
    public void show ( FragmentManager fragmentManager, String tag )
    {
        if ( mDismissed )
        {
            mDismissed = false;
            FragmentTransaction ft = fragmentManager.beginTransaction ();
            ft.add ( this, tag );
            // Recorded on the back stack, so the back key pops this transaction, and dismiss pops
            // the same entry.
            ft.addToBackStack ( null );
            ft.commit ();
        }
    }

    public void dismiss (  )
    {
        if ( !mDismissed )
        {
            mDismissed = true;
            // Pops the entry that show added, then also removes the fragment in a separate
            // transaction.
            this.getFragmentManager ().popBackStack ();
            FragmentTransaction ft = this.getFragmentManager ().beginTransaction ();
            ft.remove ( this );
            ft.commit ();
        }
    }

    public void setWheelChangeListener ( NormalStringWheelAdapter.WheelChangeListener wheelChangeListener )
    {
        this.mWheelChangeListener = wheelChangeListener;
    }

    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        if ( savedInstanceState != null )
        {
            // Restores the flag so a recreated fragment still counts as showing and dismiss keeps
            // working.
            mDismissed = savedInstanceState.getBoolean ( STATE_DISMISSED, mDismissed );
        }
    }

    @Override
    public void onSaveInstanceState ( Bundle outState )
    {
        super.onSaveInstanceState ( outState );
        outState.putBoolean ( STATE_DISMISSED, mDismissed );
    }

    private ViewGroup mViewGroup;

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Hides any open soft keyboard first so it does not cover the picker.
        InputMethodManager imm = ( InputMethodManager ) this.getActivity ().getSystemService ( Context.INPUT_METHOD_SERVICE );
        if ( imm.isActive () )
        {
            View focusView = getActivity ().getCurrentFocus ();
            if ( focusView != null )
            {
                imm.hideSoftInputFromWindow ( focusView.getWindowToken (), 0 );
            }
        }
        // Inflated with no parent because the fragment has no container; the next lines add the
        // layout to the decor view, on top of the activity's content.
        mWheelViewLayout = inflater.inflate ( R.layout.popup_wheel_layout, null );
        bind = ButterKnife.bind ( this, mWheelViewLayout );
        mViewGroup = ( ViewGroup ) getActivity ().getWindow ().getDecorView ();
        mViewGroup.addView ( mWheelViewLayout );
        // The base implementation returns null here, so the fragment hands back no view of its
        // own.
        View view = super.onCreateView ( inflater, container, savedInstanceState );
        initExtraIntentData();
        // mCalendarLl works as the outside area: it takes clicks (see onClick) and fades in, while
        // mWheelsLl slides up.
        mCalendarLl.setClickable ( true );
        mCalendarLl.setOnClickListener ( this );
        mCalendarLl.startAnimation ( createAlphaInAnimation () );
        mWheelsLl.startAnimation ( createTranslationInAnimation () );
        return view;
    }

    private Animation createTranslationInAnimation ()
    {
        // Y moves from one full own height below to its final place, so the panel rises from the
        // bottom edge over 150 ms.
        TranslateAnimation an = new TranslateAnimation ( Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0 );
        an.setDuration ( 150 );
        return an;
    }

    private Animation createAlphaInAnimation ()
    {
        AlphaAnimation an = new AlphaAnimation ( 0, 1 );
        an.setDuration ( ALPHA_DURATION );
        return an;
    }

    private Animation createTranslationOutAnimation ()
    {
        // Reverse of the in-animation over TRANSLATE_DURATION. Fill-after keeps the panel off
        // screen until the layout is removed.
        TranslateAnimation an = new TranslateAnimation ( Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1 );
        an.setDuration ( TRANSLATE_DURATION );
        an.setFillAfter ( true );
        return an;
    }

    private Animation createAlphaOutAnimation ()
    {
        AlphaAnimation an = new AlphaAnimation ( 1, 0 );
        an.setDuration ( ALPHA_DURATION );
        an.setFillAfter ( true );
        return an;
    }

    @Override
    public void onDestroyView ()
    {
        AnimationUtils.loadAnimation ( this.getActivity (), R.anim.fade_out );
        mWheelsLl.startAnimation ( createTranslationOutAnimation () );
        mCalendarLl.startAnimation ( createAlphaOutAnimation () );
        // Removal waits ALPHA_DURATION (300 ms), long enough for both exit animations (200 and 300
        // ms) to finish.
        mViewGroup.postDelayed ( new Runnable () {
            @Override
            public void run ()
            {
                mViewGroup.removeView ( mWheelViewLayout );
            }
        }, ALPHA_DURATION );
        super.onDestroyView ();
        // Unbinding nulls the bound view fields. The posted runnable uses only mViewGroup and
        // mWheelViewLayout, which stay set.
        if ( bind != null )
        {
            bind.unbind ();
        }
    }

    private boolean getCancelableOnTouchOutside ()
    {
        // The builder always writes this key, defaulting to true, and a missing key reads as
        // false. getArguments must be non-null here.
        return ( ( boolean ) getArguments ().getBoolean ( ARG_CANCELABLE_ON_TOUCH_OUTSIDE ) );
    }

    @Override
    public void onClick ( View v )
    {
        if ( v.getId () == R.id.calendar_ll )
        {
            if ( getCancelableOnTouchOutside () )
            {
                dismiss ();
            }
        }
    }

    public static FragmentBuilder createBuilder ( Context context, FragmentManager fragmentManager )
    {
        return new FragmentBuilder ( context, fragmentManager );
    }

    private void initExtraIntentData ()
    {
        Bundle extras = getArguments ();
        if ( null != extras )
        {
            // A missing title shows as empty text. Missing cancel or confirm texts keep whatever
            // the layout defines.
            String title = extras.getString ( ARG_HEADER_TITLE );
            mTitleTv.setText ( title == null?"":title );
            String cancelTitle = extras.getString ( ARG_CANCEL_TITLE );
            if ( cancelTitle != null )
            {
                mCancelTv.setText ( cancelTitle );
            }
            String confirmTitle = extras.getString ( ARG_CONFIRM_TITLE );
            if ( confirmTitle != null )
            {
                mConfirmTv.setText ( confirmTitle );
            }
            ArrayList < String > wheelValues = extras.getStringArrayList ( ARG_WHEEL_VALUES );
            // A missing flag reads as false, since the builder only stores it when true.
            Boolean isChinese = extras.getBoolean ( ARG_IS_CHINESE );
            String value = extras.getString ( ARG_WHEEL_VALUE );
            if ( wheelValues != null )
            {
                NormalStringWheelAdapter personAdapter = new NormalStringWheelAdapter ( wheelValues );
                mWheelView.setAdapter ( personAdapter );
                if ( !TextUtils.isEmpty ( value ) )
                {
                    // The preselected string is looked up by equality. A value not in the list
                    // makes indexOf return -1, which is passed on as is.
                    mWheelView.setCurrentItem ( wheelValues.indexOf ( value ) );
                }
                else
                    mWheelView.setCurrentItem ( 0 );
                // Fixed look for every picker: not cyclic, no label, five visible rows, minimum
                // width 180.
                mWheelView.setCyclic ( false );
                if ( isChinese )
                {
                    mWheelView.setChinese ( true );
                }
                mWheelView.setLabel ( "" );
                mWheelView.setMinimumWidth ( 180 );
                mWheelView.setVisibleItems ( 5 );
                mWheelView.setLABEL_OFFSET ( 0 );


            }
        }

        // Cancel always closes. Confirm below closes only when a listener and an adapter are
        // present, and otherwise does nothing.
        mCancelTv.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v )
            {
                dismiss ();
            }
        } );
        mConfirmTv.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v )
            {
                if ( mWheelChangeListener != null && mWheelView != null && mWheelView.getAdapter () != null )
                {
                    // Reads the string at the wheel's current index and sends it as the first
                    // argument, with null as the second.
                    String personText = mWheelView.getAdapter().getItem ( mWheelView.getCurrentItem () );
                    mWheelChangeListener.onConfirm ( personText, null );
                    dismiss ();
                }
            }
        } );

    }


    /**
     * Collects picker settings through chained setters. show() turns them into the arguments
     * Bundle and displays a new fragment.
     */
    public static class FragmentBuilder
    {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelTitle;
        private String mConfirmTitle;
        private ArrayList < String > mWheelValues;
        private String mHeaderTitle;
        private String selectValue;
        private boolean mIsChinese;
        /**
         * Fragment tag used by show unless changed; no setter in the builder changes it.
         */
        private String mTag = "actionSheet";
        private boolean mCancelableOnTouchOutside = true;

        public FragmentBuilder ( Context context, FragmentManager fragmentManager )
        {
            this.mContext = context;
            this.mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle ( String title )
        {
            this.mHeaderTitle = title;
            return this;
        }

        public FragmentBuilder setSelectValue ( String selectValue )
        {
            this.selectValue = selectValue;
            return this;
        }

        public FragmentBuilder setCancelTitle ( String cancelTitle )
        {
            mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setIsChinese ( boolean isChinese )
        {
            this.mIsChinese = isChinese;
            return this;
        }

        public FragmentBuilder setConfirmTitle ( String confirmTitle )
        {
            mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setWheelValues ( ArrayList < String > wheelValues )
        {
            mWheelValues = wheelValues;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside ( boolean cancelable )
        {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Stores only values that were set, so unset texts fall back as described in
         * initExtraIntentData. The outside-touch flag is always written.
         */
        public Bundle buildFragmentArgsBundle ()
        {
            Bundle bundle = new Bundle ();
            if ( mHeaderTitle != null )
            {
                bundle.putString ( ARG_HEADER_TITLE, mHeaderTitle );
            }
            if ( mCancelTitle != null )
            {
                bundle.putString ( ARG_CANCEL_TITLE, mCancelTitle );
            }
            if ( mConfirmTitle != null )
            {
                bundle.putString ( ARG_CONFIRM_TITLE, mConfirmTitle );
            }

            if ( mWheelValues != null )
            {
                bundle.putStringArrayList ( ARG_WHEEL_VALUES, mWheelValues );
            }
            if ( mIsChinese )
            {
                bundle.putBoolean ( ARG_IS_CHINESE, true );
            }
            if ( selectValue != null )
            {
                bundle.putString ( ARG_WHEEL_VALUE ,selectValue);
            }
            bundle.putBoolean ( ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside );
            return bundle;

        }

        public SingleWheelFragment show ()
        {
            // instantiate attaches the Bundle as the fragment's arguments, so the settings survive
            // recreation.
            SingleWheelFragment fragment = ( SingleWheelFragment ) SingleWheelFragment.instantiate ( mContext, SingleWheelFragment.class.getName (), buildFragmentArgsBundle () );
            fragment.show ( mFragmentManager, mTag );
            return fragment;
        }
    }
}

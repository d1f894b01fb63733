/*
 * Shows a bottom picker with up to five wheels over the whole activity window: the fragment
 * inflates its layout and adds it to the window's decor view, fading in a backdrop and sliding the
 * wheel row up. Callers set the texts, wheel arguments and listener, then call show, and
 * onCreateView reads those settings once. Confirm, cancel or an enabled outside tap call dismiss,
 * which removes the fragment, and onDestroyView then plays exit animations and detaches the
 * overlay after a delay. On confirm, the selected item of each visible wheel goes to the listener.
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
import com.obribex.child.ui.adapter.CommonWheelAdapter;
import com.obribex.child.ui.adapter.WheelViewArg;
import com.obribex.child.ui.listener.OnWheelViewClickListener;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonWheelFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.wheel_view_0)
    LiteWheelView mWheelView0;
    @BindView(R.id.wheel_view_1)
    LiteWheelView mWheelView1;
    @BindView(R.id.wheel_view_2)
    LiteWheelView mWheelView2;
    @BindView(R.id.wheel_view_3)
    LiteWheelView mWheelView3;
    @BindView(R.id.wheel_view_4)
    LiteWheelView mWheelView4;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @BindView(R.id.root_container_ll)
    LinearLayout mRootContainerLl;
    private WheelAdapter mWheelAdapter;
    private View mWheelViewLayout;
    private List<WheelViewArg> mWheelArgs;
    /**
     * Starts true so the first show goes through; show and dismiss flip it, so repeating either
     * does nothing until the other has run.
     */
    private boolean mDismissed = true;

    /**
     * Off by default, so a backdrop tap does nothing unless setCancelWhenClickOutside(true) was
     * called.
     */
    private boolean mCancelWhenClickOutside = false;

    public void setCancelWhenClickOutside(boolean cancelWhenClickOutside) {
        this.mCancelWhenClickOutside = cancelWhenClickOutside;
    }

    private String mTitleStr;

    private String mConfirmStr;

    private String mCancelStr;

    private ViewGroup mViewGroup;

    private OnWheelViewClickListener mOnWheelViewClickListener;

    /**
     * Length of the exit slide only; the entry slide uses its own 150 ms.
     */
    private static final int TRANSLATE_DURATION = 200;

    private static final int ALPHA_DURATION = 300;

    Unbinder bind;
    private int mWheel = CommonWheelFragment.WHEEL0;
    /**
     * One bit per wheel, so a WheelViewArg's mWheel can be tested bit by bit; WHEEL4 is 0x10 = 16.
     */
    public static final int WHEEL0 = 0x1;
    public static final int WHEEL1 = 0x2;
    public static final int WHEEL2 = 0x4;
    public static final int WHEEL3 = 0x8;
    public static final int WHEEL4 = 0x10;

    /**
     * Returns the wheel for the lowest set flag only, e.g. WHEEL1 | WHEEL2 = 0x6 fails the WHEEL0
     * test, passes the WHEEL1 test and yields mWheelView1; a value with none of the five bits,
     * such as 0, gives null.
     */
    private LiteWheelView getWheelView(int wheel) {
        if (isShowWheel0(wheel)) {
            return this.mWheelView0;
        } else if (isShowWheel1(wheel)) {
            return this.mWheelView1;
        } else if (isShowWheel2(wheel)) {
            return this.mWheelView2;
        } else if (isShowWheel3(wheel)) {
            return this.mWheelView3;
        } else if (isShowWheel4(wheel)) {
            return this.mWheelView4;
        }
        return null;
    }

    private boolean isShowWheel0(int wheel) {
        return (wheel & WHEEL0) == WHEEL0;
    }

    private boolean isShowWheel1(int wheel) {
        return (wheel & WHEEL1) == WHEEL1;
    }

    private boolean isShowWheel2(int wheel) {
        return (wheel & WHEEL2) == WHEEL2;
    }

    private boolean isShowWheel3(int wheel) {
        return (wheel & WHEEL3) == WHEEL3;
    }

    private boolean isShowWheel4(int wheel) {
        return (wheel & WHEEL4) == WHEEL4;
    }

    /**
     * Like the other setters this only stores the value; it reaches the view in
     * initExtraIntentData during onCreateView, so it must be called before show.
     */
    public void setTitleStr(String titleStr) {
        this.mTitleStr = titleStr;
    }

    public void setConfirmStr(String confirmStr) {
        this.mConfirmStr = confirmStr;
    }

    public void setCancelStr(String cancelStr) {
        this.mCancelStr = cancelStr;
    }

    /**
     * Adds the fragment under tag and records the add on the back stack; a call while it is
     * already shown is ignored.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            // Pops the back-stack entry created by show, which undoes the add, and also commits an
            // explicit remove.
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
        // A sheet that the fragment manager restores, e.g. after rotation, keeps its state.
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean("mDismissed", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads back.
        outState.putBoolean("mDismissed", mDismissed);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the input method is active and a view has focus, that view's window token is used to
        // close the keyboard before the picker appears.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        }
        // Inflated with no parent and then attached to the decor view, so the overlay covers the
        // whole window instead of sitting inside container.
        mWheelViewLayout = inflater.inflate(R.layout.fragment_common_wheel_layout, null);
        // Binding must come before initExtraIntentData and the listener setup below, which all use
        // the bound views.
        bind = ButterKnife.bind(this, mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        // The base Fragment's onCreateView returns null, so the fragment has no view of its own;
        // what the user sees is the overlay added above.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initExtraIntentData();
        mCancelTv.setClickable(true);
        mCancelTv.setOnClickListener(this);
        mConfirmTv.setClickable(true);
        mConfirmTv.setOnClickListener(this);
        // A clickable backdrop consumes taps, so they never reach views of the activity
        // underneath; onClick decides whether such a tap dismisses.
        mRootContainerLl.setClickable(true);
        mRootContainerLl.setOnClickListener(this);
        mRootContainerLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return view;
    }

    private Animation createTranslationInAnimation() {
        // Starts one full own height below its final place (fromY 1 relative to self) and slides
        // up to 0 over 150 ms.
        TranslateAnimation an = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        an.setDuration(150);
        return an;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(ALPHA_DURATION);
        return an;
    }


    private Animation createTranslationOutAnimation() {
        TranslateAnimation an = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        an.setDuration(TRANSLATE_DURATION);
        // Holds the row at its end offset once the 200 ms run ends, so it stays out of sight until
        // the overlay is removed.
        an.setFillAfter(true);
        return an;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation an = new AlphaAnimation(1, 0);
        an.setDuration(ALPHA_DURATION);
        an.setFillAfter(true);
        return an;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The overlay lives in the decor view, not in the fragment's view, so it stays on screen
        // while these animations play.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mRootContainerLl.startAnimation(createAlphaOutAnimation());
        // remove the overlay once the fade-out has finished
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses mViewGroup and mWheelViewLayout, which unbind does not clear, so this still
                // works after the bindings below are released.
                mViewGroup.removeView(mWheelViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        // bind is set only in onCreateView, so it is null if no view was created for this
        // instance.
        if (bind != null) {
            bind.unbind();
        }
    }

    private boolean getCancelableOnTouchOutside() {
        return mCancelWhenClickOutside;
    }

    @Override
    public void onClick(View v) {
        // A backdrop tap dismisses only when cancel-on-outside is enabled; otherwise it is
        // swallowed with no effect.
        if (v.getId() == R.id.root_container_ll && getCancelableOnTouchOutside()) {
            dismiss();
        } else if (v.getId() == R.id.cancel_tv) {
            dismiss();
        } else if (v.getId() == R.id.confirm_tv) {
            // dismiss only schedules its transactions, so the bound wheels are still readable in
            // the loop below.
            dismiss();
            List objects = new ArrayList<>();
            // Values come in wheel order 0 to 4 from visible wheels, not in mWheelArgs order; e.g.
            // args for WHEEL2 then WHEEL0, with only those two visible, give wheel 0's item first.
            // Every visible wheel must hold a CommonWheelAdapter or the cast fails.
            for (LiteWheelView m : new LiteWheelView[]{mWheelView0, mWheelView1, mWheelView2, mWheelView3, mWheelView4}) {
                if (m.getVisibility() == View.VISIBLE) {
                    objects.add(((CommonWheelAdapter) m.getAdapter()).getObj(m.getCurrentItem()));
                }
            }
            // With no listener the picker still closes but the selection is dropped.
            if (mOnWheelViewClickListener != null) {
                mOnWheelViewClickListener.onClickConfirm(objects);
            }
        }
    }

    public void setWheelArgs(List<WheelViewArg> wheelArgs) {
        this.mWheelArgs = wheelArgs;
    }

    /**
     * Null or empty strings leave the layout's own text in place.
     */
    private void initExtraIntentData() {
        if (!TextUtils.isEmpty(mCancelStr)) {
            mCancelTv.setText(mCancelStr);
        }

        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleTv.setText(mTitleStr);
        }

        if (!TextUtils.isEmpty(mConfirmStr)) {
            mConfirmTv.setText(mConfirmStr);
        }

        // Each arg makes one wheel visible and configures it; if two args map to the same wheel
        // the later one wins, and an arg whose mWheel has none of the five bits is skipped.
        if (mWheelArgs != null && mWheelArgs.size() > 0) {
            for (WheelViewArg arg : mWheelArgs) {
                LiteWheelView wheelView = getWheelView(arg.mWheel);
                if (wheelView != null) {
                    wheelView.setVisibility(View.VISIBLE);
                    wheelView.setAdapter(arg.mWheelAdapter);
                    wheelView.setCurrentItem(arg.mCurrentItem);
                    wheelView.setLabel(arg.mLabel);
                    wheelView.setCyclic(arg.mIsCyclic);
                    wheelView.setVisibleItems(arg.mVisibleItems);
                    wheelView.setLABEL_OFFSET(arg.mLabelOffset);
                }
            }
        }
    }

    public void setOnWheelViewClickListener(OnWheelViewClickListener onWheelViewClickListener) {
        this.mOnWheelViewClickListener = onWheelViewClickListener;
    }

}

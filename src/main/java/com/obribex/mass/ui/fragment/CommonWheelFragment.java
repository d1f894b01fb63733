/*
 * Shows a bottom picker of up to five wheels laid over the whole activity window instead of inside
 * a fragment container. Callers set the texts, wheel arguments and listener before show, which
 * adds the fragment under a tag with a back-stack entry. onCreateView then inflates the layout
 * onto the decor view, applies the stored settings and animates it in. Cancel, confirm or an
 * allowed outside tap call dismiss, and onDestroyView animates the panel out and removes the
 * layout after a delay. Confirm also passes each visible wheel's current item text, in wheel
 * order, to the listener.
 */
package com.obribex.mass.ui.fragment;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.WheelAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.CommonWheelAdapter;
import com.obribex.mass.ui.adapter.WheelViewArg;
import com.obribex.mass.ui.listener.OnWheelViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommonWheelFragment extends Fragment implements View.OnClickListener {

    /**
     * Each wheel owns one bit (1, 2, 4, 8 and 16), so several wheels can be named in one int by
     * OR.
     */
    public static final int WHEEL0 = 0x01;
    public static final int WHEEL1 = 0x02;
    public static final int WHEEL2 = 0x04;
    public static final int WHEEL3 = 0x08;
    public static final int WHEEL4 = 0x10;

    /**
     * Starts true so the first show call goes through; while showing, a second show does nothing,
     * and after a dismiss a second dismiss does nothing.
     */
    private boolean mDismissed = true;
    private int mWheel = WHEEL0;
    /**
     * Off by default: taps on the dimmed area do nothing unless the caller enables them.
     */
    private boolean mCancelWhenClickOutside = false;
    private WheelAdapter mWheelAdapter;
    /**
     * The activity's decor view, which holds the picker layout while it is shown.
     */
    private ViewGroup mViewGroup;
    private View mWheelViewLayout;

    @Bind(R.id.cancel_tv)
    TextView mCancelTv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.confirm_tv)
    TextView mConfirmTv;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.wheel_view_0)
    LiteWheelView mWheelView0;
    @Bind(R.id.wheel_view_1)
    LiteWheelView mWheelView1;
    @Bind(R.id.wheel_view_2)
    LiteWheelView mWheelView2;
    @Bind(R.id.wheel_view_3)
    LiteWheelView mWheelView3;
    @Bind(R.id.wheel_view_4)
    LiteWheelView mWheelView4;
    @Bind(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @Bind(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @Bind(R.id.root_container_ll)
    LinearLayout mRootContainerLl;
    private List<WheelViewArg> mWheelArgs;
    private String mTitleStr;
    private OnWheelViewClickListener mOnWheelViewClickListener;
    private String mConfirmStr;
    private String mCancelStr;
    /**
     * The panel slides out over 200 ms and the backdrop fades out over 300 ms; the delayed removal
     * waits the longer of the two.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;

    public void setCancelWhenClickOutside(boolean cancelWhenClickOutside) {
        mCancelWhenClickOutside = cancelWhenClickOutside;
    }

    /**
     * Returns the wheel for the lowest set bit, or null if none of the five bits is set; for 0x06
     * (WHEEL1 | WHEEL2), bit 0x01 is clear and 0x02 is set, so wheel 1 is returned.
     */
    private LiteWheelView getWheelView(int wheel) {
        return isShowWheel0(wheel) ? mWheelView0 : isShowWheel1(wheel) ? mWheelView1 : isShowWheel2(wheel) ? mWheelView2
                : isShowWheel3(wheel) ? mWheelView3 : isShowWheel4(wheel) ? mWheelView4 : null;
    }

    /**
     * True when the WHEEL0 bit is set, whatever other bits are also set.
     */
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

    public void setTitleStr(String str) {
        mTitleStr = str;
    }

    public void setConfirmStr(String confirmStr) {
        mConfirmStr = confirmStr;
    }

    public void setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
    }

    /**
     * The fragment is added with no container id, so it gets no place in a layout; its view is
     * placed by hand in onCreateView, and the back-stack entry lets the back key pop it.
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
            // Pops the entry added by show and also commits a removal of this fragment; both run
            // later, not during this call.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the soft keyboard from the focused view first, so it does not cover the picker.
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        // Inflated without a parent and added straight to the decor view, so the picker covers the
        // whole window above the activity's content.
        mWheelViewLayout = inflater.inflate(R.layout.fragment_common_wheel_layout, null);
        ButterKnife.bind(this, mWheelViewLayout);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mWheelViewLayout);
        // The base implementation gives no view, so the fragment itself has none; everything on
        // screen is the decor-view layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after binding because it writes to the bound views; setters called after this point
        // have no effect on the shown picker.
        initExtraIntentData();

        mCancelTv.setClickable(true);
        mCancelTv.setOnClickListener(this);

        mConfirmTv.setClickable(true);
        mConfirmTv.setOnClickListener(this);

        mRootContainerLl.setClickable(true);
        mRootContainerLl.setOnClickListener(this);
        // The dimmed root fades in over 300 ms while the wheel panel slides up over 150 ms.
        mRootContainerLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return view;
    }

    private Animation createTranslationInAnimation() {
        // Only Y moves, from 1 (one own height below) to 0, so the panel rises into place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(150);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);

        animation.setDuration(TRANSLATE_DURATION);
        // Keeps the end state, so the panel stays out of sight until the layout is removed.
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public void onDestroyView() {
        // Reset here too, so show works again even when the fragment left through the back key
        // instead of dismiss.
        mDismissed = true;
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mRootContainerLl.startAnimation(createAlphaOutAnimation());
        // Removal waits ALPHA_DURATION (300 ms), long enough for both out animations to finish;
        // the runnable uses only the saved group and layout, so the unbind below does not affect
        // it.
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
        return mCancelWhenClickOutside;
    }

    @Override
    public void onClick(View v) {
        // Taps on the dimmed root close the picker only when setCancelWhenClickOutside(true) was
        // called.
        if (v.getId() == R.id.root_container_ll && getCancelableOnTouchOutside()) {
            dismiss();
        } else if (v.getId() == R.id.cancel_tv) {
            dismiss();
        } else if (v.getId() == R.id.confirm_tv) {
            // dismiss only schedules the removal, so the wheel views are still bound while the
            // selection is read below.
            dismiss();
            List<String> wheelSelectedItemList = new ArrayList<>();
            // Wheels are read in fixed order 0 to 4, so the list follows wheel index, not the
            // order of the arguments; hidden wheels are skipped.
            LiteWheelView[] wheelViews = new LiteWheelView[]{mWheelView0, mWheelView1, mWheelView2, mWheelView3, mWheelView4};
            for (LiteWheelView wheelView : wheelViews) {
                if (wheelView.getVisibility() == View.VISIBLE) {
                    // Every visible wheel's adapter must be a CommonWheelAdapter, or this cast
                    // throws ClassCastException.
                    wheelSelectedItemList.add(((CommonWheelAdapter) wheelView.getAdapter()).getItemAt
                            (wheelView.getCurrentItem()));
                }
            }
            if (mOnWheelViewClickListener != null) {
                mOnWheelViewClickListener.onWheelViewClick(wheelSelectedItemList);
            }
        }
    }

    public void setWheelArgs(List<WheelViewArg> wheelArgs) {
        mWheelArgs = wheelArgs;
    }

    private void initExtraIntentData() {
        // Null or empty texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(mCancelStr)) {
            mCancelTv.setText(mCancelStr);
        }
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleTv.setText(mTitleStr);
        }
        if (!TextUtils.isEmpty(mConfirmStr)) {
            mConfirmTv.setText(mConfirmStr);
        }
        // Each argument picks a wheel by its flag and shows it; an argument with no known bit is
        // skipped, and a later argument for the same wheel overwrites an earlier one.
        if (mWheelArgs != null && mWheelArgs.size() > 0) {
            for (WheelViewArg wheelViewArg : mWheelArgs) {
                LiteWheelView wheelView = getWheelView(wheelViewArg.mWheel);
                if (wheelView != null) {
                    wheelView.setVisibility(View.VISIBLE);
                    wheelView.setAdapter(wheelViewArg.mWheelAdapter);
                    wheelView.setCurrentItem(wheelViewArg.mCurrentItem);
                    wheelView.setLabel(wheelViewArg.mLabel);
                    wheelView.setCyclic(wheelViewArg.mIsCyclic);
                    wheelView.setVisibleItems(wheelViewArg.mVisibleItems);
                    wheelView.setLABEL_OFFSET(wheelViewArg.mLabelOffset);
                }
            }
        }
    }

    public void setOnWheelViewClickListener(OnWheelViewClickListener onWheelViewClickListener) {
        mOnWheelViewClickListener = onWheelViewClickListener;
    }
}

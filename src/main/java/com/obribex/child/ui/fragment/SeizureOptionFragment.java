/*
 * Shows a full-window option picker whose layout is not placed in a fragment container but added
 * straight onto the activity's decor view, slid and faded in on creation and animated out then
 * removed in onDestroyView. Callers build it with startFragment, which stores a FragmentArgsBean
 * in the arguments, and onCreateView reads that bean before inflating so titles, grid columns,
 * item layout and data can be bound. show and dismiss share the mDismissed flag, which is saved
 * and restored with instance state, so each call only acts when the picker is in the opposite
 * state. Confirm taps go to the caller's listener and then dismiss, while backdrop taps dismiss
 * only when the bean allows it.
 */
package com.obribex.child.ui.fragment;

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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.FragmentArgsBean;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.OptionBean;

import java.io.Serializable;
import java.util.List;

public class SeizureOptionFragment extends Fragment implements View.OnClickListener {
    private ViewGroup mDecorView;
    /**
     * Durations are in milliseconds; ALPHA_DURATION also sets the delay before the overlay is
     * removed, so at 300 ms it outlasts the 200 ms slide-out.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;
    /**
     * Defaults to true and is replaced by the bean's value in initExtraIntentData; only when false
     * does resetSelectedStatus clear selections.
     */
    private boolean mMultiSelection = true;
    private LinearLayout mGvLl;
    private View mRootView;

    private FragmentArgsBean mFragmentArgsBean;
    private View.OnClickListener mOnClickListener;

    private static final String STATE_DISMISSED = "dismissed";
    /**
     * Starts true so the first show() goes through; a second show() before dismiss() is ignored.
     */
    private boolean mDismissed = true;

    /**
     * No container id is given, so the fragment is added without a view slot; the back stack entry
     * lets the back key pop it.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * The flag is cleared first so repeated calls after the first do nothing; the back stack entry
     * added by show() is popped and the fragment is also removed in its own transaction.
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
        // Restoring the flag lets a recreated instance know whether it was showing, so show() and
        // dismiss() keep their guards.
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(STATE_DISMISSED, mDismissed);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_DISMISSED, mDismissed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides any open soft keyboard so it does not sit over the overlay.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        // Must run before initInflaterViews, which reads mFragmentArgsBean.
        initExtraIntentData();
        // Inflated with no parent and then added to the decor view, so the overlay covers the
        // whole window instead of a container.
        mRootView = inflater.inflate(R.layout.fragment_survey_option, null);
        initInflaterViews(mRootView);
        mDecorView = (ViewGroup) getActivity().getWindow().getDecorView();
        mDecorView.addView(mRootView);
        mGvLl.startAnimation(createTranslationInAnimation());
        mRootView.startAnimation(createAlphaInAnimation());
        // The default Fragment implementation returns null, so the fragment itself contributes no
        // view; everything visible lives in mRootView on the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initInflaterViews(View view) {
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        mGvLl = (LinearLayout) view.findViewById(R.id.gv_ll);
        // Each title falls back to an empty string when the bean or that field is null.
        titleTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mCenterTitle != null ? mFragmentArgsBean.mCenterTitle : "");
        cancelTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mLeftTitle != null ? mFragmentArgsBean.mLeftTitle : "");
        confirmTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mRightTitle != null ? mFragmentArgsBean.mRightTitle : "");
        // Tapping the backdrop goes through onClick, which consults mClickDismiss.
        view.findViewById(R.id.parent_ll).setOnClickListener(this);
        cancelTv.setClickable(true);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setClickable(true);
        confirmTv.setOnClickListener(this);
        // Column count, item layout and data all come from the bean, so the grid stays empty
        // without arguments.
        if (mFragmentArgsBean == null)
            return;
        gridView.setNumColumns(mFragmentArgsBean.mCols);
        // The adapter is given the bean's item layout and its data list.
        gridView.setAdapter(new CommonAdapter<OptionBean>(getActivity(), mFragmentArgsBean.mLayoutRes, mFragmentArgsBean.mData) {

            @Override
            protected void convert(ViewHolder viewHolder, OptionBean item) {
            }
        });
    }

    /**
     * In single-selection mode every option's select flag is set to false; a null or empty list
     * returns at once, and multi-selection leaves the flags untouched.
     */
    private void resetSelectedStatus() {
        if (!mMultiSelection) {
            List<OptionBean> optionBeans = getOptionBean();
            if (optionBeans == null || optionBeans.size() == 0)
                return;
            for (OptionBean optionBean : optionBeans) {
                optionBean.select = false;
            }
        }
    }

    /**
     * Returns the bean's own list, or null with no bean, so select flags changed on its items are
     * seen by whoever holds the bean.
     */
    public List<OptionBean> getOptionBean() {
        return mFragmentArgsBean == null ? null : mFragmentArgsBean.mData;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // Both out animations use fillAfter so the views stay at their end state (slid down,
        // transparent) until the delayed removeView runs 300 ms later.
        mGvLl.startAnimation(createTranslationOutAnimation());
        mRootView.startAnimation(createAlphaOutAnimation());
        mDecorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDecorView.removeView(mRootView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Backdrop taps dismiss only when the bean exists and its mClickDismiss is true.
        if (v.getId() == R.id.parent_ll) {
            if (mFragmentArgsBean != null && mFragmentArgsBean.mClickDismiss)
                dismiss();
        } else if (v.getId() == R.id.confirm_tv && mOnClickListener != null) {
            mOnClickListener.onClick(v);
            dismiss();
        }
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * A null bean leaves the bundle empty, so mFragmentArgsBean stays null and the grid is left
     * unbound; Fragment.instantiate attaches the bundle as arguments.
     */
    public static SeizureOptionFragment startFragment(Context context, FragmentArgsBean s) {
        Bundle bundle = new Bundle();
        if (s != null)
            bundle.putSerializable("SERIALIZABLE", s);
        return (SeizureOptionFragment) Fragment.instantiate(context, SeizureOptionFragment.class.getName(), bundle);
    }

    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one used in startFragment.
            Serializable s = bundle.getSerializable("SERIALIZABLE");
            mFragmentArgsBean = (FragmentArgsBean) s;
            if (mFragmentArgsBean != null) {
                mMultiSelection = mFragmentArgsBean.mMultiSelection;
            }
        }
    }

    /**
     * 入场动画－－平移动画
     */
    private Animation createTranslationInAnimation() {
        // Moves the grid from one own height below its place (Y 1.0) up to its place (Y 0.0) over
        // 150 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(150);
        return mHiddenAction;
    }


    /**
     * 入场动画－－渐变动画
     */
    private Animation createAlphaInAnimation() {
        AlphaAnimation mHiddenAction = new AlphaAnimation(0.0f, 1.0f);
        mHiddenAction.setDuration(ALPHA_DURATION);
        return mHiddenAction;
    }

    /**
     * 出场动画－－平移动画
     */
    private Animation createTranslationOutAnimation() {
        // Reverse of the entry slide: Y goes from 0.0 to one own height below over
        // TRANSLATE_DURATION.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(TRANSLATE_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * 出场动画－－渐变动画
     */
    private Animation createAlphaOutAnimation() {
        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(ALPHA_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }
}

/*
 * Shows an option picker panel that the fragment inflates and adds straight into the activity's
 * decor view, instead of returning it as the fragment's own view. startFragment packs a
 * FragmentArgsBean into the arguments; onCreateView reads it and fills titles and a grid whose
 * check marks toggle the select flags in the bean's own data list, which getOptionBean exposes.
 * show and dismiss use mDismissed to add or remove the fragment once, confirm calls the registered
 * listener and then dismisses, and onDestroyView animates the panel out before removing it.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.common.CommonAdapter;
import com.obribex.commons.common.ViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.FragmentArgsBean;

import java.util.List;

public class SeizureOptionFragment extends Fragment implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;
    /**
     * Starts true so the first show goes through; show and dismiss each flip it, which makes
     * repeated calls no-ops, and onDestroyView sets it back so the fragment can be shown again
     * after a back press.
     */
    private boolean mDismissed = true;

    private View mRootView;
    private FragmentArgsBean mFragmentArgsBean;
    private boolean mMultiSelection = true;

    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;

    private ViewGroup mDecorView;
    private LinearLayout mGvLl;

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            // Added without a container id, so the fragment has no view slot; the back-stack entry
            // lets the back key pop it, which runs onDestroyView and removes the panel.
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        initExtraIntentData();
        // Inflated with no parent because the view is attached by hand to the decor view below,
        // where it lies over the whole window.
        mRootView = inflater.inflate(R.layout.fragment_survey_option, null);
        initInflaterViews(mRootView);
        mDecorView = (ViewGroup) getActivity().getWindow().getDecorView();
        mDecorView.addView(mRootView);
        mRootView.startAnimation(createTranslationInAnimation());
        mRootView.startAnimation(createTranslationInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initInflaterViews(View rootView) {
        TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        TextView cancelTv = (TextView) rootView.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) rootView.findViewById(R.id.confirm_tv);
        GridView gridView = (GridView) rootView.findViewById(R.id.grid_view);
        mGvLl = (LinearLayout) rootView.findViewById(R.id.gv_ll);

        // Each title falls back to an empty string when the bean or that title is null.
        titleTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mCenterTitle != null ? mFragmentArgsBean.mCenterTitle : "");
        cancelTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mLeftTitle != null ? mFragmentArgsBean.mLeftTitle : "");
        confirmTv.setText(mFragmentArgsBean != null && mFragmentArgsBean.mRightTitle != null ? mFragmentArgsBean.mRightTitle : "");
        rootView.findViewById(R.id.parent_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeizureOptionFragment.this.onClick(v);
            }
        });

        cancelTv.setClickable(true);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setClickable(true);
        confirmTv.setOnClickListener(this);
        // mCols, mLayoutRes and mData are read without a null check, so a FragmentArgsBean
        // argument is required here.
        gridView.setNumColumns(mFragmentArgsBean.mCols);

        gridView.setAdapter(new CommonAdapter<OptionBean>(getActivity(), mFragmentArgsBean.mLayoutRes, mFragmentArgsBean.mData) {
            @Override
            protected void convert(ViewHolder viewHolder, OptionBean item) {
                viewHolder.setText(R.id.item_tv, item.name == null ? "" : item.name);
                viewHolder.getView(R.id.check_iv).setSelected(item.select == null ? false : item.select.booleanValue());
                viewHolder.getView(R.id.check_iv).setTag(item);
                viewHolder.setViewOnClickListener(R.id.check_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v.isSelected still holds the state from the last binding, so the reset
                        // does not affect the new value. Single selection with A checked: tapping
                        // B clears all and sets B true; tapping A again clears all and sets A
                        // false, leaving none. With multi selection the reset does nothing and the
                        // tap just toggles the item.
                        resetSelectedStatus();
                        OptionBean optionBean = (OptionBean) v.getTag();
                        optionBean.select = !v.isSelected();
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void resetSelectedStatus() {
        // Only single-selection mode clears the flags; an absent or empty list is left alone.
        if (!mMultiSelection) {
            List<OptionBean> optionBeanList = getOptionBean();
            if (optionBeanList == null || optionBeanList.size() == 0) {
                return;
            }
            for (OptionBean optionBean : optionBeanList) {
                optionBean.select = false;
            }

        }
    }

    /**
     * Returns the live argument list, so a confirm listener reading it sees the current select
     * flags.
     */
    public List<OptionBean> getOptionBean() {
        return mFragmentArgsBean == null ? null : mFragmentArgsBean.mData;
    }

    @Override
    public void onDestroyView() {
        Animation animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The grid slides down and the whole panel fades; setFillAfter keeps both at their end
        // state until the delayed removal.
        mGvLl.startAnimation(createTranslationOutAnimation());
        mRootView.startAnimation(createAlphaOutAnimation());
        mDismissed = true;
        // Removal waits ALPHA_DURATION, 300 ms, so the fade has finished before the view leaves
        // the decor view.
        mDecorView.postDelayed(new Runnable() {
            public void run() {
                mDecorView.removeView(mRootView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parent_ll) {
            // A tap on the outer area dismisses only when the bean's mClickDismiss flag is set.
            if (mFragmentArgsBean != null && mFragmentArgsBean.mClickDismiss) {
                dismiss();
            }
        } else if (v.getId() == R.id.confirm_tv) {
            // Without a listener a confirm tap neither reports nor dismisses.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
                dismiss();
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public static SeizureOptionFragment startFragment(Context context, FragmentArgsBean fragmentArgsBean) {
        Bundle bundle = new Bundle();
        if (fragmentArgsBean != null) {
            bundle.putSerializable("SERIALIZABLE", fragmentArgsBean);
        }
        // Arguments go in under the key SERIALIZABLE, the key initExtraIntentData reads; a null
        // bean gives an empty bundle and leaves the defaults in place.
        return (SeizureOptionFragment) Fragment.instantiate(context, SeizureOptionFragment.class.getName(), bundle);
    }


    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFragmentArgsBean = (FragmentArgsBean) bundle.getSerializable("SERIALIZABLE");
            if (mFragmentArgsBean != null) {
                mMultiSelection = mFragmentArgsBean.mMultiSelection;
            }
        }
    }


    private Animation createTranslationInAnimation() {
        // Slides up from one own height below its final place to rest, in 150 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(150);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}

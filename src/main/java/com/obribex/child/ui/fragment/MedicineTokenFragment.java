/*
 * Shows a choice sheet as a fragment that draws its layout directly onto the activity window's
 * decor view instead of into a fragment container. show and dismiss add and remove the fragment
 * through transactions, and the mDismissed flag makes repeated calls do nothing; the flag is saved
 * and restored across recreation. Clicks on the two choice views go to the listener passed to
 * setOnClickListener, and a click on any of the three views closes the sheet. When the fragment's
 * view is destroyed, the layout is taken off the decor view after a short delay.
 */
package com.obribex.child.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.child.R;

public class MedicineTokenFragment extends Fragment implements View.OnClickListener {


    /*
    * 背景变化时间
    * */
    private static final int ALPHA_DURATION = 300;
    /**
     * True while the sheet is not showing; it starts true so that the first show goes ahead.
     */
    private boolean mDismissed = true;

    Unbinder bind;
    private ViewGroup mViewGroup;
    private View mViewLayout;

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Adding the transaction to the back stack lets the Back key pop it, which removes the
            // fragment.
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
        outState.putBoolean("mDismissed", mDismissed);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hides the soft keyboard of whichever view has focus so it does not cover the sheet.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Inflated without a parent because it is attached to the decor view below rather than to
        // the fragment's container.
        mViewLayout = inflater.inflate(R.layout.popup_medicine_token_layout, null);
        bind = ButterKnife.bind(this, mViewLayout);
        // 往window中添加视图, 显示Dialog
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mViewLayout);

        mViewLayout.findViewById(R.id.token_tv).setOnClickListener(this);
        mViewLayout.findViewById(R.id.un_token_tv).setOnClickListener(this);
        mViewLayout.findViewById(R.id.cancel_tv).setOnClickListener(this);
        // For a plain Fragment the base method returns null, so the fragment has no container
        // view; its visible content lives only in the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The layout leaves the decor view ALPHA_DURATION, that is 300 ms, later, posted through
        // the view's message queue.
        mViewGroup.postDelayed(new Runnable() {

            @Override
            public void run() {
                mViewGroup.removeView(mViewLayout);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        if (bind != null)
            bind.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the two choice views reach the outside listener; cancel_tv just closes the sheet.
        if ((v.getId() == R.id.un_token_tv || v.getId() == R.id.token_tv) && mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        dismiss();
    }

}

/*
 * Shows a full-screen overlay panel over the current activity, in which the user builds an
 * ordered, comma-separated selection from six text items and then confirms or cancels. The Builder
 * packs options into the fragment arguments, instantiates the fragment, attaches the listener and
 * shows it through a back-stack transaction. onCreateView inflates the layout and adds it directly
 * to the window's decor view instead of the fragment container, then animates it in. onDestroyView
 * animates it out and removes it after a delay. Tapped items are hidden and copied into a content
 * layout, and confirming reads those copies back in order to build the text passed to the
 * listener.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.commons.widget.MyViewGroup;

public class ActionChestSheet extends BaseFragment implements View.OnClickListener {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String KEY_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";

    private static final int SLIDE_DURATION = 200;
    private static final int FADE_DURATION = 300;

    private String[] otherButtonTitles;

    ImageLayout            imageLayoutFront;
    ImageLayout            imageLayoutReverse;
    MyViewGroup            contentLayout;
    Button                 button;
    TextView               tvOne;
    TextView               tvTwo;
    TextView               tvThree;
    TextView               tvFour;
    TextView               tvFive;
    TextView               tvSix;
    TextView               tvOk;
    TextView               tvCancel;
    CheckBox               checkBox;
    private ActionChestSheetListener listener;
    private View             rootView;
    private ViewGroup        decorView;
    private View             panel;
    private View             background;
    /**
     * True while the sheet is not added: show runs only when it is true and sets it false, and
     * dismiss runs only when it is false and sets it back, so a repeated call to either is
     * ignored.
     */
    private boolean shown = true;

    public String[] getOtherButtonTitles() {
        return otherButtonTitles;
    }

    public void setOtherButtonTitles(String[] otherButtonTitles) {
        this.otherButtonTitles = otherButtonTitles;
    }

    public interface ActionChestSheetListener {
        public void onConfirm(String result);

        public void onCancel();
    }

    /**
     * The back-stack entry lets the Back key pop the fragment, which runs onDestroyView and its
     * exit animation.
     */
    public void show(FragmentManager manager, String tag) {
        if (shown) {
            shown = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Pops the entry added by show and then also commits an explicit remove; the fragment must
     * still be attached, because getFragmentManager is used.
     */
    public void dismiss() {
        if (!shown) {
            shown = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes any open soft keyboard from the focused view before the overlay appears.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        // Inflated with no parent because the view is attached to the decor view below rather than
        // to the fragment container.
        rootView = inflater.inflate(R.layout.popupwindow_chest, null);
        imageLayoutFront = (ImageLayout) rootView.findViewById(R.id.imageLayout_front);
        imageLayoutReverse = (ImageLayout) rootView.findViewById(R.id.imageLayout_reverse);
        contentLayout = (MyViewGroup) rootView.findViewById(R.id.layout_centent);
        // The content layout must start empty, because buildResultText casts every child to
        // TextView and reads each one as a chosen item.
        contentLayout.removeAllViews();
        tvOne = (TextView) rootView.findViewById(R.id.tv_one);
        tvTwo = (TextView) rootView.findViewById(R.id.tv_two);
        tvThree = (TextView) rootView.findViewById(R.id.tv_three);
        tvFour = (TextView) rootView.findViewById(R.id.tv_four);
        tvFive = (TextView) rootView.findViewById(R.id.tv_five);
        tvSix = (TextView) rootView.findViewById(R.id.tv_six);
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The six fixed items share one listener that moves them into the content layout.
        tvOne.setOnClickListener(itemClickListener);
        tvTwo.setOnClickListener(itemClickListener);
        tvThree.setOnClickListener(itemClickListener);
        tvFour.setOnClickListener(itemClickListener);
        tvFive.setOnClickListener(itemClickListener);
        tvSix.setOnClickListener(itemClickListener);

        // Checked shows the front image layout and hides the reverse one, unchecked does the
        // opposite, and the label is swapped each time; the initial state comes from the layout,
        // since this runs only on a change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    imageLayoutFront.setVisibility(View.VISIBLE);
                    imageLayoutReverse.setVisibility(View.GONE);
                    checkBox.setText("背面");
                }else{
                    imageLayoutFront.setVisibility(View.GONE);
                    imageLayoutReverse.setVisibility(View.VISIBLE);
                    checkBox.setText("正面");
                }
            }
        });

        background = rootView.findViewById(R.id.linearBg);
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0x88 (136 of 255, about 53%) dims the activity underneath.
        background.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        // Being clickable keeps taps from reaching the activity below and sends them to onClick,
        // where the cancelable argument decides whether they dismiss.
        background.setClickable(true);
        background.setFocusable(true);
        background.setOnClickListener(this);

        panel = rootView.findViewById(R.id.mPanel);

        // Adding to the decor view lets the overlay cover the whole window, including areas
        // outside any fragment container.
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        decorView.addView(rootView);
        background.startAnimation(createFadeInAnimation());
        panel.startAnimation(createSlideInAnimation());

        // The visible UI is rootView in the decor view; what is returned here comes from
        // BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createSlideInAnimation() {
        // Y runs from 1 to 0 panel heights, so with a 400 px panel it starts 400 px below its
        // resting place and slides up over 200 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }

    private Animation createFadeInAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(FADE_DURATION);
        return animation;
    }

    private Animation createSlideOutAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        // Fill-after keeps the panel off screen after the animation until the view is removed.
        animation.setFillAfter(true);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }

    private Animation createFadeOutAnimation() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setFillAfter(true);
        animation.setDuration(FADE_DURATION);
        return animation;
    }

    @Override
    public void onDestroyView() {
        panel.startAnimation(createSlideOutAnimation());
        background.startAnimation(createFadeOutAnimation());
        // Removal waits FADE_DURATION (300 ms), longer than the 200 ms slide, so both exit
        // animations finish before rootView leaves the decor view.
        rootView.postDelayed(new Runnable() {
            public void run() {
                decorView.removeView(rootView);
            }
        }, FADE_DURATION);

        if (null != listener) {
        }
        super.onDestroyView();
    }


    private boolean isCancelableOnTouchOutside() {
        // Requires the arguments bundle set by Builder.build; an absent key reads as false.
        return getArguments().getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    public void setListener(ActionChestSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Background taps dismiss only when the sheet was built with cancelable-on-touch-outside.
        if (viewId == R.id.linearBg && isCancelableOnTouchOutside()) {
            dismiss();
        }
        if (viewId == R.id.tv_cancel) {
            dismiss();
        }
        if (viewId == R.id.tv_ok) {
            // With no listener set, tapping OK neither reports nor dismisses.
            if (listener != null) {
                listener.onConfirm(buildResultText());
                dismiss();
            }
        }
    }

    // Moves a tapped item into the content layout; tapping the copy restores the original.
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View clickedView) {
            // Views with the id button are left unchanged.
            if (clickedView.getId() != R.id.button) {
                // Hiding the original stops the same item from being added twice while its copy
                // exists.
                clickedView.setVisibility(View.GONE);
                TextView tv2 = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_chest, null);
                tv2.setText(((TextView) clickedView).getText());
                // The copy's handler captures clickedView, so removing the copy makes that exact
                // original visible and selectable again.
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contentLayout.removeView(view);
                        clickedView.setVisibility(View.VISIBLE);

                    }
                });
                // Children are appended, so the result lists items in the order they were tapped.
                contentLayout.addView(tv2);
            }

        }
    };

    private String buildResultText() {
        // For copies "A", "B" and "C" the loop yields "A,B,C"; with no copies it returns an empty
        // string.
        StringBuffer sb = new StringBuffer();
        int count=contentLayout.getChildCount();
        for (int i=0;i<count;i++){
            TextView textView= (TextView) contentLayout.getChildAt(i);
            sb.append(textView.getText());
            // A comma follows every item except the last, so there is no trailing separator.
            if ((count)!=(i+1))
            sb.append(",");
        }
        return sb.toString();
    }

    public static class Builder {
        private Context        context;
        private FragmentManager fragmentManager;
        private String title;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        /**
         * Used as the fragment tag when setTag is not called.
         */
        private String tag = "actionSheet";
        private boolean cancelableOnTouchOutside;
        private ActionChestSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            super();
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setCancelButtonTitle(String cancelButtonTitle) {
            this.cancelButtonTitle = cancelButtonTitle;
            return this;
        }

        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(context.getString(resId));
        }

        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            this.otherButtonTitles = otherButtonTitles;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setListener(ActionChestSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Bundles the options under the KEY_ constants; only the cancelable flag is read back in
         * the code shown here.
         */
        public Bundle buildArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_CANCEL_BUTTON_TITLE, cancelButtonTitle);
            bundle.putStringArray(KEY_OTHER_BUTTON_TITLES, otherButtonTitles);
            bundle.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            return bundle;
        }

        /**
         * Calling build already shows the sheet through the builder's fragment manager, so callers
         * need not call show themselves.
         */
        public ActionChestSheet build() {
            ActionChestSheet fragment = (ActionChestSheet) Fragment.instantiate(
                    context, ActionChestSheet.class.getName(), buildArguments());
            fragment.setListener(listener);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }

    public static Builder newBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }
}

/*
 * Shows a multi-select list of OptionBean rows over the current activity and reports the choice to
 * a listener. Builder packs the title, the options and the outside-touch flag into fragment
 * arguments, instantiates the fragment and calls show, which adds it with a back-stack entry.
 * onCreateView then reads theme attributes, builds a dim background and a bottom container, fills
 * the container in populateSheet and attaches the result to the window's decor view with fade and
 * slide animations. Each row's checkbox adds or removes its option in selectedItems, which OK
 * turns into select flags and a name string. onDestroyView, reached through dismiss or Back,
 * animates the overlay out and detaches it.
 */
package com.obribex.child.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.OptionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of checkable option rows. It returns no view of its own from onCreateView and
 * instead attaches a full-screen overlay to the activity's decor view. It is dismissed through the
 * fragment back stack. OK writes the checked state into each option's select flag and hands back
 * the options with the checked names joined by ",".
 */
public class ActionSheet2 extends Fragment implements View.OnClickListener {

    /**
     * Argument keys written by Builder.buildArguments and read back by the private getters, so
     * both sides must use these same constants.
     */
    private static final String titleKey = "title";
    private static final String cancelButtonTitleKey = "cancel_button_title";
    private static final String otherButtonTitlesKey = "other_button_titles";
    private static final String cancelableOnTouchOutsideKey = "cancelable_ontouchoutside";
    /**
     * View ids set in code: 50 replaces the title text view's own id, 10 marks the dim background
     * that onClick tests for, and each row's name view gets itemIdBase + index + 1, e.g. 101 for
     * the first row.
     */
    private static final int titleViewId = 50;
    private static final int itemIdBase = 100;
    private static final int backgroundViewId = 10;
    /**
     * Milliseconds; onDestroyView waits fadeDuration, the longer of the two, before detaching the
     * overlay so both exit animations finish.
     */
    private static final int slideDuration = 200;
    private static final int fadeDuration = 300;

    /**
     * Overlay views built in createRootLayout and kept so onDestroyView can animate them and
     * remove rootLayout from decorView.
     */
    private ViewGroup decorView;
    private View rootLayout;
    private View backgroundView;
    private LinearLayout sheetContainer;

    private ActionSheet2Listener listener;
    private Attributes attributes;
    /**
     * Starts true so the first show call goes through; show and dismiss flip it, so repeated calls
     * add or remove the fragment at most once.
     */
    private boolean isDismissed = true;
    private boolean touchOutsideCancelable = true;
    /**
     * Set by populateSheet before any row is added when a title exists; pickItemBackground and the
     * row margin choice read it.
     */
    boolean hasTitle = false;

    /**
     * Holds the option of each checked row.
     */
    List<OptionBean> selectedItems = new ArrayList<>();

    /**
     * OK passes this sheet, the full option list with updated select flags and the checked names
     * joined by commas; Cancel passes nothing.
     */
    public interface ActionSheet2Listener {
        void onOkButtonClick(ActionSheet2 actionSheet, List<OptionBean> optionBeans, String select);
        void onCancelButtonClick();
    }

    /**
     * Adds the fragment without a container and records a back-stack entry, so pressing Back pops
     * it and runs onDestroyView just as dismiss does.
     */
    public void show(FragmentManager fm, String tag) {
        if (isDismissed) {
            isDismissed = false;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Pops the entry added by show and also removes the fragment; the flag keeps a second call
     * from touching the fragment manager again.
     */
    public void dismiss() {
        if (!isDismissed) {
            isDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet that the fragment manager restores, e.g. after rotation, keeps its state.
        if (savedInstanceState != null) {
            isDismissed = savedInstanceState.getBoolean("isDismissed", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the flag that onCreate reads back, so a recreated sheet that is still showing
        // ignores a further show call.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDismissed", isDismissed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the soft keyboard of the focused view, if any, so it does not cover the sheet
        // rising from the bottom.
        InputMethodManager imm= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            View focusView = getActivity().getCurrentFocus();
            if(focusView!=null)
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // Order matters: attributes must exist before populateSheet styles rows, and
        // createRootLayout creates sheetContainer and backgroundView, which populateSheet and the
        // animations use.
        attributes = readAttributes();
        rootLayout = createRootLayout();
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();

        populateSheet();
        // The overlay goes onto the window's decor view rather than into a fragment container, so
        // it covers the whole window and onDestroyView must remove it by hand.
        decorView.addView(rootLayout);

        backgroundView.startAnimation(createFadeInAnimation());
        sheetContainer.startAnimation(createSlideInAnimation());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Moves the sheet from one parent height below its final place (y delta 1.0) up to 0 over 200
     * ms.
     */
    private Animation createSlideInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setDuration(slideDuration);
        return animation;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(fadeDuration);
        return animation;
    }

    /**
     * Reverse of the slide-in; fill-after holds the sheet off-screen at the end so it does not
     * jump back during the wait before removal.
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
        );
        animation.setDuration(slideDuration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Fades from 1 to 0 over 300 ms and, with fill-after, stays transparent until the delayed
     * removal in onDestroyView.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(fadeDuration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Builds the overlay: a full-size FrameLayout with the dim view underneath and a full-width
     * vertical container pinned to the bottom on top of it.
     */
    private View createRootLayout() {
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        backgroundView = new View(getActivity());
        backgroundView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Alpha 136 of 255, black at about 53 percent opacity.
        backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        backgroundView.setId(backgroundViewId);
        // Clicks on the dimmed area reach onClick with id 10 and close the sheet only when
        // cancel-on-touch-outside was set.
        backgroundView.setOnClickListener(this);

        sheetContainer = new LinearLayout(getActivity());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.gravity = Gravity.BOTTOM;
        sheetContainer.setLayoutParams(containerParams);
        sheetContainer.setOrientation(LinearLayout.VERTICAL);

        fl.addView(backgroundView);
        fl.addView(sheetContainer);
        return fl;
    }

    /**
     * Adds the optional title bar, then one checkbox row per option, then applies the container's
     * background and padding.
     */
    @SuppressLint("NewApi")
    private void populateSheet() {
        /** ActionSheet标题 */
        final String title = getTitle();
        // The OK and Cancel buttons live in the title layout, so a sheet with a null or empty
        // title has neither button.
        if (!TextUtils.isEmpty(title)) {
            hasTitle = true;
            View titleContainer = LayoutInflater.from(getActivity()).inflate(R.layout.actionsheet2_title, null);
            Button btn_cancel = (Button) titleContainer.findViewById(R.id.btn_cancel);
            Button btn_ok = (Button) titleContainer.findViewById(R.id.btn_ok);
            btn_cancel.setOnClickListener(this);
            btn_ok.setOnClickListener(this);

            TextView titleView = (TextView) titleContainer.findViewById(R.id.tv_title);
            TextPaint tp = titleView.getPaint();
            tp.setFakeBoldText(true);
            // Only the text view gets id 50; the buttons keep btn_ok and btn_cancel, which onClick
            // matches.
            titleView.setId(titleViewId);

            titleContainer.setBackgroundDrawable(attributes.titleBackground);
            titleView.setText(title);
            titleView.setTextColor(attributes.titleColor);
            titleView.setClickable(false);
            titleView.setFocusable(false);
            LinearLayout.LayoutParams titleParams = createItemLayoutParams();
            // With a title, only the title bar gets the top margin; rows below it are added with
            // default parameters.
            titleParams.topMargin = attributes.itemMargin;
            sheetContainer.addView(titleContainer, titleParams);
        }

        /** ActionSheet列表 */
        final List<OptionBean> options = getOtherButtonTitles();
        if (options != null) {
            // Each row's listener captures that row's OptionBean, so toggling adds or removes
            // exactly that object in selectedItems.
            for (int i = 0; i < options.size(); i++) {
                final OptionBean option = options.get(i);
                final String item = option.name;
                View itemLayout = LayoutInflater.from(getActivity()).inflate(R.layout.actionsheet2_item, null);
                CheckBox checkBox = (CheckBox) itemLayout.findViewById(R.id.checkBox1);
                // The listener is attached before the initial setChecked below, so pre-selected
                // options also land in selectedItems; checking first would leave them out.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            selectedItems.add(option);
                        }else {
                            selectedItems.remove(option);
                        }
                    }
                });
                // Rows of options already selected start checked.
                if (Boolean.TRUE.equals(option.select)) {
                    checkBox.setChecked(true);
                }


                TextView textView = (TextView) itemLayout.findViewById(R.id.tv_name);
                // Ids start at 101, above the title id 50 and the background id 10.
                textView.setId(itemIdBase + i + 1);

                // A click anywhere on the row goes to onClick, which toggles the row's checkbox.
                itemLayout.setOnClickListener(this);
                itemLayout.setBackgroundDrawable(pickItemBackground(options.size(), i));
                textView.setText(item);
                textView.setTextColor(attributes.itemTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.itemTextSize);

                //分割线
                if(i>0&&!hasTitle){
                    // Without a title the first row sits flush and each later row gets itemMargin
                    // above it, 2 dp by default; with a title no row gets a margin.
                    LinearLayout.LayoutParams params = createItemLayoutParams();
                    params.topMargin = attributes.itemMargin;
                    sheetContainer.addView(itemLayout, params);
                }else {
                    sheetContainer.addView(itemLayout);
                }
            }
        }

        // Padding is applied on all four sides with containerPadding, 20 dp unless the theme sets
        // as08Padding.
        sheetContainer.setBackgroundDrawable(attributes.containerBackground);
        sheetContainer.setPadding(
                attributes.containerPadding,
                attributes.containerPadding,
                attributes.containerPadding,
                attributes.containerPadding
        );
    }

    public LinearLayout.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * The first row takes the top background only when there is no title, the last row the bottom
     * one, others the middle one. With 3 rows and no title: 0 top, 1 middle, 2 bottom; with a
     * title: 0 and 1 middle, 2 bottom. A lone row under a title has index 0 = count - 1 and gets
     * the bottom one.
     */
    private Drawable pickItemBackground(int count, int index) {
        return index == 0 && !hasTitle
                ? attributes.titleBackground
                : index == count - 1? attributes.lastBackground:attributes.getMiddleBackground();
    }

    /**
     * Runs on dismiss or Back; the overlay is detached 300 ms later through postDelayed, since the
     * decor view, not the fragment manager, holds it.
     */
    @Override
    public void onDestroyView() {
        sheetContainer.startAnimation(createSlideOutAnimation());
        backgroundView.startAnimation(createFadeOutAnimation());
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootLayout);
            }
        }, fadeDuration);


        super.onDestroyView();
    }

    /**
     * Any attribute the theme leaves unset keeps the default from Attributes.
     */
    private Attributes readAttributes() {
        Attributes attrs = new Attributes(getActivity());
        // Styles come from whatever style the theme's actionSheetStyle attribute points to.
        TypedArray array = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);

        Drawable containerBackground = array.getDrawable(R.styleable.ActionSheet_as00Background);
        if (containerBackground != null) attrs.containerBackground = containerBackground;

        Drawable highlightBackground = array.getDrawable(R.styleable.ActionSheet_as01CancelButtonBackground);
        if (highlightBackground != null) attrs.highlightBackground = highlightBackground;

        Drawable titleBackground = array.getDrawable(R.styleable.ActionSheet_as02TopBackground);
        if (titleBackground != null) attrs.titleBackground = titleBackground;

        Drawable middleBackground = array.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
        if (middleBackground != null) attrs.middleBackground = middleBackground;

        Drawable lastBackground = array.getDrawable(R.styleable.ActionSheet_as04BottomBackground);
        if (lastBackground != null) attrs.lastBackground = lastBackground;

        Drawable cancelBackground = array.getDrawable(R.styleable.ActionSheet_as05OtherBackground);
        if (cancelBackground != null) attrs.cancelBackground = cancelBackground;

        attrs.titleColor = array.getColor(R.styleable.ActionSheet_as06TitleTextColor, attrs.titleColor);
        attrs.itemTextColor = array.getColor(R.styleable.ActionSheet_as07ButtonTextColor, attrs.itemTextColor);

        // getDimension returns a float that the cast truncates, e.g. 20.7 px becomes 20; text size
        // uses getDimensionPixelSize instead.
        attrs.containerPadding = (int) array.getDimension(R.styleable.ActionSheet_as08Padding, attrs.containerPadding);
        attrs.itemMargin = (int) array.getDimension(R.styleable.ActionSheet_as09Margin, attrs.itemMargin);
        attrs.buttonSpacing = (int) array.getDimension(R.styleable.ActionSheet_as10ButtonSpacing, attrs.buttonSpacing);
        attrs.itemTextSize = array.getDimensionPixelSize(R.styleable.ActionSheet_as11TextSize, (int) attrs.itemTextSize);

        // The TypedArray must be recycled after the last read; every value has been copied into
        // attrs by here.
        array.recycle();

        return attrs;
    }

    /**
     * Holds the resolved drawables, colors and pixel sizes that populateSheet uses; the
     * constructor fills defaults that readAttributes then overrides.
     */
    private static class Attributes {
        private Context context;

        Drawable containerBackground;
        Drawable highlightBackground;
        Drawable titleBackground;
        Drawable middleBackground;
        Drawable lastBackground;
        Drawable cancelBackground;
        int titleColor;
        int itemTextColor;
        int containerPadding;
        int itemMargin;
        int buttonSpacing;
        float itemTextSize;

        public Attributes(Context ctx) {
            context = ctx;
            // Drawables from the theme replace these; until then one gray ColorDrawable instance
            // fills four slots.
            containerBackground = new ColorDrawable(Color.TRANSPARENT);
            highlightBackground = new ColorDrawable(Color.BLACK);
            Drawable gray = new ColorDrawable(Color.GRAY);
            titleBackground = gray;
            middleBackground = gray;
            lastBackground = gray;
            cancelBackground = gray;
            titleColor = Color.WHITE;
            itemTextColor = Color.BLACK;
            // Defaults in dp converted to pixels; at density 2.0, 20 dp padding is 40 px and 16 dp
            // text is 32 px.
            containerPadding = dpToPx(20);
            itemMargin = dpToPx(2);
            buttonSpacing = dpToPx(10);
            itemTextSize = dpToPx(16);
        }

        /**
         * applyDimension returns a float that is truncated to int, e.g. 2 dp at density 1.5 gives
         * 3 px.
         */
        private int dpToPx(int dp) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        }

        /**
         * For a state-list background each call re-reads the drawable from the theme and returns
         * that new object, so each middle row gets its own instance instead of one object set on
         * several views; other drawables are returned as stored.
         */
        public Drawable getMiddleBackground() {
            if (middleBackground instanceof StateListDrawable) {
                TypedArray array = context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                middleBackground = array.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
                array.recycle();
            }

            return middleBackground;
        }

    }

    /**
     * Fluent setters return the same Builder; show must be the last call because it creates and
     * adds the fragment.
     */
    public static class Builder {
        private Context context;
        private FragmentManager fragmentManager;
        private String title;
        private String cancelButtonTitle;
        private List<OptionBean> otherButtonTitles;
        /**
         * False unless set, so by default a tap on the dim area does not close the sheet.
         */
        private boolean cancelableOnTouchOutside;
        private ActionSheet2Listener listener;
        /**
         * Tag passed to the FragmentManager when the fragment is added.
         */
        private String tag = "actionSheet";

        public Builder(Context context, FragmentManager fragmentManager) {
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

        public Builder setOtherButtonTitles(List<OptionBean> options) {
            otherButtonTitles = options;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setListener(ActionSheet2Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * The options list is cast to Serializable, so it must be a serializable List such as
         * ArrayList or the cast throws ClassCastException; a null list is stored as null and
         * yields a sheet with no rows.
         */
        public Bundle buildArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(titleKey, title);
            bundle.putString(cancelButtonTitleKey, cancelButtonTitle);
            bundle.putSerializable(otherButtonTitlesKey, (Serializable) otherButtonTitles);
            bundle.putBoolean(cancelableOnTouchOutsideKey, cancelableOnTouchOutside);
            return bundle;
        }

        /**
         * Fragment.instantiate attaches the bundle as arguments, which the getters read in
         * onCreateView; the listener is set on the instance directly, not stored in the arguments.
         */
        public ActionSheet2 show() {
            ActionSheet2 fragment =
                    (ActionSheet2) Fragment.instantiate(
                            context, ActionSheet2.class.getName(), buildArguments()
                    );
            fragment.setListener(listener);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }

    private String getTitle() {
        return getArguments().getString(titleKey);
    }

    private String getCancelButtonTitle() {
        return getArguments().getString(cancelButtonTitleKey);
    }

    @SuppressWarnings("unchecked")
    private List<OptionBean> getOtherButtonTitles() {
        return (List<OptionBean>) getArguments().getSerializable(otherButtonTitlesKey);
    }

    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(cancelableOnTouchOutsideKey);
    }

    public void setListener(ActionSheet2Listener listener) {
        this.listener = listener;
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * One handler serves the background, the rows and the two buttons; each check below tests the
     * clicked view on its own.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backgroundViewId) {
            if (isCancelableOnTouchOutside()) dismiss();
        }
        // Rows contain checkBox1, so performClick toggles it and its listener updates
        // selectedItems; for the background and the buttons the lookup returns null.
        CheckBox checkBox = (CheckBox)v.findViewById(R.id.checkBox1);
        if (checkBox != null){
            checkBox.performClick();
        }
        // Cancel notifies the listener if one is set and closes the sheet either way.
        if(v.getId() == R.id.btn_cancel){
            if (listener != null) {
                listener.onCancelButtonClick();
            }
            dismiss();
        }
        // OK rewrites every option's select flag from membership in selectedItems, decided by
        // OptionBean equality, and joins the checked names in list order: options A, B, C with A
        // and C checked give "A,C". With no listener nothing is written and the sheet stays open.
        if(v.getId() == R.id.btn_ok){
            if (listener != null) {
                List<OptionBean> options = getOtherButtonTitles();
                StringBuilder select = new StringBuilder();
                if (options != null) {
                    for (OptionBean option : options) {
                        option.select = selectedItems.contains(option);
                        if (option.select) {
                            if (select.length() > 0) {
                                select.append(",");
                            }
                            select.append(option.name);
                        }
                    }
                }
                listener.onOkButtonClick(this, options, select.toString());
                dismiss();
            }
        }

    }


    /**
     * Returns the live list the checkbox listeners modify, not a copy.
     */
    public List<OptionBean> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the list the row listeners write to; they read the field at toggle time, so later
     * toggles go into the new list.
     */
    public void setSelectedItems(List<OptionBean> selectedItems) {
        this.selectedItems = selectedItems;
    }
}

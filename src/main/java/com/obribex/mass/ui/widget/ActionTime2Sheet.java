/*
 * Shows a two-wheel picker for an amount and a time unit as a Fragment that attaches its inflated
 * layout straight to the activity window's decor view rather than to a container. Builder.build
 * packs the title and options into the arguments bundle, instantiates the fragment, gives it the
 * listener and shows it, committing an add that also goes on the back stack. onCreateView hides
 * the keyboard, attaches the layout, starts the entry animations and sets up a unit wheel over the
 * units array and a number wheel from 1 to 99. OK reports the chosen value to the listener and
 * dismisses, while cancel only dismisses; onDestroyView then animates out and detaches the layout.
 */
package com.obribex.mass.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.tools.LogManager;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.mass.R;

public class ActionTime2Sheet extends Fragment implements View.OnClickListener{

    /**
     * Keys shared by Builder.buildArguments, which writes the options, and the fragment, which
     * reads them back.
     */
    private static final String TITLE_ARG = "title";
    private static final String CANCEL_BUTTON_TITLE_ARG = "cancel_button_title";
    private static final String OTHER_BUTTON_TITLES_ARG = "other_button_titles";
    private static final String CANCELABLE_ARG = "cancelable_ontouchoutside";
    /**
     * Slide time in ms; it is shorter than ALPHA_DURATION, so the removal delayed by
     * ALPHA_DURATION covers both exit animations.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;
    private ActionTime2SheetListener listener;
    private View contentView;
    private RelativeLayout panel;
    private ViewGroup decorView;
    private View background;
    /**
     * True while the sheet is not shown; show and dismiss each flip it, so repeated calls of the
     * same one do nothing.
     */
    private boolean canShow = true;
    private String[] otherButtonTitles;
    private Attributes attributes;
    private WheelView monthWheel,dayWheel;

    /**
     * Range of the number wheel. getSelectedValue adds dayMin to its index, so index 1 gives 2;
     * being static, the range is shared by every instance.
     */
    private static int dayMin = 1;
    private static int dayMax = 99;
    /**
     * Unit labels in wheel order: year, month, week, day, hour and, last, none. getSelectedValue
     * indexes this same array, so its order and length must match the wheel.
     */
    String[] units = {"年", "月", "周", "日", "小时","无"};

    public String[] getOtherButtonTitles() {
        return otherButtonTitles;
    }

    public void setOtherButtonTitles(String[] otherButtonTitles) {
        this.otherButtonTitles = otherButtonTitles;
    }

    /**
     * Show action dialog
     * @param transaction
     * @param tag
     */
    public void show(FragmentManager transaction, String tag) {
        if(canShow){
            canShow = false;
            // Added with no container, as the layout goes onto the decor view; the back-stack
            // entry lets the back key pop the sheet.
            FragmentTransaction tran = transaction.beginTransaction();
            tran.add(this, tag);
            tran.addToBackStack(null);
            tran.commit();
        }

    }

    /**
     * Dismiss action dialog
     */
    public void dismiss(){
        if(!canShow){
            canShow = true;
            // Pops the entry recorded by show, then removes the fragment in a second transaction;
            // getFragmentManager() has a manager only while the fragment is attached.
            getFragmentManager().popBackStack();
            FragmentTransaction tran = getFragmentManager().beginTransaction();
            tran.remove(this);
            tran.commit();
        }

    }

    /**
     * Public no-argument constructor required by Fragment.instantiate in Builder.build and by
     * framework recreation; options travel in the arguments bundle.
     */
    public ActionTime2Sheet(){
    }

    public View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){
        // Hides the soft keyboard from the focused view so it does not stay over the sheet; with
        // no focused view nothing is hidden.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(
                        getActivity().INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        attributes = readAttributes();
        // Inflated with no parent, so the backdrop gets explicit full-size layout params next.
        contentView = inflater.inflate(R.layout.popupwindow_wheel_thermometer, null);
        background = contentView.findViewById(R.id.linearBg);
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 136 out of 255 gives a semi-transparent black backdrop; clickable so taps
        // outside the panel reach onClick.
        background.setBackgroundColor(Color.argb(136, 0, 0, 0));
        background.setClickable(true);
        background.setFocusable(true);
        background.setOnClickListener(this);
        panel = (RelativeLayout) contentView.findViewById(R.id.mPanel);
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();

        // The decor view places the sheet above all activity content; the fragment's own container
        // is not used, hence the base onCreateView result is returned.
        decorView.addView(contentView);
        background.startAnimation(createFadeInAnimation());
        panel.startAnimation(createPanelInAnimation());
        setupViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createPanelInAnimation() {
        // Slides the panel up from one full own height below its place to its place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(TRANSLATE_DURATION);

        return animation;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    private Animation createPanelOutAnimation() {
        // Slides the panel down by its own height; setFillAfter holds that end position until the
        // layout is removed.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);

        return animation;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        // Holds the backdrop at zero alpha after the fade so it does not reappear before removal.
        animation.setFillAfter(true);
        return animation;
    }

    @SuppressLint("NewApi")
    public android.widget.LinearLayout.LayoutParams createPanelLayoutParams(){
        // Full width and content height; FILL_PARENT is the older name for MATCH_PARENT.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView(){
        panel.startAnimation(createPanelOutAnimation());
        background.startAnimation(createFadeOutAnimation());
        // Removal waits 300 ms so the 300 ms fade and 200 ms slide finish before the layout leaves
        // the decor view.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(contentView);
            }
        }, ALPHA_DURATION);
        if(listener != null) {

        }
        super.onDestroyView();
    }

    /**
     * Missing values keep the Attributes defaults.
     */
    private Attributes readAttributes() {
        Attributes attributes = new Attributes(getActivity());
        // With no AttributeSet, values come only from the theme's actionSheetStyle; the TypedArray
        // is recycled after reading.
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);

        // Theme entries map to fields as follows: as01 to cancelBackground, as02 to
        // otherButtonBackground, as03 to buttonBackground, as04 to cancelButtonBackground, as05 to
        // topBackground.
        Drawable d = ta.getDrawable(R.styleable.ActionSheet_as00Background);

        if(d != null){
            attributes.backgroundDrawable = d;
        }
        d = ta.getDrawable(R.styleable.ActionSheet_as01CancelButtonBackground);
        if(d != null){
            attributes.cancelBackground = d;
        }
        d = ta.getDrawable(R.styleable.ActionSheet_as02TopBackground);
        if(d != null){
            attributes.otherButtonBackground = d;
        }
        d = ta.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
        if(d != null){
            attributes.buttonBackground = d;
        }
        d = ta.getDrawable(R.styleable.ActionSheet_as04BottomBackground);
        if(d != null){
            attributes.cancelButtonBackground = d;
        }
        d = ta.getDrawable(R.styleable.ActionSheet_as05OtherBackground);
        if(d != null){
            attributes.topBackground = d;
        }

        attributes.titleTextColor = ta.getColor(R.styleable.ActionSheet_as06TitleTextColor, attributes.titleTextColor);
        attributes.buttonTextColor = ta.getColor(R.styleable.ActionSheet_as07ButtonTextColor, attributes.buttonTextColor);

        attributes.topMargin = (int) ta.getDimension(R.styleable.ActionSheet_as08Padding, attributes.topMargin);
        attributes.dividerHeight = (int) ta.getDimension(R.styleable.ActionSheet_as09Margin, attributes.dividerHeight);
        attributes.paddingSize = (int) ta.getDimension(R.styleable.ActionSheet_as10ButtonSpacing, attributes.paddingSize);
        // The default is cast to int without loss, since toPixels returned a whole number.
        attributes.cornerRadius = ta.getDimensionPixelSize(R.styleable.ActionSheet_as11TextSize, (int) attributes.cornerRadius);

        ta.recycle();

        return attributes;
    }

    private boolean isCancelableOnTouchOutside(){
        // A missing key gives false; the arguments bundle from Builder must be set, as
        // getArguments() is null otherwise.
        return getArguments().getBoolean(CANCELABLE_ARG);
    }

    public void setListener(ActionTime2SheetListener listener) {
        // Kept only in this field, not in saved state, so a recreated fragment has no listener
        // until set again.
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // Only the backdrop uses this listener; a tap there closes the sheet only if cancel on
        // touch outside was enabled.
        switch (view.getId()){
            case R.id.linearBg:
                if(isCancelableOnTouchOutside()){
                    dismiss();
                }
                break;
        }
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager){
        return new Builder(context, fragmentManager);
    }


    /**
    componit layout
     */
    public void setupViews(){
        TextView title = (TextView) contentView.findViewById(R.id.wheelview_title);
        // The title is read from the arguments bundle.
        title.setText(getArguments().getString(TITLE_ARG));

        View cancelBtn = contentView.findViewById(R.id.wheelview_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without notifying the listener.
                dismiss();
            }
        });
        View okBtn = contentView.findViewById(R.id.wheelview_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The value is read before dismiss, while the wheels are still shown.
                    listener.onConfirm(getSelectedValue());
                }
                dismiss();
            }
        });
        monthWheel = (WheelView) contentView.findViewById(R.id.monthWheelview);

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(units);
        // The unit labels passed here are at most two characters, within the limit of 4.
        adapter.setMaximumLength(4);
        monthWheel.setAdapter(adapter);
        monthWheel.setVisibleItems(7);
        // Starting index 4 selects the hour unit.
        monthWheel.setCurrentItem(4);

        dayWheel = (WheelView) contentView.findViewById(R.id.dayWheelview);
        dayWheel.setAdapter(new NumericWheelAdapter(dayMin, dayMax, "%s"));
        dayWheel.setVisibleItems(7);
        // Starting index 1 gives 1 + 1 = 2, so the sheet opens at two hours.
        dayWheel.setCurrentItem(1);
    }


    public String getSelectedValue() {
        StringBuffer sb = new StringBuffer();
        // Example: number index 9 and unit index 3 give 1 + 9 = 10 and the day unit, built into
        // "10日".
        int t1 = dayMin+dayWheel.getCurrentItem();
        int t2 = monthWheel.getCurrentItem();
        // the last unit means "none" and yields an empty value
        if(t2 == units.length-1){
           return "" ;
        }else {
            sb.append(t1);
            sb.append(units[t2]);
            // Logged at error level through LogManager whenever a unit other than none is chosen.
            LogManager.e("ActionTime2Sheet","t:"+sb.toString());
            return  sb.toString();
        }
    }


    public String formatTwoDigits(int time) {
        // Pads values below 10 with a zero, e.g. 5 gives "05" and 15 stays "15".
        return time < 10 ? "0" + time : time + "";
    }

    public interface ActionTime2SheetListener{
        /**
         * Receives getSelectedValue's result, which is empty when the none unit is chosen.
         */
        void onConfirm(String value);
        void onCancel();
    }


    public static class Builder{
        private Context context;
        private FragmentManager fragmentManager;
        private String title;
        private String cancelButtonTitle;
        private boolean cancelableOnTouchOutside;
        private String[] otherButtonTitles;
        private ActionTime2SheetListener listener;
        /**
         * Fragment tag used when setTag is not called.
         */
        private String tag="actionSheet";

        public Builder(Context context, FragmentManager fragmentManager){
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId){
            // The string resource is resolved at once with the Builder's context.
            return setTitle(context.getString(resId));
        }

        public Builder setCancelButtonTitle(String title){
            this.cancelButtonTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int resId){
            return setCancelButtonTitle(context.getString(resId));
        }

        public Builder setOtherButtonTitles(String... titles){
            this.otherButtonTitles = titles;
            return this;
        }

        public Builder setTag(String tag){
            this.tag = tag;
            return this;
        }

        public Builder setListener(ActionTime2SheetListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable){
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Bundle buildArguments(){
            Bundle bundle = new Bundle();
            // Every option goes under the fragment's keys; an unset title is stored as null.
            bundle.putString(TITLE_ARG, title);
            bundle.putString(CANCEL_BUTTON_TITLE_ARG, cancelButtonTitle);
            bundle.putStringArray(OTHER_BUTTON_TITLES_ARG, otherButtonTitles);
            bundle.putBoolean(CANCELABLE_ARG, cancelableOnTouchOutside);
            return bundle;
        }

        public ActionTime2Sheet build(){
            // Creates the fragment with its arguments, sets the listener directly since it is not
            // in the bundle, and shows it under the tag before returning it.
            ActionTime2Sheet actionSheet = (ActionTime2Sheet) Fragment.instantiate(context, ActionTime2Sheet.class.getName(), buildArguments());
            actionSheet.setListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }


    /**
     * Default look of the sheet, overridden value by value in readAttributes.
     */
    private static class Attributes{
        private Context context;
        Drawable backgroundDrawable;
        Drawable cancelButtonBackground ;
        Drawable buttonBackground;
        Drawable otherButtonBackground;
        Drawable topBackground;
        Drawable cancelBackground;
        int titleTextColor;
        int buttonTextColor;
        int topMargin;
        int dividerHeight;
        int paddingSize;
        float cornerRadius;
        public Attributes(Context context){
            this.context = context;
            backgroundDrawable = new ColorDrawable(0);
            cancelBackground = new ColorDrawable(Color.BLACK);
            // These four fields share one ColorDrawable, so a change to its state shows in all of
            // them.
            otherButtonBackground = buttonBackground = cancelButtonBackground = topBackground = new ColorDrawable(Color.GRAY);
            titleTextColor = Color.WHITE;
            buttonTextColor = Color.BLACK;
            // Converted from dp to pixels; e.g. at density 2.0, 20 dp gives 40 px.
            topMargin = toPixels(20);
            dividerHeight = toPixels(2);
            paddingSize = toPixels(10);
            cornerRadius = toPixels(16);
        }

        private int toPixels(int dp) {
            // Truncates toward zero: at density 1.5, 1 dp gives 1 px, as 1.5 is cut to 1.
            Resources r = context.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        }

        /**
         * Re-reads the button background from the theme when it is a state list.
         */
        public Drawable getButtonBackground(){
            // Fetches it from the theme again and replaces the held instance.
            if(buttonBackground instanceof StateListDrawable){
                TypedArray ta = context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                buttonBackground = ta.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
                ta.recycle();
            }
            return buttonBackground;
        }

    }


}

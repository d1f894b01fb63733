/*
 * Shows a two-wheel temperature picker as a Fragment that attaches its inflated layout straight to
 * the activity window's decor view rather than to a container. Builder packs the title and options
 * into the arguments bundle, instantiates the fragment, gives it the listener and calls show,
 * which commits an add that also goes on the back stack. onCreateView hides the keyboard, attaches
 * the layout, starts the entry animations and sets up wheels for whole degrees 30 to 50 and tenths
 * 0 to 9. OK and cancel report to the listener and then dismiss, after which onDestroyView
 * animates out and detaches the layout. The canShow flag, kept in saved state, makes show and
 * dismiss alternate.
 */
package com.obribex.child.ui.widget;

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
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.child.R;

public class ActionThermometerSheet extends Fragment implements View.OnClickListener{

    /**
     * Keys under which Builder.buildArguments stores the options and the fragment reads them back,
     * so both sides must use these same constants.
     */
    private static final String TITLE_ARG = "title";
    private static final String CANCEL_BUTTON_TITLE_ARG = "cancel_button_title";
    private static final String OTHER_BUTTON_TITLES_ARG = "other_button_titles";
    private static final String CANCELABLE_ARG = "cancelable_ontouchoutside";
    /**
     * Slide time of the panel in ms; it is shorter than ALPHA_DURATION, so the removal delayed by
     * ALPHA_DURATION in onDestroyView waits out both exit animations.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;
    private ActionThermometerSheetListener listener;
    private View contentView;
    private RelativeLayout panel;
    private ViewGroup decorView;
    private View background;
    /**
     * True while the sheet is not shown; show sets it to false and dismiss back to true, so a
     * second show before a dismiss, or a second dismiss, does nothing.
     */
    private boolean canShow = true;
    private String[] otherButtonTitles;
    private Attributes attributes;
    private WheelView monthWheel,dayWheel;

    /**
     * Range of the whole-degree wheel. getSelectedValue adds monthMin to that wheel's index, so
     * index 7 maps to 37; the fields are static, so a change affects every instance.
     */
    private static int monthMin = 30;
    private static int monthMax = 50;
    /**
     * Range of the tenths wheel; getSelectedValue uses that wheel's index directly as the digit,
     * which equals the value only while dayMin is 0.
     */
    private static int dayMin = 0;
    private static int dayMax = 9;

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
            // Added with no container, since the layout goes onto the decor view instead; the
            // back-stack entry lets the back key pop the sheet.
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
            // this needs the fragment to be attached so getFragmentManager() has a manager to
            // return.
            getFragmentManager().popBackStack();
            FragmentTransaction tran = getFragmentManager().beginTransaction();
            tran.remove(this);
            tran.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet that the fragment manager restores, e.g. after rotation, keeps its state.
        if (savedInstanceState != null) {
            // A default of true matches the field's initial value when the key is absent.
            canShow = savedInstanceState.getBoolean("canShow", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putBoolean("canShow", canShow);
    }

    /**
     * Public no-argument constructor, as Fragment.instantiate in Builder.show and the framework's
     * recreation of the fragment need; options travel in the arguments bundle rather than as
     * constructor parameters.
     */
    public ActionThermometerSheet(){
    }

    public View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){
        // Hides the soft keyboard from the focused view so it does not stay over the sheet; with
        // no focused view there is no window token to pass, so nothing is hidden.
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
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // backdrop gets explicit full-size params next.
        contentView = inflater.inflate(R.layout.popupwindow_wheel_thermometer, null);
        background = contentView.findViewById(R.id.linearBg);
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 136 out of 255 gives a semi-transparent black backdrop; making it clickable
        // routes taps outside the panel to onClick.
        background.setBackgroundColor(Color.argb(136, 0, 0, 0));
        background.setClickable(true);
        background.setFocusable(true);
        background.setOnClickListener(this);
        panel = (RelativeLayout) contentView.findViewById(R.id.mPanel);
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // Adding to the decor view puts the sheet above all activity content; the fragment's
        // container is not used, which is why the base onCreateView result is returned.
        decorView.addView(contentView);
        background.startAnimation(createFadeInAnimation());
        panel.startAnimation(createPanelInAnimation());
        // Must run after contentView is inflated, because every view it wires is looked up inside
        // contentView.
        setupViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createPanelInAnimation() {
        // Moves the panel from one full own height below its place (y fraction 1) up to its place
        // (0), with no horizontal movement.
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
        // Reverse of the entry slide; setFillAfter keeps the panel at the end position after the
        // animation finishes, until the layout is removed.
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
        // Keeps the backdrop invisible once the fade ends, so it does not reappear before removal.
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
        // Removal waits ALPHA_DURATION (300 ms), so the 300 ms fade and the 200 ms slide both
        // finish before the layout leaves the decor view.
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
     * Reads the ActionSheet style. A value the theme lacks keeps its Attributes default.
     * Dimensions as08 to as10 are truncated to int, and as11 is taken as a pixel size.
     */
    private Attributes readAttributes() {
        Attributes attributes = new Attributes(getActivity());
        // With no AttributeSet, values come only from the theme's actionSheetStyle; the TypedArray
        // must be recycled once read, as done below.
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);

        // Pairing of theme entries to fields: as01 fills cancelBackground, as02
        // otherButtonBackground, as03 buttonBackground, as04 cancelButtonBackground and as05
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
        // The int cast of the default loses nothing, because toPixels already produced a whole
        // number.
        attributes.cornerRadius = ta.getDimensionPixelSize(R.styleable.ActionSheet_as11TextSize, (int) attributes.cornerRadius);

        ta.recycle();

        return attributes;
    }

    private boolean isCancelableOnTouchOutside(){
        // A missing key gives false; this needs the arguments bundle that Builder attaches, since
        // getArguments() returns null when none was set.
        return getArguments().getBoolean(CANCELABLE_ARG);
    }

    public void setListener(ActionThermometerSheetListener listener) {
        // Held only in this field and not written to saved state, so a fragment the framework
        // recreates has no listener until one is set again.
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // Only the backdrop registers this listener; a tap there closes the sheet only when the
        // Builder enabled cancel on touch outside.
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
        // The title comes from the arguments bundle, so unlike the listener it is still there
        // after recreation.
        title.setText(getArguments().getString(TITLE_ARG));

        View cancelBtn = contentView.findViewById(R.id.wheelview_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the sheet closes.
                if (listener != null) {
                    listener.onCancelButtonClick();
                }
                dismiss();
            }
        });
        View okBtn = contentView.findViewById(R.id.wheelview_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The value is read while the wheels are still shown, before dismiss starts
                    // tearing the sheet down.
                    listener.onOkButtonClick(getSelectedValue());
                }
                dismiss();
            }
        });
        monthWheel = (WheelView) contentView.findViewById(R.id.monthWheelview);
        monthWheel.setAdapter(new NumericWheelAdapter(monthMin, monthMax));
        monthWheel.setVisibleItems(7);
        monthWheel.setCyclic(true);
        // Starting index 7 maps to 37 through getSelectedValue.
        monthWheel.setCurrentItem(7);
        monthWheel.setLabel(".");

        dayWheel = (WheelView) contentView.findViewById(R.id.dayWheelview);
        dayWheel.setAdapter(new NumericWheelAdapter(dayMin, dayMax, "%s"));
        dayWheel.setCyclic(true);
        dayWheel.setVisibleItems(7);
        dayWheel.setLabel("℃");
        // Starting index 0 is a tenth of 0, so together with the other wheel the sheet opens at
        // 37.0℃.
        dayWheel.setCurrentItem(0);
    }



    public String getSelectedValue() {
        StringBuffer sb = new StringBuffer();
        // Example: whole-degree index 7 and tenths index 5 give 30 + 7 = 37 and 5, built into
        // "37.5℃".
        int t1 = monthMin+monthWheel.getCurrentItem();
        int t2 = (dayWheel.getCurrentItem());
        sb.append(t1);
        sb.append(".");
        sb.append(t2);
        sb.append("℃");
        // Logged at error level through LogManager on every call.
        LogManager.e("ActionThermometerSheet","t:"+sb.toString());
        return sb.toString();
    }


    public String formatTwoDigits(int time) {
        // Pads values below 10 with a zero, e.g. 7 gives "07" while 12 stays "12".
        return time < 10 ? "0" + time : time + "";
    }

    /**
     * onOkButtonClick receives the string built by getSelectedValue; both callbacks run before the
     * sheet is dismissed.
     */
    public interface ActionThermometerSheetListener{
        void onOkButtonClick(String value);
        void onCancelButtonClick();
    }


    public static class Builder{
        private Context context;
        private FragmentManager fragmentManager;
        private String title;
        private String cancelButtonTitle;
        private boolean cancelableOnTouchOutside;
        private String[] otherButtonTitles;
        private ActionThermometerSheetListener listener;
        /**
         * Fragment tag used by show when setTag is not called.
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

        public Builder setListener(ActionThermometerSheetListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable){
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Bundle buildArguments(){
            Bundle bundle = new Bundle();
            // Every option is stored under the keys the fragment reads; a title left unset is
            // stored as null.
            bundle.putString(TITLE_ARG, title);
            bundle.putString(CANCEL_BUTTON_TITLE_ARG, cancelButtonTitle);
            bundle.putStringArray(OTHER_BUTTON_TITLES_ARG, otherButtonTitles);
            bundle.putBoolean(CANCELABLE_ARG, cancelableOnTouchOutside);
            return bundle;
        }

        public ActionThermometerSheet show(){
            // Arguments are attached before the fragment is added so onCreateView can read them;
            // the listener is set directly because it is not put into the bundle.
            ActionThermometerSheet actionSheet = (ActionThermometerSheet) Fragment.instantiate(context, ActionThermometerSheet.class.getName(), buildArguments());
            actionSheet.setListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }


    /**
     * Default look of the sheet, which readAttributes overrides one value at a time from the
     * theme.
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
            // One ColorDrawable is shared by these four fields, so a change to its state shows in
            // all of them.
            otherButtonBackground = buttonBackground = cancelButtonBackground = topBackground = new ColorDrawable(Color.GRAY);
            titleTextColor = Color.WHITE;
            buttonTextColor = Color.BLACK;
            // Converted from dp to pixels for the current screen; e.g. at density 2.0, 20 dp gives
            // 40 px.
            topMargin = toPixels(20);
            dividerHeight = toPixels(2);
            paddingSize = toPixels(10);
            cornerRadius = toPixels(16);
        }

        private int toPixels(int dp) {
            // Truncates toward zero: at density 1.5, 2 dp gives 3 px, but 1 dp gives 1 px because
            // 1.5 is cut to 1.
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

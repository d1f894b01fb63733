/*
 * Shows a bottom picker sheet as a fragment where the user picks a number from 1 to 99 and a unit
 * from a fixed list, then reports the pair as one string. A Builder packs the title and options
 * into the argument bundle, instantiates the fragment and calls show, which adds it in a fragment
 * transaction on the back stack. When the fragment creates its view, it inflates the picker layout
 * and attaches it straight to the activity's decor view with slide and fade-in animations, then
 * wires the wheels and buttons. dismiss pops and removes the fragment, after which onDestroyView
 * animates the layout out and detaches it from the decor view. The mDismissed flag stops show and
 * dismiss from acting twice in a row.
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

import com.obribex.child.R;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

public class ActionTime2Sheet extends Fragment implements View.OnClickListener{
    private WheelView wv_time;
    private WheelView wv_unit;
    /**
     * Unit labels for the unit wheel; getTime treats the last entry as meaning no value and
     * returns an empty string for it.
     */
    String[] items = {"年", "月", "周", "日", "小时", "无"};
    /**
     * Bounds handed to the number wheel's adapter in initThermometerPicker.
     */
    private static int START=1;
    private static int END=99;
    /**
     * Bundle keys shared by Builder.prepareArguments, which writes them, and the fragment, which
     * reads the title and the touch-outside flag back.
     */
    private static final String TITLE="title";
    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private String[] selectes;
    public String[] getSelectes() {
        return selectes;
    }

    public void setSelectes(String[] selectes) {
        this.selectes = selectes;
    }

    /**
     * The attributes of this ActionSheet
     */
    private static class Attributes {
        Drawable background;
        Drawable cancelButtonBackground;
        Drawable otherButtonTopBackground;
        Drawable otherButtonMiddleBackground;
        Drawable otherButtonBottomBackground;
        Drawable otherButtonSingleBackground;
        int cancelButtonTextColor;
        int otherButtonTextColor;
        int padding;
        int otherButtonSpacing;
        int cancelButtonMarginTop;
        float actionSheetTextSize;
        /**
         * Context used both for dp conversion and for reading the theme again in
         * getOtherButtonMiddleBackground.
         */
        private Context mContext;

        /**
         * Fills in fallback values that readAttribute later overrides with whatever the theme
         * supplies; the middle, bottom and single backgrounds start as the same gray drawable
         * instance as the top one.
         */
        public Attributes(Context context) {
            mContext = context;
            background = new ColorDrawable(Color.TRANSPARENT);
            cancelButtonBackground = new ColorDrawable(Color.BLACK);
            otherButtonTopBackground = new ColorDrawable(Color.GRAY);
            otherButtonMiddleBackground = otherButtonTopBackground;
            otherButtonBottomBackground = otherButtonTopBackground;
            otherButtonSingleBackground = otherButtonTopBackground;
            cancelButtonTextColor = Color.WHITE;
            otherButtonTextColor = Color.BLACK;
            // Sizes are given in dp and stored in pixels, so they scale with screen density.
            padding = dp2px(20);
            otherButtonSpacing = dp2px(2);
            cancelButtonMarginTop = dp2px(10);
            actionSheetTextSize = dp2px(16);
        }

        /**
         * Convert dip to pixel
         *
         * @param dp
         */
        private int dp2px(int dp) {
            // applyDimension multiplies by the display density and the cast truncates; with a
            // density of 1.5, dp2px(2) gives 3 px and dp2px(20) gives 30 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    mContext.getResources().getDisplayMetrics());
        }

        /**
         * If the otherButtonMiddleBackground is a StateListDrawable, it is
         * read again from the theme
         */
        public Drawable getOtherButtonMiddleBackground() {
            // Each call that finds a StateListDrawable reads a new drawable from the theme and
            // stores it, so the same stateful instance is not handed out twice.
            if (otherButtonMiddleBackground instanceof StateListDrawable) {
                TypedArray a = mContext.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
                        R.attr.actionSheetStyle, 0);

                otherButtonMiddleBackground = a.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);

                // The TypedArray must be recycled once the value has been read.
                a.recycle();
            }
            return otherButtonMiddleBackground;
        }
    }

    /**
     * The fade runs longer than the slide, and onDestroyView waits this fade length before
     * detaching the layout, so both exit animations have ended by then.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;

    /**
     * Root of the inflated picker layout; it is added to the decor view, not to a fragment
     * container.
     */
    private View mView;
    /**
     * Full-screen dimmed backdrop whose taps are routed to onClick.
     */
    private View mBg;
    private RelativeLayout mPanel;
    /**
     * Decor view that hosts mView until the delayed removal in onDestroyView.
     */
    private ViewGroup mGroup;
    private ActionTime2SheetListener mListener;

    /**
     * True while the sheet is not shown; show and dismiss flip it first, so repeated calls do
     * nothing.
     */
    private boolean mDismissed = true;
    private Attributes mAttrs;

    public void show(FragmentManager fragmentManager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            // Adding to the back stack lets the Back key pop this transaction and so remove the
            // sheet.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the entry added by show, then also commits an explicit remove of this fragment.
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
        // Saved so that onCreate can restore it when the fragment is recreated.
        outState.putBoolean("mDismissed", mDismissed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the soft keyboard when a view has focus, so it does not cover the sheet.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {
            View view = getActivity().getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mAttrs = readAttribute();
        // Inflated with no parent because the view is attached to the decor view below rather than
        // placed in a container.
        mView = inflater.inflate(R.layout.popupwindow_wheel_thermometer,null);
        mBg = mView.findViewById(R.id.linearBg);
        mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 makes the backdrop about 53 percent opaque.
        mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Clickable so taps on the backdrop reach onClick and do not fall through to the activity
        // beneath.
        mBg.setClickable(true);
        mBg.setFocusable(true);
        mBg.setOnClickListener(this);

        mPanel = (RelativeLayout) mView.findViewById(R.id.mPanel);

        // Attaching to the decor view puts the sheet over the whole window.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);

        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        // Must run after mView is inflated because it looks up the title, buttons and wheels
        // inside it.
        initThermometerPicker();
        // The layout lives in the decor view, so the fragment returns the superclass default
        // instead of mView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createTranslationInAnimation() {
        // Starts one full own height below its resting place and slides up into it.
        TranslateAnimation myAnimation_Translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        myAnimation_Translate.setDuration(TRANSLATE_DURATION);
        return myAnimation_Translate;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation myAnimation_Alpha = new AlphaAnimation(0.0f, 1.0f);
        myAnimation_Alpha.setDuration(ALPHA_DURATION);
        return myAnimation_Alpha;
    }

    private Animation createTranslationOutAnimation() {
        // Slides down by its own height; fill-after keeps it off-screen until the view is removed.
        TranslateAnimation myAnimation_Translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        myAnimation_Translate.setDuration(TRANSLATE_DURATION);
        myAnimation_Translate.setFillAfter(true);
        return myAnimation_Translate;
    }

    private Animation createAlphaOutAnimation() {
        // Fades from opaque to transparent and stays transparent until removal.
        AlphaAnimation myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
        myAnimation_Alpha.setDuration(ALPHA_DURATION);
        myAnimation_Alpha.setFillAfter(true);
        return myAnimation_Alpha;
    }

    @SuppressLint("NewApi")
    public LinearLayout.LayoutParams createButtonLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        return params;
    }

    @Override
    public void onDestroyView() {
        // Exit animations start on views still attached to the decor view; removal is posted for
        // after the fade so they can play out.
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        if (mListener != null)
        {
        }
        super.onDestroyView();
    }

    /**
     * Read attributes from theme
     */
    private Attributes readAttribute() {
        // Starts from the defaults in Attributes and overrides only what the theme sets under
        // actionSheetStyle.
        Attributes attrs = new Attributes(getActivity());
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
                R.attr.actionSheetStyle, 0);

        Drawable background = a.getDrawable(R.styleable.ActionSheet_as00Background);
        // A null drawable means the theme does not set it, so the default stays.
        if (background != null) {
            attrs.background = background;
        }

        Drawable cancelButtonBackground = a.getDrawable(R.styleable.ActionSheet_as01CancelButtonBackground);
        if (cancelButtonBackground != null) {
            attrs.cancelButtonBackground = cancelButtonBackground;
        }

        Drawable otherButtonTopBackground = a.getDrawable(R.styleable.ActionSheet_as02TopBackground);
        if (otherButtonTopBackground != null) {
            attrs.otherButtonTopBackground = otherButtonTopBackground;
        }

        Drawable otherButtonMiddleBackground = a.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
        if (otherButtonMiddleBackground != null) {
            attrs.otherButtonMiddleBackground = otherButtonMiddleBackground;
        }

        Drawable otherButtonBottomBackground = a.getDrawable(R.styleable.ActionSheet_as04BottomBackground);
        if (otherButtonBottomBackground != null) {
            attrs.otherButtonBottomBackground = otherButtonBottomBackground;
        }

        Drawable otherButtonSingleBackground = a.getDrawable(R.styleable.ActionSheet_as05OtherBackground);
        if (otherButtonSingleBackground != null) {
            attrs.otherButtonSingleBackground = otherButtonSingleBackground;
        }

        // For colors and dimensions the current default is passed as the fallback, so an unset
        // attribute leaves it unchanged; getDimension results are truncated to whole pixels.
        attrs.cancelButtonTextColor = a.getColor(R.styleable.ActionSheet_as06TitleTextColor, attrs.cancelButtonTextColor);
        attrs.otherButtonTextColor = a.getColor(R.styleable.ActionSheet_as07ButtonTextColor, attrs.otherButtonTextColor);
        attrs.padding = (int) a.getDimension(R.styleable.ActionSheet_as08Padding, attrs.padding);
        attrs.otherButtonSpacing = (int) a.getDimension(R.styleable.ActionSheet_as09Margin, attrs.otherButtonSpacing);
        attrs.cancelButtonMarginTop = (int) a.getDimension(R.styleable.ActionSheet_as10ButtonSpacing, attrs.cancelButtonMarginTop);
        // getDimensionPixelSize yields an int pixel size, which is stored back in the float field.
        attrs.actionSheetTextSize = a.getDimensionPixelSize(R.styleable.ActionSheet_as11TextSize, (int) attrs.actionSheetTextSize);

        a.recycle();
        return attrs;
    }

    private boolean getCancelableOnTouchOutside() {
        // Read from the bundle written by prepareArguments; false when the key is absent.
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    /**
     * The listener is held only on this instance and not in the arguments bundle.
     */
    public void setActionSheetListener(ActionTime2SheetListener listener) {
        this.mListener = listener;
    }


    /**
     * Listener interface for ActionTime2Sheet
     */
   public interface ActionTime2SheetListener {

        public void onCancelButtonClick();

        /**
         * Receives the string built by getTime, which is empty when the last unit label is chosen.
         */
        public void onOkButtonClick(String time);
    }

    /**
     * Creates a Builder to build a ActionTime2Sheet
     *
     * @param context {@link Context}
     * @param fm      {@link FragmentManager}
     */
    public static Builder createBuilder(Context context, FragmentManager fm) {
        return new Builder(context, fm);
    }

    /**
     * Builder
     */
    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private ActionTime2SheetListener mListener;
        /**
         * Default fragment tag used by show unless setTag changes it.
         */
        private String mTag = "actionSheet";
        private boolean mCancelableOnTouchOutside;
        private String mTitle;

        /**
         * @param context         {@link Context}
         * @param fragmentManager {@link FragmentManager}
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }
        /**
         * Set the action sheet title
         *
         * @param title {@link String}
         */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Set the action sheet title
         *
         * @param resId string resource id
         */
        public Builder setTitle(int resId) {
            return setTitle(mContext.getString(resId));
        }

        /**
         * Set the cancel button title
         *
         * @param cancelButtonTitle the cancel button title
         * @return Builder
         */
        public Builder setCancelButtonTitle(String cancelButtonTitle) {
            mCancelButtonTitle = cancelButtonTitle;
            return this;
        }

        /**
         * Set the cancel button title
         *
         * @param resId string resource id
         * @return Builder
         */
        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(mContext.getString(resId));
        }

        /**
         * Set the other button titles, include top and bottom buttons
         *
         * @param otherButtonTitles other button titles
         * @return Builder
         */
        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            mOtherButtonTitles = otherButtonTitles;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * Set the {@link ActionTime2SheetListener}
         *
         * @param listener ActionTime2SheetListener
         * @return Builder
         */
        public Builder setListener(ActionTime2SheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable on touch outside or not. Default is false.
         */
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Prepare the Arguments for Bundle
         *
         * @return {@link Bundle}
         */
        public Bundle prepareArguments() {
            // Every builder value except the listener goes into the bundle; unset strings and
            // arrays are stored as null.
            Bundle bundle = new Bundle();
          bundle.putString(TITLE,mTitle);
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        /**
         * Show the ActionTime2Sheet
         *
         * @return the {@link ActionTime2Sheet}
         */
        public ActionTime2Sheet show() {
            // Fragment.instantiate creates the fragment through its no-argument constructor and
            // attaches the bundle as its arguments.
            ActionTime2Sheet as = (ActionTime2Sheet) Fragment.instantiate(mContext, ActionTime2Sheet.class.getName(),
                    prepareArguments());
            // The listener is set on the instance directly, before show commits the transaction.
            as.setActionSheetListener(this.mListener);

            as.show(mFragmentManager, mTag);

            return as;
        }

    }


    @Override
    public void onClick(View v) {
        // Only the backdrop is handled here; the cancel and OK buttons get their own listeners in
        // initThermometerPicker.
        switch (v.getId()) {
            case R.id.linearBg:
                if (getCancelableOnTouchOutside())
                    dismiss();
                break;
        }
    }

    public void initThermometerPicker() {
        TextView tv_title=(TextView)mView.findViewById(R.id.wheelview_title);
       // The title comes from the argument bundle and is null if the builder never set one.
       tv_title.setText(getArguments().getString(TITLE));
        mView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen value is read and passed to the listener before the sheet is
                // dismissed.
                if (mListener != null)
                    mListener.onOkButtonClick(getTime());
                dismiss();
            }
        });
        wv_unit = (WheelView) mView.findViewById(R.id.monthWheelview);
        ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(items);
        wheelAdapter.setMaximumLength(4);
        wv_unit.setAdapter(wheelAdapter);
        wv_unit.setVisibleItems(7);
        // Preselects the fifth unit label.
        wv_unit.setCurrentItem(4);

        wv_time = (WheelView) mView.findViewById(R.id.dayWheelview);
        wv_time.setAdapter(new NumericWheelAdapter(START,END ,"%s"));// 滑动区间
        wv_time.setVisibleItems(7);//显示的条目的条数
        // Preselects index 1, which getTime turns into a count of 2.
        wv_time.setCurrentItem(1);//显示默认
    }


    public String getTime() {
        StringBuffer sb = new StringBuffer();
        int count=wv_time.getCurrentItem() + 1;//默认从0开始，故真正的数值应为当前项+1
        int unit=wv_unit.getCurrentItem();
        // Choosing the last unit label yields an empty string whatever the number; otherwise, with
        // index 2 on the number wheel and index 1 on the unit wheel, count is 3 and the result is
        // 3 followed by the second label.
        if (unit==items.length-1){
            return "";
        }else {
            sb.append(count).append(items[unit]);
            LogUtil.e("ActionTime2Sheet","t:"+sb.toString());
        }


        return sb.toString();
    }
    public String timeStr(int time) {
        // Pads single-digit values with one leading zero: 7 gives 07, while 12 stays 12.
        return (time < 10 ? ("0" + time) : (time + ""));
    }

}

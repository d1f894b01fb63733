/*
 * Shows a sheet for picking items from six fixed text options, drawn over the activity window, and
 * reports the picks as one comma-joined string. The Builder packs its settings into fragment
 * arguments and calls show, which adds the fragment in a back-stack transaction. onCreateView then
 * inflates the sheet straight into the activity's decor view and animates it in. Tapping an option
 * moves a copy into the selection area, and OK passes the joined selection to the listener.
 * dismiss or a back press tears the sheet down through onDestroyView, while mDismissed keeps show
 * and dismiss from running twice.
 */
package com.obribex.child.ui.widget;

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
import com.obribex.child.R;
import com.obribex.commons.widget.MyViewGroup;

public class ActionChestSheet extends BaseFragment implements View.OnClickListener {

    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";

    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";

    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    private static final String TITLE = "title";

    private static final int TRANSLATE_DURATION = 200;

    private static final int ALPHA_DURATION = 300;

    private View mBg;

    private ViewGroup mGroup;

    private View mView;

    private View mPanel;

    /**
     * True whenever the sheet is not showing. It starts true so the first show goes through, and
     * show and dismiss flip it before committing, so repeated calls do nothing.
     */
    private boolean mDismissed = true;

    private ActionChestSheetListener mListener;

    private String[] selectes;


    public String[] getSelectes() {
        return selectes;
    }

    public void setSelectes(String[] selectes) {
        this.selectes = selectes;
    }

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // The back-stack entry lets the back button remove the sheet, and dismiss pops this
            // same entry.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the entry added by show, then also removes the fragment explicitly. Both are
            // queued transactions, not immediate.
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
        // The key must match the one read in onCreate.
        outState.putBoolean("mDismissed", mDismissed);
    }

    ImageLayout ImageLayout_front;
    ImageLayout ImageLayout_reverse;
    MyViewGroup layout_centent;
    TextView tv_one,tv_two,tv_three,tv_four,tv_five,tv_six;
    TextView tv_ok,tv_cancel;
    CheckBox checkBox;
    Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides an open keyboard first. isActive can be true while no view has focus, so the
        // focused view is null-checked.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen=imm.isActive();
        if(isOpen){
            View view = getActivity().getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Inflated without a parent and added below to the decor view, so it covers the whole
        // window instead of sitting inside the fragment's container.
        mView = inflater.inflate(R.layout.popupwindow_chest, null);

        ImageLayout_front = (ImageLayout)mView.findViewById(R.id.imageLayout_front);
        ImageLayout_reverse = (ImageLayout)mView.findViewById(R.id.imageLayout_reverse);
        layout_centent=(MyViewGroup)mView.findViewById(R.id.layout_centent);
        // Starts the selection area empty, whatever the layout declares.
        layout_centent.removeAllViews();
        tv_one=(TextView)mView.findViewById(R.id.tv_one);
        tv_two=(TextView)mView.findViewById(R.id.tv_two);
        tv_three=(TextView)mView.findViewById(R.id.tv_three);
        tv_four=(TextView)mView.findViewById(R.id.tv_four);
        tv_five=(TextView)mView.findViewById(R.id.tv_five);
        tv_six=(TextView)mView.findViewById(R.id.tv_six);

        tv_ok=(TextView)mView.findViewById(R.id.tv_ok);
        tv_cancel=(TextView)mView.findViewById(R.id.tv_cancel);
        checkBox=(CheckBox)mView.findViewById(R.id.checkBox);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_one.setOnClickListener(onClickListener);
        tv_two.setOnClickListener(onClickListener);
        tv_three.setOnClickListener(onClickListener);
        tv_four.setOnClickListener(onClickListener);
        tv_five.setOnClickListener(onClickListener);
        tv_six.setOnClickListener(onClickListener);
        // Checked shows the front layout and unchecked shows the reverse one. The label is always
        // set to the side not currently shown.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ImageLayout_front.setVisibility(View.VISIBLE);
                    ImageLayout_reverse.setVisibility(View.GONE);
                    checkBox.setText("背面");
                }else{
                    ImageLayout_front.setVisibility(View.GONE);
                    ImageLayout_reverse.setVisibility(View.VISIBLE);
                    checkBox.setText("正面");
                }
            }
        });

        mBg = mView.findViewById(R.id.linearBg);
        mBg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 gives a black scrim at about 53% opacity.
        mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Clickable and focusable, so taps on the dimmed area reach onClick instead of the views
        // underneath.
        mBg.setClickable(true);
        mBg.setFocusable(true);
        mBg.setOnClickListener(this);

        mPanel =  mView.findViewById(R.id.mPanel);
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);

        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        // The sheet lives in the decor view. The view returned here is whatever BaseFragment
        // supplies.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createTranslationInAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Y starts one full panel height below its place (1 relative to self) and ends at 0, so
        // the panel slides up over 200 ms.
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, 1, type, 0);
        an.setDuration(TRANSLATE_DURATION);
        return an;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(ALPHA_DURATION);
        return an;
    }

    private Animation createTranslationOutAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // Mirror of the slide-in. fillAfter keeps the panel at its off-screen end until the view
        // is removed, so it does not jump back into place.
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, 0, type, 1);
        an.setDuration(TRANSLATE_DURATION);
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
        // Set here as well, so a sheet closed by the back button instead of dismiss can be shown
        // again.
        mDismissed = true;
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
        // Removal waits ALPHA_DURATION (300 ms), which covers both the 300 ms fade and the 200 ms
        // slide.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        if(mListener != null) {
        }
        super.onDestroyView();
    }

    // Hides the tapped option and adds a copy to the selected area; tapping the copy restores the option.
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // A view with the id button is ignored. Options are hidden, not removed, so they can
            // come back in their original place.
            if (v.getId()!=R.id.button){
                v.setVisibility(View.GONE);
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_chest, null);
                textView.setText(((TextView)v).getText());
                // The copy's listener captures its source view v, so removing a copy re-shows
                // exactly that option.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View selectedView) {
                        layout_centent.removeView(selectedView);
                        v.setVisibility(View.VISIBLE);
                    }
                });
                // Copies are appended, so the order of the selection, and of getString's result,
                // follows the tap order.
                layout_centent.addView(textView);
            }
        }
    };

    private boolean getCancelableOnTouchOutside() {
        // Relies on arguments set by the Builder. getBoolean returns false when the key is absent.
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    public void setActionSheetListener(ActionChestSheetListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View ex) {
        int id = ex.getId();
        if(id == R.id.linearBg) {
            if(getCancelableOnTouchOutside()) {
                dismiss();
            }
            // Returns so a background tap never falls through to the button checks.
            return;
        }

        if (id==R.id.tv_cancel){
            dismiss();
        }
        if (id==R.id.tv_ok){
            // Without a listener, OK does nothing and the sheet stays open.
            if(mListener != null) {
                mListener.onOkButtonClick(getString());
                dismiss();
            }
        }

    }

    // Joins the texts of the selected items with commas.
    private String getString(){
        // Children A, B, C give "A," at i=0 and "A,B," at i=1. At i=2 count equals i+1, so no
        // comma is added, giving "A,B,C". An empty selection gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        int count=layout_centent.getChildCount();
        for (int i=0;i<count;i++){
            stringBuffer.append(((TextView)layout_centent.getChildAt(i)).getText());
            if (count!=i+1)
                stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    public interface ActionChestSheetListener {
        public void onOkButtonClick(String strings);
        public void onCancelButtonClick();
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public static class Builder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private ActionChestSheetListener mListener;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private String mTitle;
        /**
         * Fragment tag used when setTag is not called.
         */
        private String mTag = "actionSheet";

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int resId) {
            // The resource string is resolved at once with the builder's context.
            return setTitle(mContext.getString(resId));
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }


        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(mContext.getString(resId));
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setListener(ActionChestSheetListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(TITLE, mTitle);
            bundle.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            bundle.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        public ActionChestSheet show() {
            // Fragment.instantiate creates the sheet through its no-argument constructor and
            // attaches the bundle as its arguments.
            ActionChestSheet as = (ActionChestSheet) Fragment.instantiate(mContext,
                    ActionChestSheet.class.getName(), prepareArguments());
            // The listener is set on the instance itself, not stored in the arguments.
            as.setActionSheetListener(mListener);
            as.show(mFragmentManager, mTag);
            return as;
        }
    }
}

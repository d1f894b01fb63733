/*
 * Shows a grid of checkable ActionSheetItem cells over the current activity. Builder packs the
 * title, items, column count and outside-touch flag into arguments and adds the fragment with a
 * back-stack entry. onCreateView inflates the popup layout, binds the title and a MyAdapter to the
 * grid and attaches the layout to the decor view with fade and slide animations. Toggling a cell
 * writes its state straight into its ActionSheetItem, and the OK callback carries no data, so
 * results live in those item objects. Dismiss or Back triggers onDestroyView, which animates the
 * layout out and detaches it.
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.child.ui.entity.healthdata.item.ActionSheetItem;

import java.io.Serializable;
import java.util.List;

public class ActionSheetHealthData extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys shared by Builder.buildArguments and the private getters.
     */
    private static final String titleKey = "title";
    private static final String otherButtonTitlesKey = "other_button_titles";
    private static final String cancelableOnTouchOutsideKey = "cancelable_ontouchoutside";
    private static final String columnKey = "column";
    private static final int slideDuration = 200;
    private static final int fadeDuration = 300;
    /**
     * Bundle key under which isDismissed survives recreation.
     */
    private static final String dismissedKey = "dismissed";

    private ViewGroup decorView;
    private View rootView;
    private View backgroundView;
    private View panelView;

    private ActionSheetHealthDataListener listener;
    /**
     * Starts true so the first show adds the fragment; show and dismiss flip it so repeated calls
     * have no further effect.
     */
    private boolean isDismissed = true;

    ScrollViewGridView gridView;

    /**
     * Neither callback carries data; the chosen values are read from the ActionSheetItem objects.
     */
    public interface ActionSheetHealthDataListener {
        void onOkButtonClick();
        void onCancelButtonClick();
    }

    /**
     * Adds the fragment without a container plus a back-stack entry, so Back pops the sheet and
     * runs onDestroyView.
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
     * Pops the entry added by show and removes the fragment; the flag keeps a second call from
     * doing either again.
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
        if (savedInstanceState != null) {
            isDismissed = savedInstanceState.getBoolean(dismissedKey, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(dismissedKey, isDismissed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the keyboard of the focused view, if any, so it does not cover the panel.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null)
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

        // Inflated without a parent because it is added to the decor view below, not returned as
        // the fragment's view.
        rootView = inflater.inflate(R.layout.layout_popupwindow_health_data, null);
        gridView = (ScrollViewGridView) rootView.findViewById(R.id.gridView);
        titleView = (TextView)rootView.findViewById(R.id.tv_title);
        titleView.setText(getTitle());

        // Column 0, also the value when none was set, means AUTO_FIT; any other value fixes the
        // count, e.g. 3 gives three cells per row.
        int column = getColumn();
        if(column==0)
            gridView.setNumColumns(GridView.AUTO_FIT);
        else
            gridView.setNumColumns(column);
        // items must be set before the adapter is installed, because MyAdapter reads this field
        // for its count and cells; a null list fails in getCount.
        items = getOtherButtonTitles();
        gridView.setAdapter(new MyAdapter());

        backgroundView = rootView.findViewById(R.id.linearBg);
        backgroundView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Black at alpha 136 of 255, about 53 percent opacity, filling the whole layout behind the
        // panel.
        backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // Clickable so taps on the dim area are consumed here rather than passed to the activity
        // below; onClick decides whether they close the sheet.
        backgroundView.setClickable(true);
        backgroundView.setFocusable(true);
        backgroundView.setOnClickListener(this);

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(this);

        panelView = rootView.findViewById(R.id.mPanel);
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // Attached to the window's decor view, so it covers the whole window and onDestroyView,
        // not the fragment manager, must remove it.
        decorView.addView(rootView);

        backgroundView.startAnimation(createFadeInAnimation());
        panelView.startAnimation(createSlideInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Slides the panel up from one parent height below its place to 0 in 200 ms.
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
     * Fill-after keeps the panel out of view until the delayed removal; the fade-out below does
     * the same for the background.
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

    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(fadeDuration);
        animation.setFillAfter(true);
        return animation;
    }


    /**
     * Starts both exit animations and removes the layout after fadeDuration, 300 ms, the longer of
     * the two, so neither animation is cut off.
     */
    @Override
    public void onDestroyView() {
        panelView.startAnimation(createSlideOutAnimation());
        backgroundView.startAnimation(createFadeOutAnimation());
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
            }
        }, fadeDuration);
        if(listener!=null){

        }
        super.onDestroyView();
    }

    private String getTitle() {
        return getArguments().getString(titleKey);
    }

    /**
     * Raw cast of the stored Serializable; null when no items were set.
     */
    private List<ActionSheetItem> getOtherButtonTitles() {
        return (List)getArguments().getSerializable(otherButtonTitlesKey);
    }

    private int getColumn() {
        return getArguments().getInt(columnKey);
    }

    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(cancelableOnTouchOutsideKey);
    }

    public void setListener(ActionSheetHealthDataListener listener) {
        this.listener = listener;
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * OK notifies and closes only when a listener is set; Cancel closes without calling
     * onCancelButtonClick; the dim area closes only when cancel-on-touch-outside was enabled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (listener != null){
                    listener.onOkButtonClick();
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.linearBg:
                if (isCancelableOnTouchOutside()) dismiss();
                break;
        }
    }

    List<ActionSheetItem> items;
    TextView titleView;
    /**
     * Binds one checkbox cell per item; the state is read from and written back to the
     * ActionSheetItem, so checks survive view recycling as the grid scrolls.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return items.size();
        }

        public ActionSheetItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ActionSheetItem item = getItemAt(position);
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.actionsheet_health_data,parent,false);
            }
            final CheckBox checkBox = (CheckBox) ViewHolder.get(convertView, R.id.checkBox);
            checkBox.setText("" + item.getValue());
            // The old listener is cleared before setChecked, or a recycled cell would write the
            // new item's state into the item it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isCheck());
            // A tap anywhere in the cell toggles the checkbox, which fires the listener set below.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });
            // Captures this position's item, so a toggle updates only the item now bound to this
            // cell.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });
            return convertView;
        }

    }

    /**
     * Fluent setters; show builds the arguments, instantiates the fragment and adds it, so it must
     * come last.
     */
    public static class Builder {
        private Context context;
        private FragmentManager fragmentManager;
        private String title;
        private List<ActionSheetItem> items;
        private boolean cancelableOnTouchOutside;
        /**
         * 0 unless set, which onCreateView turns into AUTO_FIT.
         */
        private int column;
        private ActionSheetHealthDataListener listener;
        private String tag = "actionSheet";

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setColumn(int column) {
            this.column = column;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setOtherButtonTitles(List<ActionSheetItem> items) {
            this.items = items;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setListener(ActionSheetHealthDataListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * The items list is cast to Serializable, so it must be a serializable List such as
         * ArrayList or the cast throws ClassCastException.
         */
        public Bundle buildArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(titleKey, title);
            bundle.putInt(columnKey,column);
            bundle.putSerializable(otherButtonTitlesKey, (Serializable) items);
            bundle.putBoolean(cancelableOnTouchOutsideKey, cancelableOnTouchOutside);
            return bundle;
        }

        /**
         * The listener goes onto the instance directly, not into the arguments.
         */
        public ActionSheetHealthData show() {
            ActionSheetHealthData fragment =
                    (ActionSheetHealthData) Fragment.instantiate(
                            context, ActionSheetHealthData.class.getName(), buildArguments()
                    );
            fragment.setListener(listener);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}

/*
 * Bottom-anchored dialog that turns a key-to-label map from its arguments into checkboxes and
 * pre-checks the keys listed in a semicolon-separated string. When the remark field is hidden,
 * checking a box unchecks the previous one, giving a single choice. The submit click gathers the
 * keys of the checked boxes, in the order they were checked, plus the remark text, and passes them
 * to the listener with this dialog, which does not dismiss itself.
 */
package com.obribex.children.dialog.health;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.SerializableMap;
import com.obribex.commons.widget.MyViewGroupSpace;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.Map;

public class HealthInfoDialogFragment extends DialogFragment {
    @BindView(com.mingle.headsUp.R.id.tv_title)
    TextView          mTvTitle;
    @BindView(R.id.tv_submit)
    TextView          mTvSubmit;
    @BindView(R.id.layout_buttons)
    MyViewGroupSpace mLayoutButtons;
    @BindView(R.id.edit_remark)
    EditText         mEditRemark;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    private boolean showRemark = true;


    public String remarks;

    private ArrayList<View> selectedViews = new ArrayList<>();

    /**
     * The list follows every change, and CompoundButton fires only on real changes, so no box is
     * listed twice. In single-choice mode, checking B while A is checked first lists [A, B];
     * A.setChecked(false) then re-enters here and removes A, leaving [B]; finally checkedBox
     * becomes B.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                selectedViews.add(buttonView);
            }else {
                selectedViews.remove(buttonView);
            }
            if(showRemark){
                return;
            }
            if(checkedBox!=null && checkedBox!=buttonView){
                checkedBox.setChecked(false);
            }
            if(isChecked){
                checkedBox = buttonView;
            }

        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_health_info);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // Must follow setContentView so the generated binding finds the views inside the dialog.
        ButterKnife.bind(this, dialog);

        // Arguments must be set before showing, or the next lines fail on null.
        Bundle arguments = getArguments();
        SerializableMap serializableMap = (SerializableMap) arguments.get("SERIALIZABLE");
        if(serializableMap!=null){
            String remark = arguments.getString("STRING");
            // The buttons are built before showRemark is read below, so preselection runs with the
            // earlier field value (true on first creation) and several preselected boxes stay
            // checked.
            addButtons(mLayoutButtons,serializableMap.map,remark);
        }
        mTvTitle.setText(arguments.getString("STRING0"));
        showRemark = arguments.getBoolean("BOOLEAN",true);
        mEditRemark.setVisibility(showRemark?View.VISIBLE:View.GONE);
        String remarksTmp = arguments.getString("STRING1");
        // An empty saved remark leaves the field blank with the hint from the arguments instead.
        if(TextUtils.isEmpty(remarksTmp)){
            String hint = arguments.getString("STRING2");
            mEditRemark.setHint(hint);
        }else {
            mEditRemark.setText(remarksTmp);
        }
        String explain = arguments.getString("STRING3");
        if(!TextUtils.isEmpty(explain)){
            tvExplain.setVisibility(View.VISIBLE);
            tvExplain.setText(explain);
        }else {
            tvExplain.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * A null map returns before clearing, so existing buttons stay. Otherwise the old buttons, the
     * selection list and checkedBox are reset, then one box is added per entry in map iteration
     * order. A box is pre-checked when its key exactly equals one split part ("a;b" matches keys
     * "a" and "b", with no trimming).
     */
    private void addButtons(MyViewGroupSpace layoutButtons, Map<String, String> map, String remark) {
        if(map==null){
            return;
        }
        String[] split;
        if(!TextUtils.isEmpty(remark)){
            split = remark.split(";");
        }else {
            split = new String[0];
        }
        layoutButtons.removeAllViews();
        selectedViews.clear();
        checkedBox = null;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            boolean found = false;
            for (String s : split) {
                if(key.equals(s)){
                    found = true;
                    break;
                }
            }
            layoutButtons.addView(createCheckBox(entry.getValue(),found,key));
        }
        layoutButtons.requestLayout();
    }
    LayoutInflater inflater;

    /**
     * The tag is set and the listener attached before setChecked, so a pre-checked box fires the
     * listener and enters selectedViews with its key readable.
     */
    private View createCheckBox(final String text, boolean selectView, final String key) {
        if(inflater==null){
            inflater = getActivity().getLayoutInflater();
        }
        CheckBox inflate = (CheckBox)inflater.inflate(R.layout.item_health_info_button, null);
        inflate.setTag(key);
        inflate.setOnCheckedChangeListener(checkListener);
        inflate.setChecked(selectView);
        inflate.setText(text);
        if(selectView){
            checkedBox = inflate;
        }
        return inflate;
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick(View view){
        // Keys come back in the order their boxes were checked, not in display order.
        ArrayList<String> result = new ArrayList<>(selectedViews.size());
        for (View selectedView : selectedViews) {
            result.add(selectedView.getTag().toString());
        }
        if(submitListener!=null){
            submitListener.onSubmitClick(result,mEditRemark.getText().toString(),this);
        }

    }
    CompoundButton checkedBox;
    public void setOnSubmitClickListener(OnSubmitClickListener submitListener){
        this.submitListener = submitListener;
    }
    OnSubmitClickListener submitListener;

    public interface OnSubmitClickListener{
        void onSubmitClick(ArrayList<String> checked,String remark,HealthInfoDialogFragment dialog);
    }
}

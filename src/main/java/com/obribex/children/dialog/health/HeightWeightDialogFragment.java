/*
 * Centered dialog with height and weight fields, each given an InputFilterMinMax built with 1 and
 * 250. Cancel dismisses it; confirm checks both fields, parses them into a HealthInfoCommand and
 * passes that to the listener with this dialog, leaving the dismiss to the caller.
 */
package com.obribex.children.dialog.health;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.util.ToastUtil;
import com.obribex.mass.R;

public class HeightWeightDialogFragment extends DialogFragment{
    @BindView(R.id.edit_height)
    EditText mEditHeight;
    @BindView(R.id.edit_weight)
    EditText mEditWeight;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_height_weight);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        ButterKnife.bind(this, dialog);
        // setFilters replaces any filters already on the field, including ones set in the layout.
        mEditHeight.setFilters(new InputFilter[]{new InputFilterMinMax(1,250)});
        mEditWeight.setFilters(new InputFilter[]{new InputFilterMinMax(1,250)});
        return dialog;
    }

    @OnClick({com.mingle.headsUp.R.id.cancle_tv, com.mingle.headsUp.R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.mingle.headsUp.R.id.cancle_tv:
                dismiss();
                break;
            case com.mingle.headsUp.R.id.confirm_tv:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        HealthInfoCommand command = new HealthInfoCommand();
        String weightString = mEditWeight.getText().toString();
        String heightString = mEditHeight.getText().toString();
        // Weight is checked first, so with both fields empty only the weight prompt is shown.
        if(TextUtils.isEmpty(weightString)){
            ToastUtil.toastShortShow(getContext(),"请填写体重！");
            return;
        }else if(TextUtils.isEmpty(heightString)){
            ToastUtil.toastShortShow(getContext(),"请填写身高！");
            return;
        }
        // Text that Float.valueOf cannot parse throws NumberFormatException here; nothing is sent
        // to the listener in that case.
        command.weight = Float.valueOf(weightString);
        command.height = Float.valueOf(heightString);
        // Without a listener the entered values are parsed and discarded, and the dialog stays
        // open.
        if(submitListener!=null){
            submitListener.onSubmitClick(command,this);
        }
    }

    OnSubmitClickListener submitListener;
    public void setSubmitListener(OnSubmitClickListener submitListener){
        this.submitListener = submitListener;
    }

    public interface OnSubmitClickListener{
        void onSubmitClick(HealthInfoCommand heightOrWeight,HeightWeightDialogFragment dialog);
    }
}

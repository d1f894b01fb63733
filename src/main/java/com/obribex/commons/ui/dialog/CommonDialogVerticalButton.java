/*
 * Shows a titled message with one tappable row per CommonDialogButtonDTO, stacked vertically.
 * newInstance puts title, content and a copy of the buttons into the arguments and also keeps the
 * caller's list in mButtons. onCreateView reads the texts from the arguments and falls back to the
 * saved copy when mButtons is null. The listener lives only in a field, so after the system
 * recreates the dialog it is null and a tap only dismisses.
 */
package com.obribex.commons.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.CommonDialogButtonDTO;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a description and its buttons one under another. Tapping a button
 * reports it to the listener and closes the dialog; the close icon only closes it.
 */
public class CommonDialogVerticalButton extends DialogFragment {
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String BUTTONS = "buttons";

    private List<CommonDialogButtonDTO> mButtons;
    private OnItemClickListener<CommonDialogButtonDTO> mOnItemClickListener;

    public static CommonDialogVerticalButton newInstance(String title, String content, List<CommonDialogButtonDTO> buttons) {
        CommonDialogVerticalButton dialog = new CommonDialogVerticalButton();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        // Kept in the arguments too, so a dialog the system brings back still has its buttons.
        args.putSerializable(BUTTONS, buttons == null ? null : new ArrayList<>(buttons));
        dialog.setArguments(args);
        // mButtons holds the caller's list itself, while the arguments hold a copy taken at this
        // moment.
        dialog.mButtons = buttons;
        return dialog;
    }

    public void setOnItemClickListener(OnItemClickListener<CommonDialogButtonDTO> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the platform title bar so only the layout's tv_title shows a title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common_vertical_button, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString(TITLE));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString(CONTENT));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout buttonsLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);
        // Only the arguments survive recreation, so mButtons is null then and is restored from
        // them. A null list gives a dialog with no buttons, closable only through the icon.
        if (mButtons == null) {
            mButtons = (List<CommonDialogButtonDTO>) getArguments().getSerializable(BUTTONS);
        }
        if (mButtons != null) {
            for (final CommonDialogButtonDTO button : mButtons) {
                // Inflating against buttonsLayout without attaching gives the row that layout's
                // params; it is added explicitly below.
                TextView buttonView = (TextView) inflater.inflate(R.layout.item_common_dialog_button, buttonsLayout, false);
                buttonView.setText(button.btnStr);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss; without one, the tap only closes the
                        // dialog.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, button);
                        }
                        dismiss();
                    }
                });
                buttonsLayout.addView(buttonView);
            }
        }
        return view;
    }
}

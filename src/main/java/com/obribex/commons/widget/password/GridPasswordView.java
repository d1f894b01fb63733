/*
 * Lays a row of six display cells over a hidden EditText that holds the digits. The EditText is
 * added first and fills the view, with transparent text, no cursor and no background, so only the
 * cells show. Its TextWatcher redraws the cells after each change, putting a dot in as many cells
 * as there are characters. Clicks and focus requests are routed to the EditText, and getPassWord
 * and clearPassword read and reset its text.
 */
package com.obribex.commons.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit payment password entered into a row of boxes, each typed digit shown as a dot.
 * A tap opens the number keyboard.
 */
public class GridPasswordView extends FrameLayout {
    static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "●";

    private final EditText input;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter cuts input at PASSWORD_LENGTH characters, so no more than six cells
        // are ever filled.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setCursorVisible(false);
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFFCCCCCC);
        // One dp in whole pixels, truncated, so density 2.75 gives 2 px. The row's background
        // shows through this padding and through each cell's left margin as the grid lines.
        int gap = (int) getResources().getDisplayMetrics().density;
        row.setPadding(gap, gap, gap, gap);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(Color.WHITE);
            cell.setTextColor(0xFF333333);
            // A width of 0 with weight 1 splits the row evenly among the six cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                params.leftMargin = gap;
            }
            row.addView(cell, params);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // With the text "123", cells 0 to 2 show a dot and cells 3 to 5 are cleared.
                    // clearPassword empties all six cells through this same path.
                    cells[i].setText(i < s.length() ? DOT : "");
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus goes to the hidden field, so giving this view focus lets the keyboard type into
        // it.
        return input.requestFocus(direction, previouslyFocusedRect);
    }
}

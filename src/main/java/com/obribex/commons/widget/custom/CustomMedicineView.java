/*
 * Builds a horizontal row in code: a 60dp Fresco image, then a weighted column of two texts, then
 * a wrapping column of two more. The static helpers create each column and add its TextViews in
 * call order, which fixes which getter returns the upper and which the lower text. No content is
 * set here; callers fill every view through the getters.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A medicine: its picture on the left, name and period below each other, frequency and dose on the right. */
public class CustomMedicineView extends LinearLayout {
    private final SimpleDraweeView leftIV;
    private final TextView topInfoTV;
    private final TextView bottomInfoTV;
    private final TextView rightTopInfoTV;
    private final TextView rightBottomInfoTV;

    public CustomMedicineView(Context context) {
        this(context, null);
    }

    public CustomMedicineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes in dp are multiplied by density and rounded to the nearest pixel, e.g. 15dp at
        // density 1.5 gives 23 px.
        float unit = getResources().getDisplayMetrics().density;
        setPadding(Math.round(15 * unit), Math.round(8 * unit), Math.round(15 * unit), Math.round(8 * unit));
        leftIV = new SimpleDraweeView(context);
        addView(leftIV, new LayoutParams(Math.round(60 * unit), Math.round(60 * unit)));
        LinearLayout left = column(context);
        topInfoTV = text(context, left, 15, 0xFF333333);
        bottomInfoTV = text(context, left, 13, 0xFF868686);
        // Width 0 with weight 1 lets the left column take what the image and right column leave,
        // keeping the right column at the row's end.
        LayoutParams leftParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        leftParams.leftMargin = Math.round(10 * unit);
        addView(left, leftParams);
        LinearLayout right = column(context);
        rightTopInfoTV = text(context, right, 13, 0xFF868686);
        rightBottomInfoTV = text(context, right, 13, 0xFF868686);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        return column;
    }

    /**
     * Adds the view to parent before returning it, so a second call with the same parent lands
     * below the first.
     */
    private static TextView text(Context context, LinearLayout parent, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        parent.addView(view);
        return view;
    }

    public SimpleDraweeView getLeftIV() {
        return leftIV;
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }

    public TextView getRightTopInfoTV() {
        return rightTopInfoTV;
    }

    public TextView getRightBottomInfoTV() {
        return rightBottomInfoTV;
    }
}

/*
 * Builds the view's background once, in the constructor, from its styled attributes. The
 * background is a state list of rounded GradientDrawable shapes made by shape(). All of them share
 * the stroke and the radius and differ only in fill.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obribex.commons.R;

/**
 * A text on a rounded shape drawn from its attributes: fill, stroke and corner radius, with its
 * own fill when selected or pressed and when disabled.
 */
public class CommonShapeTextView extends AppCompatTextView {

    public CommonShapeTextView(Context context) {
        this(context, null);
    }

    public CommonShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeTextView);
        // Without a solid or stroke color, the other attributes are ignored and any background set
        // in the layout stays.
        if (a.hasValue(R.styleable.CommonShapeTextView_cstv_solid_color) || a.hasValue(R.styleable.CommonShapeTextView_cstv_stroke_color)) {
            float radius = a.getDimension(R.styleable.CommonShapeTextView_cstv_radius, 0);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.CommonShapeTextView_cstv_stroke_width, 0);
            int strokeColor = a.getColor(R.styleable.CommonShapeTextView_cstv_stroke_color, 0);
            int solid = a.getColor(R.styleable.CommonShapeTextView_cstv_solid_color, 0);
            // Selected and disabled fills fall back to the normal fill when not set, so the view
            // then looks the same in every state.
            int selected = a.getColor(R.styleable.CommonShapeTextView_cstv_selected_solid_color, solid);
            int disabled = a.getColor(R.styleable.CommonShapeTextView_cstv_disabled_solid_color, solid);
            // A StateListDrawable uses the first entry whose states match, so order matters. A
            // disabled view shows the disabled fill even when pressed, and the empty state set,
            // added last, catches every other state.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, shape(disabled, strokeColor, strokeWidth, radius));
            background.addState(new int[]{android.R.attr.state_selected}, shape(selected, strokeColor, strokeWidth, radius));
            background.addState(new int[]{android.R.attr.state_pressed}, shape(selected, strokeColor, strokeWidth, radius));
            background.addState(new int[]{}, shape(solid, strokeColor, strokeWidth, radius));
            setBackground(background);
        }
        a.recycle();
    }

    private static GradientDrawable shape(int solid, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solid);
        drawable.setCornerRadius(radius);
        // A stroke width of 0, the default, draws no outline; a radius of 0 keeps square corners.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}

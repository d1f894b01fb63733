/*
 * Renders one calendar day cell: a day label with an optional course label under it, inflated from
 * item_period_calendar_day into this RelativeLayout. Callers pick one of five looks through
 * setStatusWithType, which hands off to one private setter per type. Each of types 1 to 4 rewrites
 * the colours and backgrounds of tv_day, so a reused cell takes on that type's styling. Texts are
 * replaced only when non-empty values are given.
 */
package com.obribex.child.ui.activity.imecanperiod.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;

public class CalendarDayView extends RelativeLayout {
    private Context mContext;
    private View view;
    private TextView tv_day;
    private TextView tv_course;

    public CalendarDayView(Context context) {
        this(context, null);
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout to the cell itself, so view is the cell
        // and the lookups below search its new children.
        view = LayoutInflater.from(context).inflate(R.layout.item_period_calendar_day, this);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_course = (TextView) view.findViewById(R.id.tv_course);
    }

    /**
     * Types other than 1 to 5 change nothing. Types 1 to 4 set tv_day back to VISIBLE and types 2
     * and 4 set tv_course back to VISIBLE; otherwise a view hidden by type 5 or a GONE course stays
     * hidden.
     */
    public void setStatusWithType(int type, String day, String course) {
        switch (type) {
            case 1:
                setStatueOne(day);
                break;
            case 2:
                setStatusTwo(day, course);
                break;
            case 3:
                setStatusThree(day);
                break;
            case 4:
                setStatusFour(day, course);
                break;
            case 5:
                setStatusFive();
                break;
        }
    }

    private void setStatueOne(String day) {
        tv_day.setVisibility(View.VISIBLE);
        tv_day.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
        // Resetting to transparent removes the round drawable that types 3 and 4 put on tv_day,
        // which would otherwise stay on a reused cell.
        tv_day.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // A null or empty day keeps the previous text rather than clearing it; course behaves the
        // same way in types 2 and 4.
        if (!TextUtils.isEmpty(day))
            tv_day.setText(day);
        tv_course.setVisibility(View.GONE);
    }

    private void setStatusTwo(String day, String course) {
        tv_day.setVisibility(View.VISIBLE);
        tv_course.setVisibility(View.VISIBLE);
        tv_day.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
        tv_day.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        if (!TextUtils.isEmpty(day))
            tv_day.setText(day);
        if (!TextUtils.isEmpty(course))
            tv_course.setText(course);
        tv_course.setBackgroundResource(R.drawable.bg_color_fourlevel_25dp);
    }

    private void setStatusThree(String day) {
        tv_day.setVisibility(View.VISIBLE);
        tv_course.setVisibility(View.GONE);
        tv_day.setTextColor(mContext.getResources().getColor(R.color.white));
        // Types 3 and 4 mark a highlighted day with white text over the round main-colour
        // background, while types 1 and 2 use the plain level colour with no background.
        tv_day.setBackgroundResource(R.drawable.bg_maincolor_50dp);
        if (!TextUtils.isEmpty(day))
            tv_day.setText(day);
    }

    private void setStatusFour(String day, String course) {
        tv_day.setVisibility(View.VISIBLE);
        tv_course.setVisibility(View.VISIBLE);
        tv_day.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_day.setBackgroundResource(R.drawable.bg_maincolor_50dp);
        if (!TextUtils.isEmpty(day))
            tv_day.setText(day);
        if (!TextUtils.isEmpty(course))
            tv_course.setText(course);
        // Apart from the day styling, the course badge background is the only difference from type
        // 2: main colour here, the four-level drawable there.
        tv_course.setBackgroundResource(R.drawable.bg_maincolor_25dp);
    }

    private void setStatusFive() {
        tv_day.setVisibility(View.GONE);
        tv_course.setVisibility(View.GONE);
    }
}

/*
 * Header for a daily plan view, showing the plan name, a health index on a circular progress, and
 * the current date between back and next buttons. The index is passed to the progress circle, and
 * each value the circle reports back is written into the text as an integer. The calendar field
 * holds the shown date. setData resets it from the DTO, and each button click shifts it by one day
 * and passes the new date string to the DTO's SwitchDay callback. onFinishInflate binds the child
 * views, so setData needs an inflated layout.
 */
package com.obribex.mass.ui.component.health.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.tools.DateUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.daily.HeaderDTO;
import com.obribex.mass.ui.widget.ProgressbarCircle;

import java.util.Calendar;

public class HealthLayoutHeader extends RelativeLayout{
    ProgressbarCircle progressCircle;
    TextView nameView;//计划名称
    TextView valueView;//健康指数
    TextView tv_back;//前一天
    TextView tv_next;//后一天
    TextView timeView;//日期

    Calendar calendar;
    private Context context;

    public HealthLayoutHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCalendar();
    }

    public HealthLayoutHeader(Context context) {
        super(context);
        this.context = context;
        initCalendar();
    }

    private void initCalendar() {
        if (calendar == null){
            calendar = Calendar.getInstance();
        }
    }

    public void setData(final HeaderDTO entity){
        nameView.setText(entity.planName);
        // The text first shows the index itself. Each value the circle then reports overwrites it,
        // cut to an int, so 72.9 shows as 72.
        valueView.setText(entity.healthIndex+"");

        progressCircle.setValueChanged(new ProgressbarCircle.ValueChanged() {
            @Override
            public void onValueChanged(float value) {
                valueView.setText((int) value+"");
            }
        });
        progressCircle.setValue(entity.healthIndex, true);
        int day = entity.getDay();
        int totalDay = entity.getTotalDay();
        // The buttons follow day and totalDay. Day 1 disables back, and day equal to totalDay
        // disables next. A one-day plan disables both even if day is not 1. Day 3 of 7 enables
        // both.
        if (day == 1) {//这天是第一天
            tv_back.setEnabled(false);
        }else {
            tv_back.setEnabled(true);
        }
        if (day == totalDay) {//这一天是最后一天
            tv_next.setEnabled(false);
        }else {
            tv_next.setEnabled(true);
        }
        if (totalDay == 1) {//只有一天的情况
            tv_next.setEnabled(false);
            tv_back.setEnabled(false);
        }
        // The calendar is reset from the DTO on every setData, so clicks made before do not add up
        // across calls. The click listeners below then change this same calendar object.
        calendar.setTime(DateUtil.stringToDate(entity.getData()));
        timeView.setText(DateUtil.dateTime2SimpleDate(calendar.getTime()));

        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar moves one day before the callback is told. timeView is not updated
                // here; only the callback receives the new date string.
                calendar.add(Calendar.DAY_OF_YEAR,1);
                entity.getSwitchDay().switchDay(DateUtil.getDateString(calendar.getTime()));
            }
        });

        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.DAY_OF_YEAR,-1);
                entity.getSwitchDay().switchDay(DateUtil.getDateString(calendar.getTime()));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressCircle = (ProgressbarCircle) findViewById(R.id.arcProgressbar);
        nameView = (TextView)findViewById(R.id.tv_name);
        valueView = (TextView)findViewById(R.id.tv_value);
        tv_back = (TextView)findViewById(R.id.tv_back);
        tv_next = (TextView)findViewById(R.id.tv_next);
        timeView = (TextView)findViewById(R.id.tv_time);
    }
}

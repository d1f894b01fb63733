/*
 * Weekly-report row holding a doctor's feedback date and text, bound through
 * HealthWeekFeedBackLayout. It groups under header id 1 with the heading "医生反馈" (doctor feedback).
 * Its name and icon are null and 0.
 */
package com.obribex.mass.ui.entity.healthdata.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.component.health.week.HealthWeekFeedBackLayout;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

public class FeedBack extends Symptom {
    /**
     * Both strings stay null until their setters run.
     */
    String date;
    String content;
    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getHeaderName() {
        return "医生反馈";
    }

    @Override
    public int getHeaderId() {
        // Id 1 keeps this row in a group apart from the statistics rows, which all use 0.
        return 1;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_week_data_back, parent, false);
    }

    @Override
    public void bindView(Context context, View targetView, Symptom data) {
        HealthWeekFeedBackLayout weekLayout = (HealthWeekFeedBackLayout) targetView;
        // Casts the data to FeedBack, so binding an item of another Symptom type throws
        // ClassCastException.
        weekLayout.setData((FeedBack)data);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

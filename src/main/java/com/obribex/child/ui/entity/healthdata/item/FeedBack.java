/*
 * Row model for a doctor-feedback entry in the weekly health list. createView inflates its layout
 * without attaching it, and bindView hands the row object to HealthWeekFeedBackLayout. The content
 * and date strings stay null until set. It has no name or icon, and its header id of 1 keeps it
 * apart from the statistics rows, which use 0.
 */
package com.obribex.child.ui.entity.healthdata.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekFeedBackLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class FeedBack extends SymptomBase {

    String content;

    String date;

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        // Both casts throw ClassCastException if this row is paired with another data type or view
        // class.
        FeedBack feedBack = (FeedBack) data;
        ((HealthWeekFeedBackLayout) view).setData(feedBack);
    }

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
        return 1;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_week_data_back, viewGroup, false);
        return view;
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

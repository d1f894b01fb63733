/*
 * Header row of the weekly report. It holds the plan name, a control-level code, the current and
 * total week numbers and a SwitchWeek callback for moving between weeks. Binding casts the data to
 * HeaderDTO and passes it to HealthWeekLayoutHeader, and getControlLevel turns the int code into
 * its label text.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.component.health.week.HealthWeekLayoutHeader;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

public class HeaderDTO extends Symptom {
    String  planName;
    /**
     * -1 marks no level set, and getControlLevel turns it into an empty string.
     */
    int controlLevel = -1;
    int totalWeek;
    int week;
    SwitchWeek switchWeek;
    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Returns the label, not the stored int, and no getter gives the raw code. 0 gives "控制"
     * (controlled), 1 gives "部分\n控制" (partly controlled, split over two lines), -1 gives "", and
     * any other value, e.g. 2 or 7, gives "未控制" (not controlled).
     */
    public String getControlLevel() {
        String message = "";
        switch (controlLevel){
            case 0:
                message = "控制";
                break;
            case 1:
                message = "部分\n控制";
                break;
            case -1:
                message = "";
                break;
            default:
                message = "未控制";
                break;
        }
        return message;
    }

    @Override
    public void bindView(Context context, View targetView, Symptom data) {
        HealthWeekLayoutHeader headerLayout = (HealthWeekLayoutHeader) targetView;
        // The data must be a HeaderDTO, or the cast throws ClassCastException.
        headerLayout.setData((HeaderDTO) data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_week_data_header, parent, false);
    }

    public int getTotalWeek() {
        return totalWeek;
    }

    public void setTotalWeek(int totalWeek) {
        this.totalWeek = totalWeek;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public SwitchWeek getSwitchWeek() {
        return switchWeek;
    }

    public void setSwitchWeek(SwitchWeek switchWeek) {
        this.switchWeek = switchWeek;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    public void setControlLevel(int controlLevel) {
        this.controlLevel = controlLevel;
    }

    /**
     * Two callbacks that each receive a week number, one for going back and one for going forward;
     * the caller decides which number to pass.
     */
    public interface SwitchWeek{
        void backWeek(int  week);
        void nextWeek(int  week);
    }
}

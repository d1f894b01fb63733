/*
 * Carries the header data for a daily report: plan name, remaining times, health index, day
 * counters, a string stored in data, and the day's UserRecoveryDayReportVO. bindView casts the
 * data argument back to HeaderDTO and passes it with isEditable() to HealthLayoutHeader2, ignoring
 * isToday and changedListener. Two callback interfaces, SwitchDay and EditCellBack, are stored
 * here through setters so whoever reads this object can reach them. This class never invokes
 * either callback itself.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayoutHeader2;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class HeaderDTO extends BaseHealthData {
    public String planName;
    public String remainingTimes;
    public int healthIndex;
    /**
     * These package-private fields are reached through the getters and setters below.
     */
    String childAsthma;
    int day;
    String data;
    SwitchDay switchDay;
    int totalDay;

    public EditCellBack getEditCellBack() {
        return editCellBack;
    }

    public void setEditCellBack(EditCellBack editCellBack) {
        this.editCellBack = editCellBack;
    }

    /**
     * This field is declared after its accessors and stays null until setEditCellBack is called.
     */
    EditCellBack editCellBack;

    public UserRecoveryDayReportVO getUserRecoveryDayReportVO() {
        return userRecoveryDayReportVO;
    }

    public void setUserRecoveryDayReportVO(UserRecoveryDayReportVO userRecoveryDayReportVO) {
        this.userRecoveryDayReportVO = userRecoveryDayReportVO;
    }

    /**
     * Stays null until setUserRecoveryDayReportVO is called.
     */
    private UserRecoveryDayReportVO userRecoveryDayReportVO;

    @Override
    public String getName() {
        // The row's name is the plan name, so it is null until setPlanName is called or planName
        // is assigned.
        return planName;
    }

    @Override
    public int getIcon() {
        // An icon of 0 means the header has no drawable.
        return 0;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayoutHeader2 layout = (HealthLayoutHeader2) view;
        // The data argument is cast to HeaderDTO, so any other BaseHealthData subclass here throws
        // ClassCastException.
        layout.setData((HeaderDTO)data, isEditable());
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data_header2, parent, false);
    }

    public int getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(int healthIndex) {
        this.healthIndex = healthIndex;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getChildAsthma() {
        return childAsthma;
    }

    public void setChildAsthma(String childAsthma) {
        this.childAsthma = childAsthma;
    }

    public void setSwitchDay(SwitchDay switchDay) {
        this.switchDay = switchDay;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public SwitchDay getSwitchDay() {
        return switchDay;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * This callback type takes two strings. The header stores it here but never calls it.
     */
    public interface SwitchDay {
        void switchDay(String day, String data);
    }

    /**
     * This is a no-argument click callback. Only its getter and setter touch it in this class.
     */
    public interface EditCellBack {
        void onClick();
    }
}

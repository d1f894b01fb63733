/*
 * Holds the values for the header row of the daily list: plan name, health index, current and
 * total day, a date string and a SwitchDay callback. createView inflates the header layout, and
 * bindView passes the bound item, cast to HeaderDTO, to HealthLayoutHeader.setData. getName
 * returns planName, so it is null until setPlanName runs.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.daily.HealthLayoutHeader;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class HeaderDTO extends BaseHealthData {
    public String planName;
    public int healthIndex;
    int day;
    int totalDay;
    /**
     * Receives a date string. This class only stores the callback and returns it from
     * getSwitchDay; it never calls it.
     */
    SwitchDay switchDay;
    /**
     * A string set through setData(String). It is separate from the BaseHealthData argument that
     * bindView receives.
     */
    String data;
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getName() {
        return planName;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data_header, container, false);
    }

    /**
     * Casts the data argument, not this, so passing any other BaseHealthData subtype throws
     * ClassCastException.
     */
    @Override
    public void bindView(Context context, View itemLayoutView, BaseHealthData data, boolean b, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        ((HealthLayoutHeader) itemLayoutView).setData((HeaderDTO) data);
    }

    @Override
    public int getIcon() {
        // 0 is not a valid drawable resource id, so the header supplies no icon.
        return 0;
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
     * A single-method callback, so it can be implemented with a lambda or an anonymous class.
     */
    public interface SwitchDay{
        void switchDay(String date);
    }
}

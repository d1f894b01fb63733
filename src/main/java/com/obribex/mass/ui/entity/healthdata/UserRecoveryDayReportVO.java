/*
 * Describes one day of a recovery plan report: its date, health index, day position within the
 * plan's total days, the day's DailyDataVO items, an edit flag, and the ids of the record and plan
 * stream form. It is Serializable, so the nested DailyDataVO, which also declares Serializable, is
 * written with it. Plain getters and setters expose every field.
 */
package com.obribex.mass.ui.entity.healthdata;

import java.io.Serializable;

public class UserRecoveryDayReportVO implements Serializable{
    String date;
    int healthIndex;//健康指数
    int day;//第几天
    int totalDay;
    DailyDataVO dailyDatas;
    /**
     * Boxed Boolean, so it stays null until setIsEdit is called; unboxing that null into a boolean
     * throws NullPointerException.
     */
    Boolean isEdit;
    String asthmaPlanDailyDataId; //当前记录的id
    String planName;//计划名称
    String recoveryPlanStreamFormId;

    public String getAsthmaPlanDailyDataId() {
        return asthmaPlanDailyDataId;
    }

    public void setAsthmaPlanDailyDataId(String asthmaPlanDailyDataId) {
        this.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
    }

    /**
     * Call getList on the returned object to get the day's items in display order; it is null if
     * never set.
     */
    public DailyDataVO getDailyDatas() {
        return dailyDatas;
    }

    public void setDailyDatas(DailyDataVO dailyDatas) {
        this.dailyDatas = dailyDatas;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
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

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }

    public int getTotalDay() {
        return totalDay;
    }

    /**
     * Returns the boxed field as is, so callers need a null check before using it in a condition.
     */
    public Boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }
}

/*
 * One day's report inside a recovery plan. It carries the plan name, the day number and totalDay,
 * a health index, the date and a DailyDataVO holding that day's sections. Ids and boundary days
 * link it to the previous and next plan stream forms. getChildAsthmaType turns the stored code
 * into a Chinese label. The class is Serializable, and its dailyDatas field's type also implements
 * Serializable.
 */
package com.obribex.child.ui.entity.healthdata;

import java.io.Serializable;

public class UserRecoveryDayReportVO implements Serializable {

    public UserRecoveryDayReportVO(){}
    public String remainingTimes;
    String preRecoveryPlanStreamFormId;
    String nextRecoveryPlanStreamFormId;
    String nextRecoveryPlanStreamFirstDay;
    String preRecoveryPlanStreamLastDay;

    /**
     * Defaults to 2 and is public, so it can be read or overwritten directly; as an Integer it can
     * also be set to null.
     */
    public Integer productType=2;

    public String getAsthmaPlanDailyDataId() {
        return asthmaPlanDailyDataId;
    }

    public void setAsthmaPlanDailyDataId(String asthmaPlanDailyDataId) {
        this.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
    }

    /**
     * The field is declared after its accessors, which Java allows; it is null until set.
     */
    String asthmaPlanDailyDataId;
    String planName;

    public String getPreRecoveryPlanStreamLastDay() {
        return preRecoveryPlanStreamLastDay;
    }

    public void setPreRecoveryPlanStreamLastDay(String preRecoveryPlanStreamLastDay) {
        this.preRecoveryPlanStreamLastDay = preRecoveryPlanStreamLastDay;
    }

    public String getNextRecoveryPlanStreamFirstDay() {
        return nextRecoveryPlanStreamFirstDay;
    }

    public void setNextRecoveryPlanStreamFirstDay(String nextRecoveryPlanStreamFirstDay) {
        this.nextRecoveryPlanStreamFirstDay = nextRecoveryPlanStreamFirstDay;
    }

    public String getPreRecoveryPlanStreamFormId() {
        return preRecoveryPlanStreamFormId;
    }
    public void setPreRecoveryPlanStreamFormId(String preRecoveryPlanStreamFormId) {
        this.preRecoveryPlanStreamFormId = preRecoveryPlanStreamFormId;
    }
    public String getNextRecoveryPlanStreamFormId() {
        return nextRecoveryPlanStreamFormId;
    }
    public void setNextRecoveryPlanStreamFormId(String nextRecoveryPlanStreamFormId) {
        this.nextRecoveryPlanStreamFormId = nextRecoveryPlanStreamFormId;
    }
    int healthIndex;
    int totalDay;
    int day;
    /**
     * -1 matches no case in getChildAsthmaType, so the label is "" until a code from 0 to 3 is
     * set.
     */
    int childAsthmaType=-1;

    public String getChildAsthmaType() {
        String childAsthmaTypeStr;
        // Codes 0 to 3 each have a label; any other value, such as 7, returns "".
        switch (childAsthmaType){
            case 0:
                childAsthmaTypeStr="未确定性哮喘";
                break;
            case 1:
                childAsthmaTypeStr="病毒诱发哮喘";
                break;
            case 2:
                childAsthmaTypeStr="运动诱发哮喘";
                break;
            case 3:
                childAsthmaTypeStr="过敏源诱发哮喘";
                break;
            default:
                childAsthmaTypeStr="";
        }
        return childAsthmaTypeStr;
    }

    public void setChildAsthmaType(int childAsthmaType) {
        this.childAsthmaType = childAsthmaType;
    }
    String recoveryPlanStreamFormId;
    /**
     * Holds the day's sections; DailyDataVO.getList builds the display list from it.
     */
    DailyDataVO dailyDatas;
    String date;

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
     * Boxed, so isEdit() returns null until setIsEdit is called; setIsEdit takes a primitive, so
     * once set it is never null.
     */
    Boolean isEdit;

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

/*
 * Holds four int counters and one float total, each with a getter and setter and no derived
 * values.
 */
package com.obribex.mass.ui.entity;

public class EBSummaryInfo {

    /**
     * Primitive fields start at 0, so a counter that was never set reads the same as a real zero.
     */
    private int consultingDoctorNum;
    /**
     * As a float this keeps about seven significant digits; for example 16777217 cannot be stored
     * exactly and comes back as 16777216.
     */
    private float cumulativeAmount;
    private int duration;
    private int favorableRate;
    private int numberTimes;

    public int getConsultingDoctorNum() {
        return consultingDoctorNum;
    }

    public void setConsultingDoctorNum(int consultingDoctorNum) {
        this.consultingDoctorNum = consultingDoctorNum;
    }

    public float getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(float cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public int getNumberTimes() {
        return numberTimes;
    }

    public void setNumberTimes(int numberTimes) {
        this.numberTimes = numberTimes;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(int favorableRate) {
        this.favorableRate = favorableRate;
    }
}

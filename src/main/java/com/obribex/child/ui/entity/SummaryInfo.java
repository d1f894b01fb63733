/*
 * Summary statistics with plain accessors: a cumulative amount and a favorable rate as floats, and
 * counts of times, duration and consulting doctors as ints. The float fields hold binary
 * approximations, so an amount such as 0.1 is not exact and summing many amounts can drift. Round
 * or format the values before display.
 */
package com.obribex.child.ui.entity;

public class SummaryInfo {
    float cumulativeAmount;
    int numberTimes;
    int duration;
    int consultingDoctorNum;
    float favorableRate;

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

    public int getConsultingDoctorNum() {
        return consultingDoctorNum;
    }

    public void setConsultingDoctorNum(int consultingDoctorNum) {
        this.consultingDoctorNum = consultingDoctorNum;
    }

    public float getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(float favorableRate) {
        this.favorableRate = favorableRate;
    }
}

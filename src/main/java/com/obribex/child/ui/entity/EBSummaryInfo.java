/*
 * Holds five summary figures in primitive fields that default to 0, read and written by plain
 * accessors.
 */
package com.obribex.child.ui.entity;

public class EBSummaryInfo {
    private int consultingDoctorNum;//当前咨询医生个数

    /**
     * A float stores decimal amounts only approximately, so sums may show rounding, for example
     * 0.1f + 0.2f is not exactly 0.3.
     */
    private float cumulativeAmount;//累计消费

    private int numberTimes;//累计次数

    /**
     * An int with no unit fixed here; the setter stores any value.
     */
    private int duration;//咨询时长

    /**
     * An int, so a rate such as 95.5 cannot be held without losing the fraction.
     */
    private int favorableRate;//医生好评率

    /**
     * Returns 0 when nothing was set.
     */
    public int getConsultingDoctorNum() {
        return consultingDoctorNum;
    }

    public void setConsultingDoctorNum(int consultingDoctorNum) {
        this.consultingDoctorNum = consultingDoctorNum;
    }

    /**
     * Returns the stored float unchanged.
     */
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

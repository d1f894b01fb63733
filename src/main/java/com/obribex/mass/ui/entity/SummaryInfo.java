package com.obribex.mass.ui.entity;

/**
 * Groups usage totals: an accumulated amount, a count, a duration, the number of doctors consulted
 * and a favourable rate. Numeric fields default to 0 until set, and each getter returns the stored
 * value unchanged.
 */
public class SummaryInfo {
    /**
     * 累积额度
     */
    float cumulativeAmount;
    /**
     * 次数
     */
    int numberTimes;
    /**
     * 时长
     */
    int duration;
    /**
     * 咨询医生数
     */
    int consultingDoctorNum;
    /**
     * 好评率
     */
    float favorableRate;

    /**
     * Float rather than int, so amounts with fractions can be held directly.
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

    public int getConsultingDoctorNum() {
        return consultingDoctorNum;
    }

    public void setConsultingDoctorNum(int consultingDoctorNum) {
        this.consultingDoctorNum = consultingDoctorNum;
    }

    /**
     * A float, so a rate such as 0.95 or 95 fits; this class does not fix which scale is used.
     */
    public float getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(float favorableRate) {
        this.favorableRate = favorableRate;
    }


    /**
     * <pre>{
     "cumulativeAmount"://累积额度
     "numberTimes"://次数
     "duration"://时长
     "consultingDoctorNum": //咨询医生数
     "favorableRate"://好评率
    }<br/></pre>
     */
}

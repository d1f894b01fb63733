/*
 * One timed health entry, with fields for blood pressure, heart rate, breathing, diet, sleep,
 * sport, a remark and medication in a single class. A field that is never set stays 0 or null, so
 * an int reading of 0 cannot be told apart from a missing value. The time in milliseconds drives
 * every date getter through a Calendar in the device's default time zone, and compareTo places
 * newer entries before older ones. createTime is kept as received, and no getter here reads it.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 健康档案中按时间记录的一条：血压、心率、呼吸、饮食、睡眠、运动或用药，按时间从新到旧排列
 */
public class MassHealthRecordTimerModle implements Serializable, Comparable<MassHealthRecordTimerModle> {
    private String id;
    private String createTime;
    /**
     * 记录时间（毫秒）
     */
    private long time;
    /**
     * 低压、高压、心率、呼吸
     */
    private int dbp;
    /**
     * The systolic value is a plain int, like dbp, and nothing in this class checks that it is
     * greater than dbp.
     */
    private int sbp;
    private int heartRate;
    private int breath;
    /**
     * Diet, sleep and sport are free text and are not checked against any list of options.
     */
    private String diet;
    private String sleep;
    private String sport;
    private String remark;
    /**
     * Medication fields: the name, a picture address, the frequency and the dose, all stored as
     * strings.
     */
    private String medicineName;
    private String medPicOriginalAddress;
    private String frequency;
    private String dose;
    /**
     * The medication start and end stay strings, and nothing in this class parses them or checks
     * their order.
     */
    private String medStartTime;
    private String medEndTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public String getDiet() {
        return diet;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedPicOriginalAddress() {
        return medPicOriginalAddress;
    }

    public void setMedPicOriginalAddress(String medPicOriginalAddress) {
        this.medPicOriginalAddress = medPicOriginalAddress;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getMedStartTime() {
        return medStartTime;
    }

    public void setMedStartTime(String medStartTime) {
        this.medStartTime = medStartTime;
    }

    public String getMedEndTime() {
        return medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
    }

    /**
     * Each call makes its own Calendar from getInstance, so the default time zone and locale
     * apply. Separate getters such as getHour and getMinite each read time again, and they agree
     * as long as setTime is not called between them.
     */
    private int get(int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    public int getYear() {
        return get(Calendar.YEAR);
    }

    /**
     * 0-11，同 Calendar.MONTH
     */
    public int getMonth() {
        // An entry from the third month returns 2, so add 1 before showing it.
        return get(Calendar.MONTH);
    }

    public int getDay() {
        return get(Calendar.DAY_OF_MONTH);
    }

    /**
     * HOUR_OF_DAY uses a 24-hour clock, so half past two in the afternoon gives 14 here and 30
     * from getMinite.
     */
    public int getHour() {
        return get(Calendar.HOUR_OF_DAY);
    }

    public int getMinite() {
        return get(Calendar.MINUTE);
    }

    @Override
    public int compareTo(MassHealthRecordTimerModle another) {
        // Sorts by time in descending order. For entries at 5000 ms and 3000 ms, the 5000 entry
        // returns -1 against the other and sorts first. Equal times return 0, so a stable sort
        // such as Collections.sort keeps their input order.
        return time > another.time ? -1 : (time == another.time ? 0 : 1);
    }
}

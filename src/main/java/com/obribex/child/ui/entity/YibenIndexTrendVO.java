/*
 * One point of the index trend: the date as text, the weekday label and the index value for that
 * day.
 */
package com.obribex.child.ui.entity;

/**
 * 指数走势中的一天
 */
public class YibenIndexTrendVO {
    /**
     * yyyy-MM-dd
     */
    private String date;
    private String dayOfWeek;
    /**
     * Boxed Float, so it can be null for a day with no value. Unboxing it to float without a check
     * would throw.
     */
    private Float yibenIndex;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Float getYibenIndex() {
        return yibenIndex;
    }

    public void setYibenIndex(Float yibenIndex) {
        this.yibenIndex = yibenIndex;
    }
}

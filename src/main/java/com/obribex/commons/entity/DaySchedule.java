/*
 * Holds one schedule day with its id, date string, quota count and a selection flag that starts
 * false.
 */
package com.obribex.commons.entity;

public class DaySchedule {

    /**
     * 日程编码
     */
    public String            id;
    /**
     * 排班日期
     */
    public String            schedulerDate;
    public boolean selected = false;
    public int quota;
}

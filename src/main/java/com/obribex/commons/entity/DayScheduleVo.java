/*
 * Wraps the DaySchedule given at construction, keeping that same reference.
 */
package com.obribex.commons.entity;

public class DayScheduleVo {
    private DaySchedule mDaySchedule;
    public DayScheduleVo(DaySchedule daySchedule){
        this.mDaySchedule=daySchedule;
    }
}

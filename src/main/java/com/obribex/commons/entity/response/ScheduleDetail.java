package com.obribex.commons.entity.response;

/**
 * One day of a doctor's schedule.
 */
public class ScheduleDetail {
}

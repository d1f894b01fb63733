package com.obribex.commons.entity.response;

/**
 * A doctor's schedule.
 */
public class DoctorSchedule {
}

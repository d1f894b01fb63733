package com.obribex.commons.entity.response.schedule;

/**
 * A group of schedule days with their services and place.
 */
public class ScheduleGroup {
}

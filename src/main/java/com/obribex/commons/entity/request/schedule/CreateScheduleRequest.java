package com.obribex.commons.entity.request.schedule;

/**
 * Creates a schedule group.
 */
public class CreateScheduleRequest {
}

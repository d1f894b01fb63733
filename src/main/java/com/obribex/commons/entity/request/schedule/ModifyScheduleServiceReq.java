package com.obribex.commons.entity.request.schedule;

/**
 * Modifies the services of a schedule group.
 */
public class ModifyScheduleServiceReq {
}

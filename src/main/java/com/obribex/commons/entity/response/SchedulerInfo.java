package com.obribex.commons.entity.response;

/**
 * A doctor's schedule settings.
 */
public class SchedulerInfo {
}

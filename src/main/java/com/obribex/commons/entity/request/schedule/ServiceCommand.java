package com.obribex.commons.entity.request.schedule;

/**
 * Sets the services of a schedule group.
 */
public class ServiceCommand {
}

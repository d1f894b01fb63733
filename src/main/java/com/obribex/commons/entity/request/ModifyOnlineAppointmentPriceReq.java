package com.obribex.commons.entity.request;

/**
 * Sets the price of an online appointment.
 */
public class ModifyOnlineAppointmentPriceReq {
}

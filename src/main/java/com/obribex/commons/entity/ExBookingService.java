/*
 * Serializable booking entry with an address id and a title flag that starts false.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class ExBookingService implements Serializable {
    public boolean isTitle=false;
    public String addressId;

}

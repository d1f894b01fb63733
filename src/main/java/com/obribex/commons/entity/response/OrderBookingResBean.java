/*
 * An order id and a boxed Float price that may be null, with no logic.
 */
package com.obribex.commons.entity.response;

public class OrderBookingResBean {

    public String orderId;
    public Float price;
}

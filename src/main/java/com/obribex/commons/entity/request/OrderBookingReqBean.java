/*
 * Request body naming an inquiry, the chosen doctor service price and a confirm source code.
 */
package com.obribex.commons.entity.request;

public class OrderBookingReqBean {

    public String inquiryId;
    public String doctorServicePriceId;
    public int confirmSource;
}

package com.obribex.commons.entity.request;

/**
 * Pays an order by bank card.
 */
public class BankcardPaymentRequest {

    public String outTradeNo;
    public String bankInfoId;
    public String financePassword;
}

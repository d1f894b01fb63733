/*
 * One payment's order id and payment time, as text.
 */
package com.obribex.commons.entity;

/**
 * 一次支付（支付结果、下单时待确认的支付）
 */
public class PaymentVO {
    public String orderId;
    /**
     * 支付时间
     */
    public String startTime;
}

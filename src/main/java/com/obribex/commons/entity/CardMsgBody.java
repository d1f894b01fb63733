/*
 * Voucher card chat message body: deduction amount, per-person claim limit, the user's claimed
 * count and the voucher link.
 */
package com.obribex.commons.entity;

/**
 * 代金券卡片消息
 */
public class CardMsgBody extends MsgBodyExt {
    public String id;
    /**
     * 抵扣金额
     */
    public String deductionAmount;
    /**
     * 每人限领张数
     */
    public int eachPersonLimited;
    /**
     * 本人已领张数
     */
    public int eachPersonHasGet;
    public String voucherUrl;
}

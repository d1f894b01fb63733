/*
 * Serializable item inside an order group: goods, service length, prices, voucher and coin
 * amounts, refund and payment-time fields, and the doctor or doctor team serving it.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 订单中的一个商品（服务）
 */
public class OrderInfoVO implements Serializable {
    public String orderId;
    public String businessDataId;
    public String goodsName;
    public String goodsDescriptionUrl;
    /**
     * These boxed fields can be null, unlike actualVoucher and actualCoin below, which read 0 when
     * unset.
     */
    public Integer serviceClass;
    public Integer serviceTime;
    public String serviceTimeUnit;
    public Integer orderNum;
    public Double originalPrice;
    public Double actualPrice;
    public double actualVoucher;
    public int actualCoin;
    /**
     * 不为 0 时可以退单
     */
    public int canRefund;
    /**
     * 剩余的支付时间（秒）
     */
    public int payTimeRemain;
    public String doctorId;
    public String doctorName;
    public String doctorHeadUrl;
    public String doctorTeamId;
    public String doctorTeamName;
    public String doctorTeamHeadUrl;
}

/*
 * Serializable order group for one payment, holding its amounts, its status and its item orders.
 * getStatusStr turns the coded status into display text, and isCanPay turns canPay into a flag.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一笔订单（一次支付），包含一个或多个商品订单
 */
public class OrderGroupInfoVO implements Serializable {
    public String orderGroupId;
    /**
     * 订单号
     */
    public String serialNumber;
    /**
     * 下单时间
     */
    public long startTime;
    /**
     * 实付金额、代金券抵扣金额
     */
    public Double actualPayment;
    /**
     * Voucher deduction is a primitive, so it reads 0 when unset, unlike the nullable
     * actualPayment.
     */
    public double actualVoucher;
    /**
     * 金币支付的数量，不为 0 时按金币显示
     */
    public int actualCoin;
    /**
     * 0 待支付 1 已取消 2 服务中 3 已完成 4 退款中 5 已退款 6 待确认
     */
    public int status;
    /**
     * 不为 0 时可以支付
     */
    public int canPay;
    public List<OrderInfoVO> orderInfoVOs;

    public int getStatus() {
        return status;
    }

    public boolean isCanPay() {
        return canPay != 0;
    }

    /**
     * Maps status codes 0 to 6 to their labels; any other code, for example 9, gives an empty
     * string.
     */
    public String getStatusStr() {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已取消";
            case 2:
                return "服务中";
            case 3:
                return "已完成";
            case 4:
                return "退款中";
            case 5:
                return "已退款";
            case 6:
                return "待确认";
            default:
                return "";
        }
    }
}

/*
 * Request body naming one refunded item by three ids: its order group, its order and its business
 * data.
 */
package com.obribex.commons.entity;

/**
 * 退掉订单中的一个商品
 */
public class RefundOrderCommand {
    public String orderGroupId;
    public String orderId;
    public String businessDataId;
}

/*
 * Request body listing the order ids to delete.
 */
package com.obribex.commons.entity;

import java.util.List;

/**
 * 要删除的订单
 */
public class OrdersParam {
    public List<String> orderIds;
}

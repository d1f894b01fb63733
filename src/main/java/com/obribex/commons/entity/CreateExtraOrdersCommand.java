/*
 * Request to add an extra service class, for a doctor, to an order group.
 */
package com.obribex.commons.entity;

/**
 * 在一笔订单上追加附加服务
 */
public class CreateExtraOrdersCommand {
    public String orderGroupId;
    public String doctorId;
    public int serviceClass;
}

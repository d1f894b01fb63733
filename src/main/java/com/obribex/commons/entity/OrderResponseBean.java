package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * The order the server made for a service: its id and number, the price to pay and, for a health
 * plan, the plan's stream form id.
 */
public class OrderResponseBean implements Serializable {
    public String orderId;
    public String orderNo;
    public Float price;
    public String recoveryPlanStreamFormId;
}

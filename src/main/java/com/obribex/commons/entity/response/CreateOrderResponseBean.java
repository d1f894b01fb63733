/*
 * Friends circle form id and the CreateOrderDto order created with it.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CreateOrderDto;

public class CreateOrderResponseBean {

    public String friendsCircleStreamFormId;
    public CreateOrderDto createOrder;
}

/*
 * Free clinic form id, its status, and the CreateOrderDto order created with it.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CreateOrderDto;

public class CreateClinicResponseBean {

    public String freeClinicStreamFormId;
    public Integer status;
    public CreateOrderDto createOrder;
}

/*
 * Outpatient form id, the created CreateOrderDto order, and base service info items from
 * DoctorDetail.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CreateOrderDto;

import java.util.ArrayList;

public class CreateOutpatientOrderResponse {

    public String outpatientStreamFormId;
    public CreateOrderDto createOrder;
    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
}

/*
 * Public-field holder grouping a list of DoctorDetail.DoctorServiceBaseOpenInfoForUserVO entries
 * with a CreateOrderDto and a session id string; no methods.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;

public class ModifyInquiryPurposeVO {

    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;

    public CreateOrderDto createOrder;//      CreateOrderDto
    public String         sessionId;//      string     会话id
}

/*
 * Holds the result of creating an inquiry as public fields: ids, content, remaining free
 * consultations, type, status, order and doctor service open info.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;

public class CreateInquiryResponse {
	public String id;
	public String sessionId;
	public String content;
	public int inquiryRemainNum;//免费图文咨询剩余次数
	public int inquiryType;//咨询类型
	public int status;
	public CreateOrderDto createOrder;
	public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
}

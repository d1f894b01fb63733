/*
 * Pairs the id of the created recommendation form with the CreateOrderDto order that is paid next.
 */
package com.obribex.commons.entity.recommend.entity;

import com.obribex.commons.entity.CreateOrderDto;

/**
 * 申请推荐医生后生成的表单和待支付的订单
 */
public class RecommendCreateResponse {
    public String recommendDoctorStreamFormId;
    public CreateOrderDto createOrder;
}

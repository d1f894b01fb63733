package com.obribex.commons.module.video.bean;

import com.obribex.commons.entity.CreateOrderDto;

/**
 * The order created for a micro class (微课); needPay 1 means it still has to be paid.
 */
public class CreateMicroClassroomOrderRes {
    public CreateOrderDto createOrder;
}

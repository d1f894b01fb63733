package com.obribex.commons.module.video.bean;

/**
 * Orders a micro class (微课).
 */
public class CreateMicroClassroomOrderReq {
    public String infoListId;
    /**
     * 使用的优惠券，可为空
     */
    public String voucherId;
}

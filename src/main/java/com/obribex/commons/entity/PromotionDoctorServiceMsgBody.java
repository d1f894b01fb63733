/*
 * Chat card recommending one of a doctor's services: doctor details, service class and name.
 */
package com.obribex.commons.entity;

/**
 * 推荐医生服务卡片消息
 */
public class PromotionDoctorServiceMsgBody extends MsgBodyExt {
    public String doctorId;
    public String doctorName;
    public String headUrl;
    public Integer serviceClass;
    public String serviceName;
}

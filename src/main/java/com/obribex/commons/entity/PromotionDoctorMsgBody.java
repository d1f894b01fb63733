/*
 * Chat card recommending a doctor: id, name, avatar, clinic level, hospital and specialty label.
 */
package com.obribex.commons.entity;

/**
 * 推荐医生卡片消息
 */
public class PromotionDoctorMsgBody extends MsgBodyExt {
    public String doctorId;
    public String doctorName;
    public String headUrl;
    public String clinicLevel;
    public String hospitalName;
    /**
     * 擅长
     */
    public String drLabel;
}

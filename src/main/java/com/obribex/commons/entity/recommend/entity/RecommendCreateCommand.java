/*
 * Request body for applying for a recommended doctor: the wished doctor and date, the illness text
 * and a voice note with its length.
 */
package com.obribex.commons.entity.recommend.entity;

/**
 * 申请推荐医生
 */
public class RecommendCreateCommand {
    public String doctorId;
    /**
     * 1 不指定医生 2 指定医生
     */
    public int recommendType;
    public String requireDoctor;
    public String massAppointmentDate;
    public String illnessDetail;
    public String voiceUrl;
    public int voiceLength;
}

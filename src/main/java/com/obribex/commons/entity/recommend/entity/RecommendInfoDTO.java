/*
 * One recommendation: what the user asked for (type, wished doctor and date, illness text, voice
 * note) and what came back (doctor name, appointment date and address).
 */
package com.obribex.commons.entity.recommend.entity;

/**
 * 推荐医生（就医推荐）的申请和结果
 */
public class RecommendInfoDTO {
    /**
     * 1 不指定医生 2 指定医生
     */
    public int recommendType;
    /**
     * 3、4 为已有结果，4 为推荐成功
     */
    public int recommendStatus;
    public String requireDoctor;
    /**
     * 希望就诊的日期
     */
    public String massAppointmentDate;
    public String illnessDetail;
    public String voiceUrl;
    public int voiceLength;
    public String recommendDoctorName;
    public String doctorAppointmentDate;
    public String appointmentAddress;
    /**
     * 备注
     */
    public String backup;
}

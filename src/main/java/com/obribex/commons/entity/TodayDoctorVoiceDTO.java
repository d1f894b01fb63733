package com.obribex.commons.entity;

import java.util.List;

/**
 * 医生的今日语音
 */
public class TodayDoctorVoiceDTO {
    public String headUrl;
    public String introduction;
    public List<MediaVO> mediaList;
}

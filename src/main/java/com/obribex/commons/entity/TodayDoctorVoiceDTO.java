/*
 * A doctor's head image URL and introduction, plus a list of MediaVO items.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

/**
 * 医生的今日语音
 */
public class TodayDoctorVoiceDTO {
    public String headUrl;
    public String introduction;
    public ArrayList<MediaVO> mediaList;
}

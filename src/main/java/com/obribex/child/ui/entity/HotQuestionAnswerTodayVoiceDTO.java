/*
 * Combines a list of HotQuestionAnswerDTO entries with one TodayDoctorVoiceDTO in two public
 * fields, both null until assigned.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.TodayDoctorVoiceDTO;

import java.util.ArrayList;

public class HotQuestionAnswerTodayVoiceDTO {
    public ArrayList<HotQuestionAnswerDTO> hotQuestionAnswerList;
    public TodayDoctorVoiceDTO             todayDoctorVoice;
}

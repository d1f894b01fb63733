/*
 * Wraps an ArrayList of TodayDoctorVoiceDTO entries in a single public field.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.TodayDoctorVoiceDTO;

import java.util.ArrayList;

public class TodayDoctorVoiceList {
    public ArrayList<TodayDoctorVoiceDTO> todayDoctorVoiceList;
}

/*
 * Wraps a list of daily asthma symptom records in one field, null until assigned.
 */
package com.obribex.child.ui.entity;

import com.obribex.child.ui.entity.healthdata.daily.DailyAsthmaSymptomVO;

import java.util.List;

public class DailyAsthmaSymptomListVO {
    public List<DailyAsthmaSymptomVO> dailyAsthmaSymptom;
}

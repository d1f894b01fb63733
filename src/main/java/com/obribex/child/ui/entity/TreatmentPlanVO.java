package com.obribex.child.ui.entity;

import java.util.List;

/**
 * Holds the daily-use and other-drug lists; both stay null until assigned.
 */
public class TreatmentPlanVO {
    public List<DailyUseVo> dailyUseList;
    public List<OtherDrugsVO> otherDrugsList;
}

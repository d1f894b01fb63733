/*
 * Groups one day's review: sleep and feeling items, medication state, plan data id and symptoms.
 */
package com.obribex.child.ui.entity;

public class DailyDataReviewVO {
	public DailyDataReviewItemVO sleep;
	public DailyDataReviewItemVO feeling;
	public String medTakestate;
	public String asthmaPlanDailyDataId;
	public DailyAsthmaSymptomListVO dailyAsthmaSymptomList;
}

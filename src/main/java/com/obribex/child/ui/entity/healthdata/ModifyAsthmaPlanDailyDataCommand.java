/*
 * Carries one daily-record change: the record id, the day's data as an untyped Object, and a
 * public dailyReview flag.
 */
package com.obribex.child.ui.entity.healthdata;

public class ModifyAsthmaPlanDailyDataCommand {

    String asthmaPlanDailyDataId;
    /**
     * Typed Object, so the setter takes any value and nothing here checks its shape.
     */
    Object dailyData;

    public boolean dailyReview;

    public String getAsthmaPlanDailyDataId() {
        return asthmaPlanDailyDataId;
    }

    public void setAsthmaPlanDailyDataId(String asthmaPlanDailyDataId) {
        this.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
    }

    public Object getDailyData() {
        return dailyData;
    }

    public void setDailyData(Object dailyData) {
        this.dailyData = dailyData;
    }
}

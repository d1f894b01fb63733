/*
 * Pairs the id of an existing daily record with its new data for a modification request. dailyData
 * is typed as Object, so any payload shape can be set and nothing here checks it.
 */
package com.obribex.mass.ui.entity.healthdata;

public class ModifyAsthmaPlanDailyDataCommand {
    //当前记录的id
    String asthmaPlanDailyDataId;
    //记录的具体数据
    Object dailyData;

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

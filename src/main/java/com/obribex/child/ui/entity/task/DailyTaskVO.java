/*
 * Daily-group task row with header id 0, whose header name and id come from its own fields.
 */
package com.obribex.child.ui.entity.task;

import com.obribex.commons.datacache.SettingUtil;

public class DailyTaskVO extends BaseTask  {

    String name = "日常任务";
    int headerId = 0;

    @Override
    public String getHeaderName() {
        return name;
    }

    @Override
    public int getHeaderId() {
        return headerId;
    }

    @Override
    public boolean isShowRound() {
        // Shows the round marker only for the daily check-in task while SettingUtil allows it;
        // otherwise it falls back to the base answer, which is false.
        return (getTaskName().equals("每日签到") && SettingUtil.isShowTaskRound()) || super.isShowRound();
    }

}

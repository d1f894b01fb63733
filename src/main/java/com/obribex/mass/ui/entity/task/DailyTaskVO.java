/*
 * Task row for header group 0 and, unlike the base class, able to show a round marker.
 */
package com.obribex.mass.ui.entity.task;

import com.obribex.commons.datacache.SettingUtil;

public class DailyTaskVO extends BaseTask {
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
        // Needs a non-null taskName, since equals is called on it; the marker shows only when the
        // name matches the fixed string and the saved setting is on.
        if (getTaskName().equals("每日签到") && SettingUtil.isShowTaskRound()) {
            return true;
        } else {
            return super.isShowRound();
        }
    }
}

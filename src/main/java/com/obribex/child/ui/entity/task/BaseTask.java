/*
 * Base model for one row in a grouped task list: it holds completion state, header, icon and task
 * name, and subclasses replace the header getters to pick their group.
 */
package com.obribex.child.ui.entity.task;

public class BaseTask {

    boolean complete;
    String headerName;
    String iconUrl;
    /**
     * Defaults to an empty string so a name check such as DailyTaskVO.isShowRound can call equals
     * before any name is set.
     */
    String taskName = "";
    /**
     * 0    日常任务
     * 1    康复任务
     * 2    新手任务
     */
    int headerId = -1;

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * No row shows the round marker by default; DailyTaskVO overrides this for one task.
     */
    public boolean isShowRound() {
        return false;
    }

    /**
     * UpdateTaskVo overrides this to report false.
     */
    public boolean isTask() {
        return true;
    }

}

/*
 * Holds one task row's display data (header group id and name, task name, icon URL, completion
 * flag) plus a round-marker flag that stays off unless a subclass overrides it.
 */
package com.obribex.mass.ui.entity.task;

public class BaseTask {
    /**
     * -1 marks a task with no header group; each subclass returns its own fixed id instead.
     */
    int headerId = -1;
    String headerName;
    String taskName;
    String iconUrl;
    boolean complete;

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

    public boolean isShowRound() {
        return false;
    }
}

/*
 * Task row for header group 1; the header name and id are fixed and ignore the base setters.
 */
package com.obribex.mass.ui.entity.task;

public class RecoveryPlanTaskVO extends BaseTask {
    String name = "健康计划任务";
    int headerId = 1;

    @Override
    public String getHeaderName() {
        return name;
    }

    @Override
    public int getHeaderId() {
        return headerId;
    }
}

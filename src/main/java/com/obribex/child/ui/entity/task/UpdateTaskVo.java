/*
 * Header row in the recovery group (id 1) titled as an asthma recovery task; it reports itself as
 * not being a task.
 */
package com.obribex.child.ui.entity.task;

public class UpdateTaskVo extends BaseTask {

    String name = "哮喘康复任务";
    int headerId = 1;

    @Override
    public String getHeaderName() {
        return name;
    }

    @Override
    public int getHeaderId() {
        return headerId;
    }

    @Override
    public boolean isTask() {
        return false;
    }
}

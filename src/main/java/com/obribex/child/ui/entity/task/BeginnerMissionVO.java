/*
 * Beginner-group task row: its header name and id 2 come from its own fields, which setHeaderName
 * and setHeaderId do not change.
 */
package com.obribex.child.ui.entity.task;

public class BeginnerMissionVO extends BaseTask {

    String name = "新手任务";
    int headerId = 2;

    @Override
    public String getHeaderName() {
        return name;
    }

    @Override
    public int getHeaderId() {
        return headerId;
    }

}

/*
 * Task row for header group 2; its fixed header name and id ignore the base setters.
 */
package com.obribex.mass.ui.entity.task;

public class BeginnerMissionVO extends BaseTask{
    String name="新手任务";
    int headerId=2;

    @Override
    public String getHeaderName() {
        return name;
    }

    @Override
    public int getHeaderId() {
        return headerId;
    }
}

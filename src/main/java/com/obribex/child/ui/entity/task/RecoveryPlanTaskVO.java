/*
 * Recovery-group task row with header id 1; both header getters read this class's own fields
 * rather than the base ones.
 */
package com.obribex.child.ui.entity.task;

public class RecoveryPlanTaskVO extends BaseTask  {

    String name = "康复任务";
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

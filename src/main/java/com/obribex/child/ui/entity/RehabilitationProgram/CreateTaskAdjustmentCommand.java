/*
 * Carries one task adjustment: the task's type and type id, the chosen result and a free-text
 * remark.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

public class CreateTaskAdjustmentCommand {
    public String taskTypeId;
    public String taskType;
    public String adjustmentResult;
    public String remark;
}

package com.obribex.child.ui.entity.RehabilitationProgram;

/**
 * selected is false by default.
 */
public class TaskAdjustmentOptionVO {
    public String optionId;
    public String optionName;
    public boolean selected;
    public String remark;
}

package com.obribex.child.ui.entity.RehabilitationProgram;

import java.util.List;

public class TaskAdjustmentVO {
    public String taskId;
    public String taskName;
    public String taskCode;
    public List<TaskAdjustmentOptionVO> optionDetails;

    /**
     * selectOption is held separately; nothing here keeps it in sync with the selected flags in
     * optionDetails.
     */
    public TaskAdjustmentOptionVO selectOption;
}

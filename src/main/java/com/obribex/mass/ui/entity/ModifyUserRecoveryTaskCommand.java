/*
 * Command object with a form id and a list of nested entries, each holding a task id plus two
 * String arrays.
 */
package com.obribex.mass.ui.entity;

import java.util.ArrayList;

public class ModifyUserRecoveryTaskCommand {
    public String recoveryPlanStreamFormId;
    public ArrayList<FinishUserRecoveryPlanDTO> userRecoveryPlanList;// 任务列表

    /**
     * Static nested, so it can be built without an outer instance; nothing here checks that the
     * two arrays match in length.
     */
    public static class FinishUserRecoveryPlanDTO {
        public String taskId;// 任务id
        public String[] actionIdList;// 活动id集
        public String[] values;// 选择的值
    }
}

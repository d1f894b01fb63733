/*
 * Carries a recoveryPlanStreamFormId and a list of FinishUserRecoveryPlanDTO entries, each holding
 * a task id and two string arrays; all fields are public and start null.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class ModifyUserRecoveryTaskCommand {

    public String recoveryPlanStreamFormId;
    public ArrayList<FinishUserRecoveryPlanDTO> userRecoveryPlanList;

    public static class FinishUserRecoveryPlanDTO{

        public String taskId;
        public String[] values;
        public String[] actionIdList;
    }
}

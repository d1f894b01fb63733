/*
 * Builds the request object for starting an inquiry. The constructor copies the chosen doctor,
 * team and attached plan ids, sets doctorType from whether a team id is present, and reads the
 * current user from LoginManager. The remaining fields stay null until set.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.commons.manager.LoginManager;

public class CreateInquiryCommand {
    /**
     * These are public static but not final, so reassigning either one changes what every later
     * constructor call stores in doctorType.
     */
    public static int TEAMGROUPTYPE = 1;
    public static int DOCTORTYPE = 0;

    public String doctorId;
    public String doctorName;
    public String doctorTeamId;
    public String extraMedicineId;
    public String inquiryType;
    public String inquiryStreamFormId;
    public String recoveryPlanStreamFormId;
    public String pefId;
    public String emergencyId;
    public String userId;
    public String userName;
    public String userActionId;
    /**
     * 0：医生 1：机构
     */
    public int doctorType = DOCTORTYPE;//默认给医生 0：医生 1：机构

    public CreateInquiryCommand(String doctorId, String doctorName, String doctorTeamId,
                                String pef,
                                String emergencyPlanId,
                                String extraMedicineId,
                                String recoveryPlanId) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.doctorTeamId = doctorTeamId;
        this.pefId = pef;
        this.emergencyId = emergencyPlanId;
        this.extraMedicineId = extraMedicineId;
        this.recoveryPlanStreamFormId = recoveryPlanId;
        // If the team id is non-empty, doctorType becomes 1, and if it is null or "", it becomes
        // 0. This overrides the field initializer, which runs before the constructor body.
        if (!TextUtils.isEmpty(doctorTeamId)) {
            doctorType = TEAMGROUPTYPE;
        } else {
            doctorType = DOCTORTYPE;
        }
        // The user is read when the object is built, so login must be complete first, and a later
        // login change does not update an existing command.
        userId= LoginManager.getInstance().getUserId();
        userName = LoginManager.getInstance().getUserName();
    }

}

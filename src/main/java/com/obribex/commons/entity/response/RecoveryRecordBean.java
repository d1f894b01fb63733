/*
 * Carries one plan record's ids, doctor, user, date, type and status. Its two methods turn a
 * status into the label and the text color that SessionInfoFactory gives for health-program
 * sessions.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.database.SessionInfoFactory;

import java.io.Serializable;

/**
 * One recovery plan (康复管理计划) record (Serializable: it goes into intents).
 */
public class RecoveryRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String doctorId;
    public String doctorName;
    public String doctorHeadUrl;
    public String userName;
    public String date;
    public int type;
    public int status;

    /**
     * Reads the status argument, not the field, so pass this.status to label this record itself.
     */
    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.HEALTH_PROGRAM_TYPE, status);
    }

    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.HEALTH_PROGRAM_TYPE, status);
    }
}

/*
 * Holds fewer fields than the other session records, with no doctor id or head image. Status text
 * and colour come from SessionInfoFactory with SessionType.FOLLOWUP, the same type FollowupBean
 * uses.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.database.SessionInfoFactory;

/**
 * One offline consultation (线下会诊) record; it uses the status codes of the follow-up sessions.
 */
public class OfflineBean {

    public String id;
    public String doctorName;
    public String userName;
    public int status;
    /**
     * Private, reached through getDate and setDate, which pass the value through unchanged.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The status parameter shadows the field, so the caller supplies the code; the lookup uses the
     * FOLLOWUP session type.
     */
    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.FOLLOWUP, status);
    }

    /**
     * Returns the int colour SessionInfoFactory gives for FOLLOWUP and this code.
     */
    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.FOLLOWUP, status);
    }
}

/*
 * Record fields plus two helpers that turn a status into text and a text color through
 * SessionInfoFactory, always for the GRATUITOUS type.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.database.SessionInfoFactory;

/**
 * One free clinic (义诊) or outpatient record of the consultation lists.
 */
public class ClinicRecordBean {

    public String id;
    public String doctorId;
    public String doctorTeamId;
    public String doctorName;
    public String doctorHeadUrl;
    public String userName;
    public String date;
    public int type;
    public Integer status;
    public int sessionSubStatus;

    /**
     * Reads its argument, not the status field, which is a nullable Integer the caller must unbox.
     */
    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.GRATUITOUS, status);
    }

    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.GRATUITOUS, status);
    }
}

/*
 * Public record fields plus an accessor-wrapped date. Status text and colour come from
 * SessionInfoFactory with SessionType.MEMBER, not from a type of this class.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.database.SessionInfoFactory;

/**
 * One inquiry (问诊/求助) record of the consultation lists.
 */
public class InquiryBean {

    public String id;
    public String doctorId;
    public String doctorName;
    public String doctorHeadUrl;
    public String userName;
    public int status;
    /**
     * Private unlike the other fields; getDate and setDate pass it through unchanged.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The parameter shadows the status field, so callers must pass the code; the result is
     * whatever SessionInfoFactory maps it to for MEMBER.
     */
    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.MEMBER, status);
    }

    /**
     * Colour for the same MEMBER lookup, returned as the int SessionInfoFactory gives.
     */
    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.MEMBER, status);
    }
}

/*
 * One extra-appointment record whose status is read from the follow-up session tables in
 * SessionInfoFactory.
 */
package com.obribex.commons.entity;

import com.obribex.commons.database.SessionInfoFactory;

/**
 * 一条加号记录；状态码同线下（随访）会话
 */
public class PlusResponseBean {
    public String userName;
    public String doctorName;
    public int status;
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Looks up the status argument, not the status field, so callers must pass the value they want
     * looked up.
     */
    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.FOLLOWUP, status);
    }

    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.FOLLOWUP, status);
    }
}

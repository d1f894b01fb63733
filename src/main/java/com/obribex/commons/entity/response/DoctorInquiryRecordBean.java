package com.obribex.commons.entity.response;

import com.obribex.commons.database.SessionInfoFactory;

/**
 * One consultation between the user and a doctor; type 6 the user asked, 7 the doctor asked.
 */
public class DoctorInquiryRecordBean {

    public String doctorName;
    public String date;
    public Integer type;
    public Integer status;

    public String queryStatus(int status) {
        return SessionInfoFactory.querySessionStatus(SessionInfoFactory.SessionType.IM, status);
    }

    public int queryTextColor(int status) {
        return SessionInfoFactory.querySessionStatusTextColor(SessionInfoFactory.SessionType.IM, status);
    }
}

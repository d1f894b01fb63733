/*
 * Wraps a seizure record with a type tag that tells header entries from normal ones. The
 * constructor chosen decides the tag and whether a record object exists.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

public class HistorySeizureRecordBeanWrapper {

    public static final int HEADER_TYPE = 4217;
    public static final int NORMAL_TYPE = 4218;

    public SeizureRecordsResponseBean mSeizureRecordsResponseBean;

    public int type;

    public HistorySeizureRecordBeanWrapper() {
        this(HEADER_TYPE);
    }

    /**
     * Builds a header with a fresh record that carries only the given date. The no-argument and
     * int constructors leave the record null.
     */
    public HistorySeizureRecordBeanWrapper(String date) {
        this(HEADER_TYPE);
        mSeizureRecordsResponseBean = new SeizureRecordsResponseBean();
        mSeizureRecordsResponseBean.date = date;
    }

    public HistorySeizureRecordBeanWrapper(int headerType) {
        this.type = headerType;
    }

    public HistorySeizureRecordBeanWrapper(SeizureRecordsResponseBean seizureRecordsResponseBean) {
        this.type = NORMAL_TYPE;
        mSeizureRecordsResponseBean = seizureRecordsResponseBean;
    }
}

/*
 * A date string and that day's PefMeasureDataBean list, both null until set, with no logic.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PefMeasureDataBean;

import java.util.List;

/**
 * One day's PEF measurements.
 */
public class PefRecordsResponseBean {

    public String date;
    public List<PefMeasureDataBean> pefMeasureDataVOList;
}

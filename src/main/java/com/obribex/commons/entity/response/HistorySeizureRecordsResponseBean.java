package com.obribex.commons.entity.response;

import java.util.List;

/**
 * One day of the acute attack history.
 */
public class HistorySeizureRecordsResponseBean {

    public String date;
    public List<SeizureRecordsResponseBean> seizureRecordsVOs;
}

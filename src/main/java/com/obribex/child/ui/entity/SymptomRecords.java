/*
 * A list of HistorySeizureRecordsResponseBean entries plus a hasMore flag, both held as public
 * fields.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.HistorySeizureRecordsResponseBean;

import java.util.List;

public class SymptomRecords {
    public boolean hasMore;
    public List<HistorySeizureRecordsResponseBean> symptomRecordsVOs;
}

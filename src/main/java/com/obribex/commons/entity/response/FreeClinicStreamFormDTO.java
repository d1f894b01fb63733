/*
 * Wraps a single list of PushMsg entries behind a getter and setter, with no other state.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

/**
 * A free clinic's messages.
 */
public class FreeClinicStreamFormDTO {

    private List<PushMsg> recordDetailDTOList;

    /**
     * Returns the held list itself, so edits through it change this object; null if never set.
     */
    public List<PushMsg> getRecordDetailDTOList() {
        return recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }
}

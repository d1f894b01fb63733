/*
 * Pairs a list of PushMsg records with an int surplusTime. surplusTime reads 0 and the list is
 * null until their setters run.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class EBNickRecordRequest {
    private List<PushMsg> recordDTOs;
    private int surplusTime;

    public int getSurplusTime() {
        return this.surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public List<PushMsg> getRecordDTOs() {
        return this.recordDTOs;
    }

    public void setRecordDTOs(List<PushMsg> recordDTOs) {
        this.recordDTOs = recordDTOs;
    }
}

/*
 * Holds one record's identifiers, status, remaining count, note and a list of PushMsg details,
 * each with a getter and setter. The fields have no access modifier, so code in the same package
 * can also reach them directly.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class InquiryRecordDTO {

    /**
     * These fields are package-private, so same-package code can bypass the accessors entirely.
     */
    String createTime;
    /**
     * formStatus is a raw int that starts at 0; its meaning is left to the reader.
     */
    int formStatus;
    String inquiryStreamFormId;
    /**
     * Null until set; the getter returns the stored list itself, not a copy, so edits by callers
     * change this object.
     */
    List<PushMsg> recordDetailDTOList;
    /**
     * An int starting at 0, so an unset value and a real zero look alike.
     */
    int surplusTime;
    String backup;
    String recoveryPlanStreamFormId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(int formStatus) {
        this.formStatus = formStatus;
    }

    public String getInquiryStreamFormId() {
        return inquiryStreamFormId;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public List<PushMsg> getRecordDetailDTOList() {
        return recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
}

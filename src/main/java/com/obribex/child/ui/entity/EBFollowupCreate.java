/*
 * Result of creating a follow-up: an id string plus an int status. Both are plain fields with
 * accessors.
 */
package com.obribex.child.ui.entity;

public class EBFollowupCreate {

    private String followUpStreamFormId;

    /**
     * Primitive, so an unset status reads 0, the needs-payment case.
     */
    private int status;//0 表示需要付款，1 表示完成

    public String getFollowUpStreamFormId() {
        return followUpStreamFormId;
    }

    public void setFollowUpStreamFormId(String followUpStreamFormId) {
        this.followUpStreamFormId = followUpStreamFormId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

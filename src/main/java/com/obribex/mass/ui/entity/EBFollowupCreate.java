/*
 * Carries a follow-up stream form id and an int status through plain accessors. The status reads 0
 * until setStatus is called, because int fields default to zero.
 */
package com.obribex.mass.ui.entity;

public class EBFollowupCreate {
    private String followUpStreamFormId;
    private int status;

    public String getFollowUpStreamFormId() {
        return this.followUpStreamFormId;
    }

    public void setFollowUpStreamFormId(String followUpStreamFormId) {
        this.followUpStreamFormId = followUpStreamFormId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

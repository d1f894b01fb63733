package com.obribex.commons.entity.request;

/**
 * Approves (点赞) one of a doctor's labels.
 */
public class ApproveRequest {

    public String doctorId;
    public String approveLabelId;

    public ApproveRequest(String doctorId, String approveLabelId) {
        this.doctorId = doctorId;
        this.approveLabelId = approveLabelId;
    }
}

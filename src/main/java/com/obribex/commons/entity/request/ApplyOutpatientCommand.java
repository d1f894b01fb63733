/*
 * Request body for applying for an outpatient service from a doctor or a team, paid from remaining
 * uses or by payment.
 */
package com.obribex.commons.entity.request;

public class ApplyOutpatientCommand {

    public String receiveId;
    /**
     * 1：医生 2：团队
     */
    public Integer receiveType;
    /**
     * 1：使用剩余次数 2：付费
     */
    public Integer useType;
    public String detailsId;

    /**
     * Copies the four arguments as given; null Integer values stay null.
     */
    public ApplyOutpatientCommand(String receiveId, Integer receiveType, Integer useType, String detailsId) {
        this.receiveId = receiveId;
        this.receiveType = receiveType;
        this.useType = useType;
        this.detailsId = detailsId;
    }
}

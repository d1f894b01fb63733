/*
 * Extends Customer with counts of attentions, visit records and experience points, plus a public
 * recovery plan form id. The three counts default to 0 and use plain accessors.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.response.Customer;

public class UserDTO extends Customer {

    /**
     * 关注
     */
    int attentions;

    /**
     * 就诊记录
     */
    int records;

    /**
     * 经验值
     */
    int ybExp;

    /**
     * 恢复计划Id
     */
    public String recoveryPlanStreamFormId;

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getYbExp() {
        return ybExp;
    }

    public void setYbExp(int ybExp) {
        this.ybExp = ybExp;
    }

    /**
     * Declares its own serialVersionUID, fixing the stream identity this subclass uses when
     * serialized.
     */
    private static final long serialVersionUID = -280526810431979008L;
}

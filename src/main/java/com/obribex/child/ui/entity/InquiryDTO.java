/*
 * One consultation with its id and an int status. It is Serializable so it can be passed between
 * screens, and an unset status reads 0.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 一次问诊（咨询）：id 与状态（3 为可以开始）
 */
public class InquiryDTO implements Serializable {
    private String id;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * 一次问诊（咨询），只用到它的 id
 */
public class InquiryDTO implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

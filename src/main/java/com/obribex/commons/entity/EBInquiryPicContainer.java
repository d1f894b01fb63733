/*
 * Groups inquiry pictures under one name.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 同名的一组检验单图片
 */
public class EBInquiryPicContainer {
    private String name;
    /**
     * Starts as an empty list and has no setter, so callers add pictures through the list that
     * getList returns.
     */
    private List<EBInquiryPic> list = new ArrayList<EBInquiryPic>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EBInquiryPic> getList() {
        return list;
    }
}

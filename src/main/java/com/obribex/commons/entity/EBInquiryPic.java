/*
 * One lab-report image from an inquiry: a group name and the image's original URL. Pictures that
 * share a name belong in one EBInquiryPicContainer.
 */
package com.obribex.commons.entity;

/**
 * 问诊的检验单图片，同名的图片归为一组
 */
public class EBInquiryPic {
    private String name;
    private String originalUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}

/*
 * A reference to one picture, holding only its original URL string, which stays null until set.
 */
package com.obribex.child.ui.entity;

/**
 * 网络上的一张图片
 */
public class EBPic {
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}

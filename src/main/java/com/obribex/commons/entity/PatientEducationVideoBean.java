/*
 * One patient education video: title, share text, cover image and detail page link.
 */
package com.obribex.commons.entity;

/**
 * 患教视频
 */
public class PatientEducationVideoBean {
    public String title;
    public String shareDescription;
    /**
     * 封面
     */
    public String mediaUrl;
    public String detailUrl;
}

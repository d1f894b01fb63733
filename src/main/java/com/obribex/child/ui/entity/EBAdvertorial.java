/*
 * An article entry holding a title, a cover image URL and the URL of its detail page. All three
 * are plain strings and stay null until set.
 */
package com.obribex.child.ui.entity;

/**
 * 一篇软文（资讯）
 */
public class EBAdvertorial {
    private String title;
    /**
     * 封面
     */
    private String mediaUrl;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}

/*
 * Adds a title and a URL, with plain getters and setters and no format checks, to the MsgBodyExt
 * body.
 */
package com.obribex.commons.entity;

/**
 * 链接消息
 */
public class UrlMsgBody extends MsgBodyExt {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

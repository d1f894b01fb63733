/*
 * Holds one media item of a record, its type code and the address of its original file, as a
 * Serializable bean.
 */
package com.obribex.commons.module.video.bean;

import java.io.Serializable;

/**
 * A picture (mediaType 1) or video (mediaType 3) of the growth records.
 */
public class MediaBean implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable.
     */
    private static final long serialVersionUID = 1L;

    public int mediaType;
    public String originalUrl;

    public int getMediaType() {
        return mediaType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}

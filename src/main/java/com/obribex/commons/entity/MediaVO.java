/*
 * Media item with public fields. mediaLength is an int here, unlike the Float in MediaDTO, and
 * uploadTime is a Long that is null when unset.
 */
package com.obribex.commons.entity;

public class MediaVO {
    /**
     * 媒体id
     */
    public String mediaId;
    /**
     * 声音时长
     */
    public int mediaLength;
    public int mediaType;
    public String originalUrl;
    public Long uploadTime;

    @Override
    public String toString() {
        return "MediaVO{" +
                "mediaId='" + mediaId + '\'' +
                ", mediaLength=" + mediaLength +
                ", mediaType=" + mediaType +
                ", originalUrl='" + originalUrl + '\'' +
                ", uploadTime=" + uploadTime +
                '}';
    }
}

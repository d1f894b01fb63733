/*
 * Describes one media resource with boxed fields. The no-argument constructor leaves type, address
 * and length all null, while the three-argument one sets them together.
 */
package com.obribex.commons.entity;

public class MediaDTO {

    public MediaDTO(Integer mediaType, String originalUrl, Float mediaLength) {
        this.mediaType = mediaType;
        this.originalUrl = originalUrl;
        this.mediaLength = mediaLength;
    }

    public MediaDTO() {
    }

    /**
     * 资源的业务子类型
     */
    private Integer mediaType;

    private String originalUrl;

    /**
     * 资源的长度
     */
    private Float mediaLength;

    /**
     * Returns an Integer that may be null; unboxing it into an int throws NullPointerException
     * when the field is unset.
     */
    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public Float getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(Float mediaLength) {
        this.mediaLength = mediaLength;
    }

    @Override
    public String toString() {
        // Null fields print as null, e.g. MediaDTO{mediaType=null, originalUrl='null',
        // mediaLength=null}.
        return "MediaDTO{" +
                "mediaType=" + mediaType +
                ", originalUrl='" + originalUrl + '\'' +
                ", mediaLength=" + mediaLength +
                '}';
    }
}

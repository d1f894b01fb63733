/*
 * Request that ties uploaded files to a business id and a JSON business object, one MediasBean for
 * each file.
 */
package com.obribex.commons.entity;

import java.util.List;

/**
 * 上传一组图片（资料）
 */
public class UploadMediaListCommand {
    public String businessId;
    /**
     * 业务数据（JSON）
     */
    public String businessObject;
    public List<MediasBean> medias;

    /**
     * One entry of medias: a media type code and the id the upload returned.
     */
    public static class MediasBean {
        /**
         * 1 图片
         */
        public int mediaType;
        /**
         * 上传后的文件 id
         */
        public String originalUrl;
    }
}

/*
 * Holds a list of student style entries. Each entry has title, record time, id, view, comment and
 * like counts, a like flag, and one media item. All three classes implement Serializable, which
 * requires every non-transient field type to be serializable as well, and ArrayList, String and
 * int are. None declares serialVersionUID, so Java computes one from the class shape. Adding or
 * removing a field therefore stops data serialized earlier from being read back. Only
 * getStudentStyleList and Media's string getters replace null.
 */
package com.obribex.child.ui.entity.imecan;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 学生风采实体
 */
public class StudentMienBean implements Serializable {


    /**
     * studentStyleList : [{"browseTotalCount":"浏览总数","commentTotalCount":"评论总数","media":{"mediaId":"多媒体id",
     * "mediaLength":"多媒体类型为音频时的媒体长度","mediaType":"媒体类型 1:图片 2:音频 3:视频","originalUrl":"原图路径(media
     * centerId)","uploadTime":"上传时间"},"recordTime":"2015-12-05 12:00:12。年月日 时分秒",
     * "studentStyleId":"学生风采Id ","title":"标题","zanFlag":"点赞标志","zanTotalCount":"点赞总数"}]
     */

    public ArrayList<StudentMien> studentStyleList;

    /**
     * A null list gives a new empty ArrayList that is not stored, so adding to the result does not
     * change the bean.
     */
    public ArrayList<StudentMien> getStudentStyleList() {
        return studentStyleList == null ? new ArrayList<>() : studentStyleList;
    }

    public void setStudentStyleList(ArrayList<StudentMien> studentStyleList) {
        this.studentStyleList = studentStyleList;
    }

    @Override
    public String toString() {
        return "StudentMienBean{" +
                "studentStyleList=" + studentStyleList +
                '}';
    }

    /**
     * Must be Serializable because it sits in the serialized outer list. Its getters return fields
     * as they are, so title, recordTime, studentStyleId and media can come back null.
     */
    public static class StudentMien implements Serializable {
        /**
         * browseTotalCount : 浏览总数
         * commentTotalCount : 评论总数
         * media : {"mediaId":"多媒体id","mediaLength":"多媒体类型为音频时的媒体长度","mediaType":"媒体类型 1:图片 2:音频
         * 3:视频","originalUrl":"原图路径(media centerId)","uploadTime":"上传时间"}
         * recordTime : 2015-12-05 12:00:12。年月日 时分秒
         * studentStyleId : 学生风采Id
         * title : 标题
         * zanFlag : 点赞标志
         * zanTotalCount : 点赞总数
         */

        public Media media;
        public String recordTime;
        public String title;
        public String studentStyleId;
        /**
         * These int fields default to 0, so a count missing from the data reads the same as a real
         * count of zero.
         */
        public int browseTotalCount;
        public int commentTotalCount;
        public int zanFlag;
        public int zanTotalCount;

        /**
         * Can return null when no media was set. Check before calling the Media getters.
         */
        public Media getMedia() {
            return media;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStudentStyleId() {
            return studentStyleId;
        }

        public void setStudentStyleId(String studentStyleId) {
            this.studentStyleId = studentStyleId;
        }

        public int getBrowseTotalCount() {
            return browseTotalCount;
        }

        public void setBrowseTotalCount(int browseTotalCount) {
            this.browseTotalCount = browseTotalCount;
        }

        public int getCommentTotalCount() {
            return commentTotalCount;
        }

        public void setCommentTotalCount(int commentTotalCount) {
            this.commentTotalCount = commentTotalCount;
        }

        public int getZanFlag() {
            return zanFlag;
        }

        public void setZanFlag(int zanFlag) {
            this.zanFlag = zanFlag;
        }

        public int getZanTotalCount() {
            return zanTotalCount;
        }

        public void setZanTotalCount(int zanTotalCount) {
            this.zanTotalCount = zanTotalCount;
        }

        @Override
        public String toString() {
            return "StudentMien{" +
                    "media=" + media +
                    ", recordTime='" + recordTime + '\'' +
                    ", title='" + title + '\'' +
                    ", studentStyleId='" + studentStyleId + '\'' +
                    ", browseTotalCount=" + browseTotalCount +
                    ", commentTotalCount=" + commentTotalCount +
                    ", zanFlag=" + zanFlag +
                    ", zanTotalCount=" + zanTotalCount +
                    '}';
        }
    }

    /**
     * Serializable because StudentMien holds it in a field, and serialization walks into it.
     */
    public static class Media implements Serializable {
        /**
         * mediaId : 多媒体id
         * mediaLength : 多媒体类型为音频时的媒体长度
         * mediaType : 媒体类型 1:图片 2:音频 3:视频
         * originalUrl : 原图路径(media centerId)
         * uploadTime : 上传时间
         */

        public String mediaId;
        /**
         * Both ints default to 0 when unset. A missing mediaType therefore reads as 0, which is
         * none of the codes 1 to 3 listed above.
         */
        public int mediaLength;
        public int mediaType;
        public String originalUrl;
        public String uploadTime;

        /**
         * Media's string getters turn null into "", unlike StudentMien's getters.
         */
        public String getMediaId() {
            return mediaId == null ? "" : mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public int getMediaLength() {
            return mediaLength;
        }

        public void setMediaLength(int mediaLength) {
            this.mediaLength = mediaLength;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getOriginalUrl() {
            return originalUrl == null ? "" : originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public String getUploadTime() {
            return uploadTime == null ? "" : uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so a null originalUrl shows as null rather than "".
            return "Media{" +
                    "mediaId='" + mediaId + '\'' +
                    ", mediaLength=" + mediaLength +
                    ", mediaType=" + mediaType +
                    ", originalUrl='" + originalUrl + '\'' +
                    ", uploadTime='" + uploadTime + '\'' +
                    '}';
        }
    }
}
